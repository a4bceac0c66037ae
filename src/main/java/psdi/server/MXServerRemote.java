package psdi.server;

import java.rmi.Remote;
import java.rmi.RemoteException;

import psdi.security.UserInfo;
import psdi.util.MXException;

/**
 * The server as remote clients reach it through the RMI registry.
 */
public interface MXServerRemote extends Remote
{
	/** The service of that name (MAXSERVICE). */
	Object lookup(String serviceName) throws MXException, RemoteException;

	/** The user of a login, checked against the database's users. */
	UserInfo getUserInfo(String userName, String password) throws MXException, RemoteException;
}
