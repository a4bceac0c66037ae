/*
 * Mbo set whose getMboInstance hook makes every row it builds an AssetCust.
 */
package psdi.app.recontask.engine;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

/**
 * Implementation of the AssetCustSetRemote business object
 * 
 */
public class AssetCustSet extends MboSet implements AssetCustSetRemote
{
    public AssetCustSet(MboServerInterface MAXserver)
        throws MXException, RemoteException
    {
        super(MAXserver);
    }
    
    /**
     * The framework calls this for each row and passes this set to the new AssetCust.
     */
    protected Mbo getMboInstance(MboSet AssetCustset)
        throws MXException, RemoteException
    {
        return new AssetCust(AssetCustset);
    }
}
