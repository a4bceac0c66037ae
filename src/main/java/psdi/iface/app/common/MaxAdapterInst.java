/*
 * Non-persistent record for an adapter install request, created by MaxAdapterInstSet; its add
 * keeps the default NonPersistentMbo behavior.
 */
package psdi.iface.app.common;

import java.rmi.RemoteException;

import psdi.mbo.MboSet;
import psdi.mbo.NonPersistentMbo;
import psdi.util.MXException;

public class MaxAdapterInst extends NonPersistentMbo
{
    public MaxAdapterInst(MboSet ms) throws MXException, RemoteException
    {
        super(ms);
       
    }
    
    /**
     * @see psdi.mbo.Mbo#add()
     */
    public void add() throws MXException, RemoteException
    {
        super.add();
    }
}
