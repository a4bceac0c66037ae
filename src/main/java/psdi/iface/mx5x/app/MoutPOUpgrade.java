package psdi.iface.mx5x.app;

import java.rmi.RemoteException;

import psdi.iface.mic.MicUtil;
import psdi.iface.mic.StructureData;
import psdi.iface.mx5x.common.MicSetOutUpgrade;
import psdi.iface.mx5x.common.UpgradeUtil;
import psdi.mbo.MboRemote;
import psdi.util.MXException;

/**
 * The Class MoutPOUpgrade.
 */
public class MoutPOUpgrade extends MicSetOutUpgrade {

	/**
	 * Instantiates a new mout po upgrade.
	 * 
	 * @throws psdi.util.MXException
	 *             the mX exception
	 * @throws java.rmi.RemoteException
	 *             the remote exception
	 */
	public MoutPOUpgrade() throws MXException, RemoteException {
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
		// The parent's data comes first. ORGID, VENDOR and ITEMNUM are read back from the
		// structure below.
		super.setAdditionalData(mbo, struc);

		if (mbo.getName().equals("PO")) {
			struc.setCurrentData(
					"CURRENCYCODE2",
					MicUtil.getBaseCurrency("BASECURRENCY2", mbo.getUserInfo(),
							struc.getCurrentData("ORGID")));
			// Company data is read only when the structure's VENDOR value is not null. Otherwise
			// the VENDOR relation is never opened.
			if (!struc.isCurrentDataNull("VENDOR")) {
				MboRemote comp = mbo.getMboSet("VENDOR").moveFirst();
				UpgradeUtil.getCompanyData(comp, struc);
			}
		} else if (mbo.getName().equals("POLINE")) {
			// A line with a null ITEMNUM gets no item data. A line whose ITEM relation is empty is
			// also skipped.
			if (!struc.isCurrentDataNull("ITEMNUM")) {
				MboRemote itm = mbo.getMboSet("ITEM").moveFirst();
				if (itm != null) {
					getItemData(itm, struc);
				}
			}
		}
	}

	/**
	 * Gets the item data.
	 * 
	 * @param itm
	 *            the item
	 * @param struc
	 *            the struc
	 * @throws psdi.util.MXException
	 *             the mX exception
	 * @throws java.rmi.RemoteException
	 *             the remote exception
	 */
	public static void getItemData(final MboRemote itm,
			final StructureData struc) throws MXException, RemoteException {

		// Only these item columns are copied. Unlike the PR version, ROTATING is not included.
		String[] nameArray = { "CAPITALIZED", "ISSUEUNIT", "LOTTYPE" };
		UpgradeUtil.getRegularFields(itm, nameArray, struc);
		// The item description is sent as ITEMDESCRIPTION and ITEMLONGDESC rather than under
		// DESCRIPTION.
		struc.setCurrentData("ITEMDESCRIPTION", itm.getString("DESCRIPTION"));
		struc.setCurrentData("ITEMLONGDESC",
				itm.getString("DESCRIPTION_LONGDESCRIPTION"));
		String[] extraArray = { "STOCKTYPE" };
		UpgradeUtil.getExtraFields(itm, extraArray, struc);
	}

}
