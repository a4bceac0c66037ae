/*
 * Non-persistent row for one install step of an adapter; FldAdapterName fills these rows.
 */
package psdi.iface.app.common;

import java.rmi.RemoteException;

import psdi.mbo.MboSet;
import psdi.mbo.NonPersistentMbo;
import psdi.util.MXException;

public class MaxAdapterInstDetails extends NonPersistentMbo
{
    public MaxAdapterInstDetails(MboSet ms) throws MXException, RemoteException
    {
        super(ms);
       
    }
    
    /**
     * @see psdi.mbo.Mbo#add()
     */
    public void add() throws MXException, RemoteException
    {
        // detail fields are display-only
        String[] readOnly = {"ISINSTALLED","INSTALLTYPE" , "VERSION" , "DESCRIPTION","ADAPTERNAME"  };
        // Each added row has these five columns read-only, which is why FldAdapterName writes them
        // with NOACCESSCHECK.
        setFieldFlag(readOnly , READONLY , true);
             
    }
    
   
}
