/*
 * Filters inbound inventory-vendor records after mapping the transaction type to an action.
 * Without UTRANSTYPE, a record passes to the superclass only when LOCATION is null and VENDOR is
 * present. With UTRANSTYPE, the second character must be "V" and the ITMVNDIN control must be true
 * for the record's organization and site, or 2 is returned.
 */
package psdi.iface.mx5x.app;

import java.rmi.RemoteException;

import psdi.iface.app.invvendor.MaxInvVendorProcess;
import psdi.iface.mx5x.common.UpgradeUtil;
import psdi.iface.proc.MaxIfaceControl;
import psdi.util.MXException;

public class MaxInvVendorUpgrade extends MaxInvVendorProcess
{
    public MaxInvVendorUpgrade()
        throws MXException, RemoteException
    {
    }

    public int checkBusinessRules()
        throws MXException, RemoteException
    {
        processTable = "INVVENDOR";
        UpgradeUtil.convertUtranstypeToAction(struc);
        actionInd = struc.getAction();
        if(actionInd == null)
            actionInd = "";
        if(struc.isCurrentDataNull("UTRANSTYPE"))
        {
            // A non-null LOCATION returns 2 even when VENDOR is set.
            if(!struc.isCurrentDataNull("LOCATION"))
                return 2;
            if(struc.isCurrentDataNull("VENDOR"))
                return 2;
            else
                return super.checkBusinessRules();
        }
        String token = struc.getCurrentData("UTRANSTYPE").substring(1, 2);
        if(!token.equals("V"))
            return 2;
        if(!MaxIfaceControl.getIfaceControl().isControlTrue(getSender(), "ITMVNDIN", struc.getCurrentData("ORGID"), struc.getCurrentData("SITEID")))
            return 2;
        else
            return super.checkBusinessRules();
    }
}
