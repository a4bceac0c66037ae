/*
 * Enriches outbound work order messages. The parent MicSetOutUpgrade already sets UTRANSTYPE, so
 * this class adds only the base currency and related-record data, and only for WORKORDER records.
 * Asset, location and financial control data are copied only when the matching key field in the
 * structure is non-null and the first related record exists. Location data also pulls its
 * classification from the first LOCOPER record under that location.
 */
package psdi.iface.mx5x.app;

import java.rmi.RemoteException;

import psdi.iface.mic.MicUtil;
import psdi.iface.mic.StructureData;
import psdi.iface.mx5x.common.MicSetOutUpgrade;
import psdi.iface.mx5x.common.UpgradeUtil;
import psdi.mbo.MboRemote;
import psdi.util.MXException;

public class MoutWOUpgrade extends MicSetOutUpgrade
{
	public MoutWOUpgrade() throws MXException, RemoteException
  	{
	}

	public void setAdditionalData(MboRemote mbo, StructureData struc) throws MXException, RemoteException
	{
		super.setAdditionalData(mbo,struc);
		if (mbo.getName().equals("WORKORDER"))	
		{
			struc.setCurrentData("CURRENCYCODE",MicUtil.getBaseCurrency("BASECURRENCY1",mbo.getUserInfo(),struc.getCurrentData("ORGID")));
			
			if (!struc.isCurrentDataNull("ASSETNUM"))
			{
				MboRemote asset = mbo.getMboSet("ASSET").moveFirst();
				if (asset != null)
				{
					String[] nameArray = { "ISRUNNING","ROTSUSPACCT","SERIALNUM","VENDOR" };
					UpgradeUtil.getRegularFields(asset,nameArray,struc);
					// The asset description is stored as EQDESC so it does not collide with the
					// work order's own DESCRIPTION.
					struc.setCurrentData("EQDESC",asset.getString("DESCRIPTION"));
				}
			}
			
			if (!struc.isCurrentDataNull("LOCATION"))
			{
				MboRemote locations = mbo.getMboSet("LOCATION").moveFirst();
				if (locations != null)
				{
					struc.setCurrentData("LODESC",locations.getString("DESCRIPTION"));

					// LOCOPER is reached through the location record, so no LOCLASS is written
					// when the location itself is missing.
					MboRemote locoper = locations.getMboSet("LOCOPER").moveFirst();
					if (locoper != null)
					{
						struc.setCurrentData("LOCLASS",locoper.getString("CLASSIFICATION"));
					}
				}
			}

			if (!struc.isCurrentDataNull("FINCNTRLID"))
			{
				MboRemote finctrl = mbo.getMboSet("FINCNTRL").moveFirst();
				if (finctrl != null)
				{
					String [] regFields =
					{
						"BUDGETID",
						"BUDGETTYPE",
						"ENDDATE",
						"FCSTATUS",
						"ISCHARGEABLE",
						"PARENTFINCNTRLID",
						"PROJECTTYPE",
						"STARTDATE",
						"TASKTYPE"
					};

					String [] extraFields =
					{
						"FC01",
						"FC02",
						"FC03",
						"FC04",
						"FC05",
						"FC06",
						"FC07",
						"FC08",
						"FC09",
						"FC10",
						"FC11",
						"FC12",
						"FC13",
						"FC14",
						"FC15"
					};


					// Regular financial control fields are always written, while FC01 to FC15 are
					// written only if the FINCNTRL set defines them.
					UpgradeUtil.getRegularFields(finctrl,regFields,struc);
					UpgradeUtil.getExtraFields(finctrl,extraFields,struc);
				}

			}
		}
	}	
}
