package psdi.iface.gateway;

import java.rmi.Remote;
import java.rmi.RemoteException;

import psdi.util.MXException;

/**
 * The integration gateway as its remote (EJB) clients call it: an inbound
 * message, its sender and interface read from it unless given.
 */
public interface MEAGatewayRemote extends Remote
{
	void processExternalData(byte[] data) throws MXException, RemoteException;

	void processExternalData(byte[] data, String ifaceType) throws MXException, RemoteException;

	void processExternalDataWithParams(byte[] data, String ifaceName, String sender) throws MXException, RemoteException;
}
