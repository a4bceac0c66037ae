package psdi.iface.app.extsystem;

import java.rmi.RemoteException;

import psdi.mbo.NonPersistentMboRemote;
import psdi.util.MXException;

/**
 * 
 * Remote interface of the non persistent interface table properties.
 * 
 */
public interface MaxIfaceTbPropsRemote extends NonPersistentMboRemote {
	/**
	 * Creates the interface tables selected in the owner's set.
	 * 
	 * @throws MXException
	 * @throws RemoteException
	 */
	public void createTable() throws MXException, RemoteException;

}
