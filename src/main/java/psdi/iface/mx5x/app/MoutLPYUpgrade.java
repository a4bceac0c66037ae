/*
 * Adds extra data to outbound labor transaction messages, acting only on LABTRANS records. After
 * the superclass step it sets CURRENCYCODE2 from the organization's second base currency, then
 * copies fields from the first related labor record and the first related work order or task
 * record. Each copy passes two index-aligned column lists, one of record column names and one of
 * message names, which must keep the same length and order.
 */
package psdi.iface.mx5x.app;

import java.rmi.RemoteException;

import psdi.iface.mic.MicUtil;
import psdi.iface.mic.StructureData;
import psdi.iface.mx5x.common.MicSetOutUpgrade;
import psdi.iface.mx5x.common.UpgradeUtil;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.util.MXException;

/**
 * The Class MoutLPYUpgrade.
 */
public class MoutLPYUpgrade extends MicSetOutUpgrade {

	/** The xmllaborcols. */
	private static String[] xmllaborcols = { "LABCALNUM", "NAME", "ADDRESS1",
			"ADDRESS2", "ADDRESS3", "LABPHONENUM", "LABPAYRATE",
			"LABOTSCALE", "SKILL", "ISCRAFT", "LA1", "LA2", "LA3", "LA4",
			"LA5", "LA6", "LA7", "LA8", "LA9", "LA10", "AVAILFACTOR", "CREWID",
			"ADDRESS4", "LA11", "LA12", "LA13", "LA17", "LA18", "LA19", "LA20",
			"CALLID", "LABTYPE", "WORKLOCATION", "STORELOCATION", "VENDOR",
			"FAVMRNUM", "TRANSEMAILELECTION" };

	/** The mbolaborcols. */
	private static String[] mbolaborcols = { "CALNUM", "NAME", "ADDRESS1",
			"ADDRESS2", "ADDRESS3", "PHONENUM", "PAYRATE", "OTSCALE", "SKILL",
			"ISCRAFT", "LA1", "LA2", "LA3", "LA4", "LA5", "LA6", "LA7", "LA8",
			"LA9", "LA10", "AVAILFACTOR", "CREWID", "ADDRESS4", "LA11", "LA12",
			"LA13", "LA17", "LA18", "LA19", "LA20", "CALLID", "TYPE",
			"WORKLOCATION", "STORELOCATION", "VENDOR", "FAVMRNUM",
			"TRANSEMAILELECTION" };

	/** The xmlwocols. */
	private static String[] xmlwocols = { "PARENT", "STATUS", "STATUSDATE",
			"WORKTYPE", "LEADCRAFT", "WODESC", "JPNUM", "FAILDATE",
			"CHANGEBY", "CHANGEDATE", "PMNUM", "HISTORYFLAG", "CONTRACT",
			"WOPRIORITY", "WOEQ1", "WOEQ2", "WOEQ3", "WOEQ4", "WOEQ5", "WOEQ6",
			"WOEQ7", "WOEQ8", "WOEQ9", "WO1", "WO2", "WO3", "WO4", "WO5",
			"WO6", "WO7", "WO8", "WO9", "WO10", "PROBLEMCODE", "WOCALENDAR",
			"WOCREWID", "SUPERVISOR", "WOEQ13", "WOEQ14", "WOPM1", "WOPM2",
			"WOPM3", "WOPM4", "WOPM5", "WOJP1", "WOJP2", "WOJP3", "WOJP4",
			"WOJP5", "WOL1", "WOL2", "WOL3", "WOL4", "FAILURECODE", "WOLO1",
			"WOLO2", "WOLO3", "WOLO4", "WOLO5", "WOLO6", "WOLO7", "WOLO8",
			"WOLO9", "WOLO10", "TSKID", "INSPECTOR", "MEASUREMENTVALUE",
			"MEASUREDATE", "OBSERVATION", "POINTNUM", "WOJO1", "WOJO2",
			"WOJO3", "WOJO4", "WOJO5", "WOJO6", "WOJO7", "WOJO8",
			"CHANGECHILDSTATUS" };

