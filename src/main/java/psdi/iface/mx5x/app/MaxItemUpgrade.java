/*
 * Processes inbound item records after mapping UTRANSTYPE to an action. Records without UTRANSTYPE
 * go straight to the superclass rules; otherwise the second character must be "I" or 2 is returned
 * without running them.
 */
package psdi.iface.mx5x.app;

import java.rmi.RemoteException;

import psdi.iface.app.item.MaxItemProcess;
import psdi.iface.mx5x.common.UpgradeUtil;
import psdi.util.MXException;

public class MaxItemUpgrade extends MaxItemProcess
{
    public MaxItemUpgrade()
        throws MXException, RemoteException
    {
    }

    public int checkBusinessRules()
        throws MXException, RemoteException
    {
        processTable = "ITEM";
        UpgradeUtil.convertUtranstypeToAction(struc);
        actionInd = struc.getAction();
        if(actionInd == null)
            actionInd = "";
        if(struc.isCurrentDataNull("UTRANSTYPE"))
            return super.checkBusinessRules();
        // Second character of the type, e.g. "AI" yields "I"; a type shorter than two characters
        // throws StringIndexOutOfBoundsException.
        String token = struc.getCurrentData("UTRANSTYPE").substring(1, 2);
        if(!token.equals("I"))
            return 2;
        else
            return super.checkBusinessRules();
    }
}
