package psdi.app.labor;

import java.rmi.RemoteException;

import psdi.mbo.CustomMboSet;
import psdi.mbo.MboServerInterface;

/**
 * The set of receipts of services (SERVRECTRANS).
 */
public class ServRecTransSet extends CustomMboSet
{
	public ServRecTransSet(MboServerInterface ms) throws RemoteException
	{
		super(ms);
	}
}
