package psdi.app.asset;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboSet;

/**
 * An asset: a piece of equipment kept at a location of a site; a rotating
 * asset names its item (itemnum).
 */
public class Asset extends Mbo
{
	public Asset(MboSet ms) throws RemoteException
	{
		super(ms);
	}
}
