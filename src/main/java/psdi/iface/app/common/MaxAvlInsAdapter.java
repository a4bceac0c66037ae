/*
 * Non-persistent row holding one adapter name for the adapter lookup list. Its add is empty, so
 * FldAdapterName.getList sets the name itself.
 */
package psdi.iface.app.common;

import java.rmi.RemoteException;

import psdi.mbo.MboSet;
import psdi.mbo.NonPersistentMbo;
import psdi.util.MXException;

public class MaxAvlInsAdapter extends NonPersistentMbo
{
    public MaxAvlInsAdapter(MboSet ms) throws MXException, RemoteException
    {
        super(ms);
       
    }
    
    /**
     * @see psdi.mbo.Mbo#add()
     */
    public void add() throws MXException, RemoteException
    {
    }
}
