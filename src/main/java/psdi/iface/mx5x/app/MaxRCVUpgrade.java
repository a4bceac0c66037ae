/*
 * Prepares inbound receipt data before the superclass applies it. checkBusinessRules only converts
 * UTRANSTYPE to an action and does not copy it into actionInd. setAdditionalData copies QUANTITY
 * into RECEIPTQUANTITY for a MatRecTransSet, or QUANTITY and LINECOST into QTYTORECEIVE and
 * AMTTORECEIVE for a ServRecTransSet, then delegates.
 */
package psdi.iface.mx5x.app;

import java.rmi.RemoteException;

import psdi.app.inventory.MatRecTransSet;
import psdi.app.labor.ServRecTransSet;
import psdi.iface.app.rcv.MaxRCVProcess;
import psdi.iface.mx5x.common.UpgradeUtil;
import psdi.mbo.MboSetRemote;
import psdi.util.MXException;

public class MaxRCVUpgrade extends MaxRCVProcess
{
    public MaxRCVUpgrade()
        throws MXException, RemoteException
    {
    }

    public int checkBusinessRules()
        throws MXException, RemoteException
    {
        UpgradeUtil.convertUtranstypeToAction(struc);
        return super.checkBusinessRules();
    }

    public void setAdditionalData(MboSetRemote mboSet, String tableName)
        throws MXException, RemoteException
    {
        if(mboSet instanceof MatRecTransSet)
            struc.setCurrentData("RECEIPTQUANTITY", struc.getCurrentDataAsDouble("QUANTITY"));
        else
        if(mboSet instanceof ServRecTransSet)
        {
            struc.setCurrentData("QTYTORECEIVE", struc.getCurrentDataAsDouble("QUANTITY"));
            struc.setCurrentData("AMTTORECEIVE", struc.getCurrentDataAsDouble("LINECOST"));
        }
        // The copies happen before this call, so the superclass reads the filled-in fields; any
        // other set type passes through unchanged.
        super.setAdditionalData(mboSet, tableName);
    }
}
