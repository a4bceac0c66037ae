/*
 * Supplies the non-persistent set that holds the interface table properties; the framework calls
 * getMboInstance to build each row, so every record added here is a MaxIfaceTbProps.
 */
package psdi.iface.app.extsystem;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.mbo.NonPersistentMboSet;
import psdi.mbo.NonPersistentMboSetRemote;
import psdi.util.MXException;

public class MaxIfaceTbPropsSet extends NonPersistentMboSet implements NonPersistentMboSetRemote {
    public MaxIfaceTbPropsSet(MboServerInterface ms) throws MXException, RemoteException {
        super(ms);
    }
    
    protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException
    {
        return new MaxIfaceTbProps(ms);
    }	
}
