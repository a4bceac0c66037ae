/*
 * Filters inbound inventory balance records after mapping the transaction type to an action,
 * before the superclass rules run. Records without UTRANSTYPE pass when LOCATION or CURBAL is
 * present. Records whose type ends with "SB" pass directly. All others need "B" as the second
 * character and true INVENTORYIN and ITMBALXFRIN controls for the sender, organization and site;
 * otherwise 2 is returned.
 */
package psdi.iface.mx5x.app;

import java.rmi.RemoteException;

import psdi.iface.app.invbalances.MaxInvBalancesProcess;
import psdi.iface.mx5x.common.UpgradeUtil;
import psdi.iface.proc.MaxIfaceControl;
import psdi.util.MXException;

public class MaxInvBalancesUpgrade extends MaxInvBalancesProcess
{
    public MaxInvBalancesUpgrade()
        throws MXException, RemoteException
    {
    }

    public int checkBusinessRules()
        throws MXException, RemoteException
    {
        processTable = "INVBALANCES";
        UpgradeUtil.convertUtranstypeToAction(struc);
        actionInd = struc.getAction();
        if(actionInd == null)
            actionInd = "";
        if(struc.isCurrentDataNull("UTRANSTYPE"))
        {
            // Returns 2 only when both LOCATION and CURBAL are null; either one present sends the
            // record to the superclass.
            if(struc.isCurrentDataNull("LOCATION") && struc.isCurrentDataNull("CURBAL"))
                return 2;
            else
                return super.checkBusinessRules();
        }
        if(struc.getCurrentData("UTRANSTYPE").endsWith("SB"))
            return super.checkBusinessRules();
        // Takes the second character, e.g. "AB" yields "B"; a value shorter than two characters
        // throws StringIndexOutOfBoundsException.
        String token = struc.getCurrentData("UTRANSTYPE").substring(1, 2);
        if(!token.equals("B"))
            return 2;
        if(!MaxIfaceControl.getIfaceControl().isControlTrue(getSender(), "INVENTORYIN", struc.getCurrentData("ORGID"), struc.getCurrentData("SITEID")))
            return 2;
        if(!MaxIfaceControl.getIfaceControl().isControlTrue(getSender(), "ITMBALXFRIN", struc.getCurrentData("ORGID"), struc.getCurrentData("SITEID")))
            return 2;
        else
            return super.checkBusinessRules();
    }
}
