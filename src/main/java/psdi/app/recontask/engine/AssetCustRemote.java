package psdi.app.recontask.engine;

import psdi.mbo.MboRemote;

/**
 * Remote interface to the AssetCust business object
 * 
 */
public interface AssetCustRemote extends MboRemote
{
}
