package psdi.app.po;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboSet;

/**
 * A purchase order: its status (POSTATUS) and how far it is received
 * (receipts, RECEIPTS).
 */
public class PO extends Mbo implements PORemote
{
	public PO(MboSet ms) throws RemoteException
	{
		super(ms);
	}
}
