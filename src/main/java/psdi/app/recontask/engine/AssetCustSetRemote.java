package psdi.app.recontask.engine;

import psdi.mbo.MboSetRemote;

/**
 * Remote interface to the AssetCustSet business object
 * 
 */
public interface AssetCustSetRemote extends MboSetRemote
{
}
