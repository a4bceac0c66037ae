/*
 * Processes inbound purchase order data through MaxPOProcess, first converting UTRANSTYPE to an
 * action and copying it into actionInd, which becomes an empty string when absent, then applying
 * the superclass business rules.
 */
package psdi.iface.mx5x.app;

import java.rmi.RemoteException;

import psdi.iface.app.po.MaxPOProcess;
import psdi.iface.mx5x.common.UpgradeUtil;
import psdi.util.MXException;

public class MaxPOUpgrade extends MaxPOProcess
{
    public MaxPOUpgrade()
        throws MXException, RemoteException
    {
    }

    public int checkBusinessRules()
        throws MXException, RemoteException
    {
        UpgradeUtil.convertUtranstypeToAction(struc);
        actionInd = struc.getAction();
        if(actionInd == null)
            actionInd = "";
        return super.checkBusinessRules();
    }
}