	/** The mbowocols. */
	private static String[] mbowocols = { "PARENT", "STATUS", "STATUSDATE",
			"WORKTYPE", "LEADCRAFT", "DESCRIPTION", "JPNUM", "FAILDATE",
			"CHANGEBY", "CHANGEDATE", "PMNUM", "HISTORYFLAG", "CONTRACT",
			"WOPRIORITY", "WOEQ1", "WOEQ2", "WOEQ3", "WOEQ4", "WOEQ5", "WOEQ6",
			"WOEQ7", "WOEQ8", "WOEQ9", "WO1", "WO2", "WO3", "WO4", "WO5",
			"WO6", "WO7", "WO8", "WO9", "WO10", "PROBLEMCODE", "WOCALENDAR",
			"WOCREWID", "SUPERVISOR", "WOEQ13", "WOEQ14", "WOPM1", "WOPM2",
			"WOPM3", "WOPM4", "WOPM5", "WOJP1", "WOJP2", "WOJP3", "WOJP4",
			"WOJP5", "WOL1", "WOL2", "WOL3", "WOL4", "FAILURECODE", "WOLO1",
			"WOLO2", "WOLO3", "WOLO4", "WOLO5", "WOLO6", "WOLO7", "WOLO8",
			"WOLO9", "WOLO10", "TSKID", "INSPECTOR", "MEASUREMENTVALUE",
			"MEASUREDATE", "OBSERVATION", "POINTNUM", "WOJO1", "WOJO2",
			"WOJO3", "WOJO4", "WOJO5", "WOJO6", "WOJO7", "WOJO8",
			"CHANGECHILDSTATUS" };

	/**
	 * Instantiates a new mout lpy upgrade.
	 * 
	 * @throws psdi.util.MXException
	 *             the mX exception
	 * @throws java.rmi.RemoteException
	 *             the remote exception
	 */
	public MoutLPYUpgrade() throws MXException, RemoteException {
	}

	/**
	 * Sets the additional data.
	 * 
	 * @param mbo
	 *            the mbo
	 * @param struc
	 *            the struc
	 * @throws psdi.util.MXException
	 *             the mX exception
	 * @throws java.rmi.RemoteException
	 *             the remote exception
	 */
	@Override
	public void setAdditionalData(final MboRemote mbo, final StructureData struc)
			throws MXException, RemoteException {

		// Any other object is left untouched, since even the superclass step runs only inside this
		// branch.
		if (mbo.getName().equals("LABTRANS")) {
			// CURRENCYCODE2 is looked up from ORGID as already held in the structure's current
			// data, not from the record itself.
			super.setAdditionalData(mbo, struc);
			struc.setCurrentData(
					"CURRENCYCODE2",
					MicUtil.getBaseCurrency("BASECURRENCY2", mbo.getUserInfo(),
							struc.getCurrentData("ORGID")));

			// This set is fetched before the labor set but only read after the labor fields are
			// copied.
			final MboSetRemote woset = mbo.getMboSet("LABTRANS_WOANDTASK");

			// getMbo(0) gives the set's first record, or null when there is none.
			MboSetRemote labset = mbo.getMboSet("LABOR");
			// The null check lets a transaction with no labor record skip the labor fields instead
			// of failing.
			if (labset.getMbo(0) != null) {
				// The pairs match by position: index 0 pairs CALNUM with LABCALNUM, and index 5
				// pairs PHONENUM with LABPHONENUM.
				UpgradeUtil.getExtraFields(labset.getMbo(0), mbolaborcols,
						xmllaborcols, struc);
			}

			// A transaction with no related work order or task record skips these fields.
			if (woset.getMbo(0) != null) {
				// Only index 5 differs between the two work order lists: the DESCRIPTION column
				// pairs with the message name WODESC.
				UpgradeUtil.getExtraFields(woset.getMbo(0), mbowocols,
						xmlwocols, struc);
			}
		}

	}

}
