package psdi.app.inventory;

import java.rmi.RemoteException;

import psdi.mbo.CustomMboSet;
import psdi.mbo.MboServerInterface;

/**
 * The set of receipts of material (MATRECTRANS).
 */
public class MatRecTransSet extends CustomMboSet
{
	public MatRecTransSet(MboServerInterface ms) throws RemoteException
	{
		super(ms);
	}
}
