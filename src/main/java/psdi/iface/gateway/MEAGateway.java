package psdi.iface.gateway;

import java.rmi.RemoteException;

import psdi.iface.mic.MicService;
import psdi.server.MXServer;
import psdi.util.MXException;

/**
 * The integration gateway: hands an inbound message to the integration
 * service as the integration user. The server binds it in its RMI registry as
 * syncMaximoDataService, where JNDI clients look it up.
 */
public class MEAGateway implements MEAGatewayRemote
{
	public void processExternalData(byte[] data) throws MXException, RemoteException
	{
		processExternalData(data, null);
	}

	/** A message of that interface type (MAXIMO when null). */
	public void processExternalData(byte[] data, String ifaceType) throws MXException, RemoteException
	{
		MicService mic = (MicService) MXServer.getMXServer().lookup("MIC");
		mic.processExternalData(data, null, null, ifaceType, mic.getNewUserInfo(), null);
	}

	public void processExternalDataWithParams(byte[] data, String ifaceName, String sender) throws MXException,
			RemoteException
	{
		MicService mic = (MicService) MXServer.getMXServer().lookup("MIC");
		mic.processExternalData(data, sender, ifaceName, null, mic.getNewUserInfo(), null);
	}
}
