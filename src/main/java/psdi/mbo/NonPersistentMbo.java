package psdi.mbo;

import java.rmi.RemoteException;

import psdi.util.MXException;

/**
 * A business object of a non-persistent object (MAXOBJECT.persistent = 0),
 * such as a dialog's values: it is never written to the database.
 */
public class NonPersistentMbo extends Mbo implements NonPersistentMboRemote
{
	public NonPersistentMbo(MboSet ms) throws MXException, RemoteException
	{
		super(ms);
	}
}
