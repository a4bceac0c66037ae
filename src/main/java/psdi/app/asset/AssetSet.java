/*
 * Builds the set of assets: for each row the set loads or adds, getMboInstance wraps that row as
 * an Asset.
 */
package psdi.app.asset;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;

/**
 * The set of assets (object ASSET).
 */
public class AssetSet extends MboSet
{
	public AssetSet(MboServerInterface ms) throws RemoteException
	{
		super(ms);
	}

	protected Mbo getMboInstance(MboSet ms) throws RemoteException
	{
		return new Asset(ms);
	}
}
