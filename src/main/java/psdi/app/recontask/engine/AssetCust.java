package psdi.app.recontask.engine;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboSet;
import psdi.util.MXException;

/**
 * Implementation of the AssetCustRemote methods
 * 
 */
public class AssetCust extends Mbo
    implements AssetCustRemote
{
    /**
     * @param AssetCustset
     * @throws MXException
     * @throws RemoteException
     */
    public AssetCust(MboSet AssetCustset)
        throws MXException, RemoteException
    {
        // Rows are created only through AssetCustSet.getMboInstance.
        super(AssetCustset);
    }
}
