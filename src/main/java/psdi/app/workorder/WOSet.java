/*
 * Builds the set of work orders: getMboInstance makes each row a WO, so isStoreDestinationLocation
 * is available on it.
 */
package psdi.app.workorder;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;

/**
 * The set of work orders (object WORKORDER).
 */
public class WOSet extends MboSet
{
	public WOSet(MboServerInterface ms) throws RemoteException
	{
		super(ms);
	}

	protected Mbo getMboInstance(MboSet ms) throws RemoteException
	{
		return new WO(ms);
	}
}
