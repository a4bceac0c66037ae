/*
 * Adds extra fields to outbound reservation messages. When the record is an INVRESERVE, it runs
 * after the parent's processing and sets UTRANSTYPE and two base currency codes. It then copies
 * columns from the first related INVENTORY, ITEM and, when a work order number is present,
 * WORKORDER record into the structure. Each private helper only holds a column-name list and
 * passes it to UpgradeUtil. Regular fields are always written, while extra fields are written only
 * when the column exists on that record's set.
 */
package psdi.iface.mx5x.app;

import java.rmi.RemoteException;

import psdi.iface.app.inventory.MoutRSVProcess;
import psdi.iface.mic.MicUtil;
import psdi.iface.mic.StructureData;
import psdi.iface.mx5x.common.UpgradeUtil;
import psdi.mbo.MboRemote;
import psdi.util.MXException;

public class MoutRSVUpgrade extends MoutRSVProcess
{	
	public MoutRSVUpgrade() throws MXException, RemoteException
  	{
	}

	/**
	 * Other record types in the structure get only the parent's data; the name check limits
	 * enrichment to the reservation record itself.
	 */
	public void setAdditionalData(MboRemote mbo, StructureData struc) throws MXException, RemoteException
	{
		super.setAdditionalData(mbo,struc);
		if (mbo.getName().equals("INVRESERVE"))
		{
			// This class extends MoutRSVProcess rather than MicSetOutUpgrade, so it must set
			// UTRANSTYPE itself.
			UpgradeUtil.setUtranstype(mbo,struc);
			// ORGID is read from the structure's current data, not from the mbo, to pick the
			// organization's base currency; CURRENCYCODE2 repeats this for the second base
			// currency.
			struc.setCurrentData("CURRENCYCODE",MicUtil.getBaseCurrency("BASECURRENCY1",mbo.getUserInfo(),struc.getCurrentData("ORGID")));
			struc.setCurrentData("CURRENCYCODE2",MicUtil.getBaseCurrency("BASECURRENCY2",mbo.getUserInfo(),struc.getCurrentData("ORGID")));

			// Only the first record of each relationship is used, and moveFirst yields null for an
			// empty set, so that section is skipped and its fields stay unset.
			MboRemote inventory = mbo.getMboSet("INVENTORY").moveFirst();
			if (inventory != null)
			{
				getInventoryData(inventory,struc);
			}

			MboRemote item = mbo.getMboSet("ITEM").moveFirst();
			if (item != null)
			{
				getItemData(item,struc);
			}

			// The work order lookup and all WO fields are skipped when the reservation carries no
			// WONUM.
			if (!struc.isCurrentDataNull("WONUM"))
			{
				MboRemote workorder = mbo.getMboSet("WORKORDER").moveFirst();
				if (workorder != null)
				{
					getWorkorderData(workorder,struc);
				}
			}
		}
	}

	private void getInventoryData(MboRemote inventory, StructureData struc) throws MXException, RemoteException
	{
		String[] nameArray =
		{
			"AVGCOST",
			"CATALOGCODE",
			"CATEGORY",
			"ISSUEUNIT",
			"LASTCOST",
			"MANUFACTURER",
			"MODELNUM",
			"ORDERUNIT",
			"STDCOST",
			"VENDOR"
		};
		UpgradeUtil.getRegularFields(inventory,nameArray,struc);
	}

	/**
	 * The IN1 to IN23 columns go through getExtraFields, so any that the ITEM set does not define
	 * are left out of the message.
	 */
	private void getItemData(MboRemote item, StructureData struc) throws MXException, RemoteException
	{
		String[] nameArray =
		{
			"IN1",
			"IN2",
			"IN3",
			"IN4",
			"IN5",
			"IN6",
			"IN7",
			"IN8",
			"IN9",
			"IN10",
			"IN11",
			"IN12",
			"IN13",
			"IN14",
			"IN15",
			"IN16",
			"IN17",
			"IN18",
			"IN19",
			"IN20",
			"IN21",
			"IN22",
			"IN23"
		};
		UpgradeUtil.getExtraFields(item,nameArray,struc);
	}

	private void getWorkorderData(MboRemote wo, StructureData struc) throws MXException, RemoteException
	{
		// Description and location are renamed to WODESC and WOLOCATION so they do not overwrite
		// the reservation's own fields of the same name.
		struc.setCurrentData("WODESC",wo.getString("DESCRIPTION"));
		struc.setCurrentData("WOLOCATION",wo.getString("LOCATION"));

		String[] nameArray =
		{
			"ACTFINISH",
			"ACTSTART",
			"CALCPRIORITY",
			"CALENDAR",
			"CHANGEBY",
			"CHANGEDATE",
			"CHARGESTORE",
			"CONTRACT",
			"CREWID",
			"DISABLED",
			"FAILDATE",
			"FAILURECODE",
			"HISTORYFLAG",
			"INSPECTOR",
			"JPNUM",
			"MEASUREDATE",
			"MEASUREMENTVALUE",
			"OBSERVATION",
			"PARENT",
			"PHONE",
			"PMNUM",
			"POINTNUM",
			"PROBLEMCODE",
			"REPORTDATE",
			"REPORTEDBY",
			"RESPONDBY",
			"SCHEDFINISH",
			"SCHEDSTART",
			"STATUS",
			"STATUSDATE",
			"SUPERVISOR",
			"TARGCOMPDATE",
			"TARGSTARTDATE",
			"WOPRIORITY",
			"WORKTYPE"
		};
		UpgradeUtil.getRegularFields(wo,nameArray,struc);

		String[] woExtraCols =
		{
			"WO1",
			"WO2",
			"WO3",
			"WO4",
			"WO5",
			"WO6",
			"WO7",
			"WO8",
			"WO9",
			"WO10",
			"WOEQ1",
			"WOEQ2",
			"WOEQ3",
			"WOEQ4",
			"WOEQ5",
			"WOEQ7",
			"WOEQ8",
			"WOEQ9",
			"WOEQ10",
			"WOEQ11",
			"WOEQ12",
			"WOEQ13",
			"WOEQ14",
			"WOJO1",
			"WOJO2",
			"WOJO3",
			"WOJO4",
			"WOJO5",
			"WOJO6",
			"WOJO7",
			"WOJO8",
			"WOJP1",
			"WOJP2",
			"WOJP3",
			"WOJP4",
			"WOJP5",
			"WOL1",
			"WOL2",
			"WOL3",
			"WOL4",
			"WOLO1",
			"WOLO2",
			"WOLO3",
			"WOLO4",
			"WOLO5",
			"WOLO6",
			"WOLO7",
			"WOLO8",
			"WOLO9",
			"WOLO10",
			"WOPM1",
			"WOPM2",
			"WOPM3",
			"WOPM4",
			"WOPM5",
			"WOPM6",
			"WOPM7"
		};
		UpgradeUtil.getExtraFields(wo,woExtraCols,struc);
	}
}
