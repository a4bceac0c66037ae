/*
 * Validates and applies a work order's move-to location. Validation looks the MoveToLoc value up
 * in LOCATIONS and rejects three cases: an unknown location, an inventory location when the
 * record's asset has no item number, and a location whose status translates to DECOMMISSIONED.
 * After the inherited action runs, the action sets performmoveto and then unlocks or locks
 * MoveToBinNum, depending on isStoreDestinationLocation.
 */
package psdi.app.workorder;

import java.rmi.RemoteException;

import psdi.app.asset.Asset;
import psdi.app.location.FldLocation;
import psdi.app.location.Location;
import psdi.app.location.LocationSetRemote;
import psdi.mbo.Mbo;
import psdi.mbo.MboValue;
import psdi.mbo.SqlFormat;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class FldWOMoveToLoc extends FldLocation
{
        public FldWOMoveToLoc(MboValue mbv) throws MXException
        {
            super(mbv);
        }

        public void validate() throws MXException, RemoteException
        {

           // An empty value skips every check, including the inherited ones.
           if(getMboValue().isNull())
            return;
            super.validate();
            String location = getMboValue().getString();
	        Mbo mbo = getMboValue().getMbo();
            SqlFormat sqf = new SqlFormat(mbo, "location=:1");
            sqf.setObject(1, "LOCATIONS", "LOCATION", mbo.getString("MoveToLoc"));
            // The set name carries the location value, so each destination gets its own named set
            // on the record.
            LocationSetRemote destLocMbo = (LocationSetRemote)mbo.getMboSet("$newloc"+mbo.getString("MoveToLoc"),"LOCATIONS", sqf.format());
            if(destLocMbo.isEmpty())
            {
				String s[] = {location , mbo.getString("siteid")};
				throw new MXApplicationException("locations", "invalidlocationsite", s);
			
            }
            // The inventory and status checks read the first row of the field's own set, not the
            // set fetched above.
            Location loc = (Location)getMboSet().getMbo(0);
	        boolean isInventory = false;
            if(loc.isInventory())
            {
				isInventory = true;
			}
            Asset asset = (Asset)mbo.getMboSet("ASSET").getMbo(0);                        
            String rotItem = asset.getString("itemnum");
            // An asset with no item number may not be moved to an inventory location.
            if(rotItem == null || rotItem.equals(""))
            {
		        if(isInventory)
				{
					String s[] = {"Location" , location};
					throw new MXApplicationException("locations", "NotValidNonInventoryLoc", s);
				}
			}
			
		    // The check compares the internal LOCASSETSTATUS value, so any translated value that
		    // maps to DECOMMISSIONED is rejected too.
		    String locStatus = loc.getTranslator().toInternalString("LOCASSETSTATUS", loc.getString("status"));
            if(locStatus.equals("DECOMMISSIONED"))
            {
				String s[] = {asset.getString("assetnum"), asset.getString("siteid"), location};
				throw new MXApplicationException("asset", "decommissionedlocation", s);
            }
        }
	
	public void action()  throws MXException, RemoteException
	{
	    super.action();
	    WO mbo = (WO)getMboValue().getMbo();
	    mbo.setValue("performmoveto",true);	
	    // The bin can be edited only when the destination counts as a store location; otherwise it
	    // is locked.
	    if(mbo.isStoreDestinationLocation())
	    {
		    mbo.setFieldFlag("MoveToBinNum", READONLY, false);
	    }
	    else
	    {
		    mbo.setFieldFlag("MoveToBinNum", READONLY, true);
	    }
	}	
}
