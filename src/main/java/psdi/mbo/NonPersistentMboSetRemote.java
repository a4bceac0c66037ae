package psdi.mbo;

import java.rmi.RemoteException;

import psdi.util.MXException;

/**
 * A set of business objects that are never written to the database.
 */
public interface NonPersistentMboSetRemote extends MboSetRemote
{
	void execute() throws MXException, RemoteException;
}
