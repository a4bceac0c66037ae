package psdi.server;

import java.rmi.Remote;
import java.rmi.RemoteException;

import psdi.util.MXException;

/**
 * The server as remote clients reach it through the RMI registry.
 */
public interface MXServerRemote extends Remote
{
	/** The service of that name (MAXSERVICE). */
	Object lookup(String serviceName) throws MXException, RemoteException;
}
