package psdi.iface.gateway;

import java.rmi.RemoteException;

import psdi.iface.webservices.SoapFault;
import psdi.util.MXException;

/**
 * The integration gateway as an RPC-style web service (syncMaximoDataService
 * of the integration web application, service MEAGatewayService in its WSDL):
 * the operations its SOAP clients call, an error answered as a SOAP fault.
 */
public class MEAGatewayService
{
	public void processExternalData(byte[] data, String ifaceType) throws RemoteException
	{
		try
		{
			new MEAGateway().processExternalData(data, ifaceType);
		}
		catch (MXException e)
		{
			throw SoapFault.makeSoapFault(e);
		}
	}

	public void processExternalDataWithParams(byte[] data, String ifaceName, String sender) throws RemoteException
	{
		try
		{
			new MEAGateway().processExternalDataWithParams(data, ifaceName, sender);
		}
		catch (MXException e)
		{
			throw SoapFault.makeSoapFault(e);
		}
	}
}
