package psdi.mbo;

import java.rmi.RemoteException;

import psdi.util.MXException;

/**
 * A set of a non-persistent object: it starts empty and its rows are never
 * written to the database; execute() carries out what they hold.
 */
public abstract class NonPersistentMboSet extends MboSet implements NonPersistentMboSetRemote
{
	public NonPersistentMboSet(MboServerInterface ms) throws RemoteException
	{
		super(ms);
	}

	/** Carries out what the rows ask for (the OK of a dialog). */
	public void execute() throws MXException, RemoteException
	{
	}
}
