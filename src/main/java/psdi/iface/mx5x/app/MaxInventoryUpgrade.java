/*
 * Filters inbound inventory records and, for the INVENTORY table, copies DEFAULTBINNUM into
 * BINNUM. checkBusinessRules maps the transaction type to an action and passes records lacking
 * UTRANSTYPE only if LOCATION is set. Types ending in "SB" are rejected; any other type needs "S"
 * as second character and a true INVENTORYIN control for the organization and site.
 */
package psdi.iface.mx5x.app;

import java.rmi.RemoteException;

import psdi.iface.mic.MicSetIn;
import psdi.iface.mx5x.common.UpgradeUtil;
import psdi.iface.proc.MaxIfaceControl;
import psdi.mbo.MboSetRemote;
import psdi.util.MXException;

public class MaxInventoryUpgrade extends MicSetIn
{
    public MaxInventoryUpgrade()
        throws MXException, RemoteException
    {
    }

    public int checkBusinessRules()
        throws MXException, RemoteException
    {
        processTable = "INVENTORY";
        UpgradeUtil.convertUtranstypeToAction(struc);
        actionInd = struc.getAction();
        if(actionInd == null)
            actionInd = "";
        if(struc.isCurrentDataNull("UTRANSTYPE"))
        {
            if(struc.isCurrentDataNull("LOCATION"))
                return 2;
            else
                return super.checkBusinessRules();
        }
        // Checked before the second character, so a type such as "ASSB" returns 2 even though its
        // second character is "S".
        if(struc.getCurrentData("UTRANSTYPE").endsWith("SB"))
            return 2;
        String token = struc.getCurrentData("UTRANSTYPE").substring(1, 2);
        if(!token.equals("S"))
            return 2;
        if(!MaxIfaceControl.getIfaceControl().isControlTrue(getSender(), "INVENTORYIN", struc.getCurrentData("ORGID"), struc.getCurrentData("SITEID")))
            return 2;
        else
            return super.checkBusinessRules();
    }

    public void setAdditionalData(MboSetRemote mboSet, String tableName)
        throws MXException, RemoteException
    {
        super.setAdditionalData(mboSet, tableName);
        // Runs after the superclass has populated mbo; BINNUM is only overwritten when
        // DEFAULTBINNUM is present, otherwise the superclass value stands.
        if(tableName.equals("INVENTORY") && !struc.isCurrentDataNull("DEFAULTBINNUM"))
            mbo.setValue("BINNUM", struc.getCurrentData("DEFAULTBINNUM"), 6L);
    }
}
