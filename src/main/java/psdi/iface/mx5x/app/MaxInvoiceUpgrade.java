/*
 * Processes inbound invoice data through MaxAPProcess, first converting UTRANSTYPE to an action
 * and storing it in actionInd, with null replaced by an empty string before the superclass
 * business rules run.
 */
package psdi.iface.mx5x.app;

import java.rmi.RemoteException;

import psdi.iface.app.ap.MaxAPProcess;
import psdi.iface.mx5x.common.UpgradeUtil;
import psdi.util.MXException;

public class MaxInvoiceUpgrade extends MaxAPProcess
{
    public MaxInvoiceUpgrade()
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
