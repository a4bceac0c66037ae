package psdi.mbo;

import java.rmi.RemoteException;

/**
 * A set of a non-persistent object: it starts empty and its rows are never
 * written to the database.
 */
public abstract class NonPersistentMboSet extends MboSet implements NonPersistentMboSetRemote
{
	public NonPersistentMboSet(MboServerInterface ms) throws RemoteException
	{
		super(ms);
	}
}
