/*
 * Builds the set of purchase orders: getMboInstance makes each row that the set loads or adds a
 * PO.
 */
package psdi.app.po;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;

/**
 * The set of purchase orders (object PO).
 */
public class POSet extends MboSet
{
	public POSet(MboServerInterface ms) throws RemoteException
	{
		super(ms);
	}

	protected Mbo getMboInstance(MboSet ms) throws RemoteException
	{
		return new PO(ms);
	}
}
