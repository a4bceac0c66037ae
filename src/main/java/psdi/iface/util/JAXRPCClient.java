package psdi.iface.util;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;

/**
 * Calls an operation of an RPC-style web service as its WSDL describes it
 * (service and port by name in the target namespace), at the WSDL's address
 * or the end point URL given.
 */
public class JAXRPCClient
{
	private String wsdlURL;
	private String methodName;
	private String endPointURL;
	private QName serviceName;
	private QName portName;
	private String userName;
	private String password;

	public JAXRPCClient(String wsdlURL, String methodName, String endPointURL, String serviceName, String portName,
			String targetNamespace)
	{
		this(wsdlURL, methodName, endPointURL, serviceName, portName, targetNamespace, null, null);
	}

	public JAXRPCClient(String wsdlURL, String methodName, String endPointURL, String serviceName, String portName,
			String targetNamespace, String userName, String password)
	{
		this.wsdlURL = wsdlURL;
		this.methodName = methodName;
		this.endPointURL = endPointURL;
		this.serviceName = new QName(targetNamespace, serviceName);
		this.portName = new QName(targetNamespace, portName);
		this.userName = userName;
		this.password = password;
	}

	/** The operation's result (null for none). */
	public Object callService(Object[] params) throws ServiceException, RemoteException, MalformedURLException
	{
		Call call = (Call) new Service(new URL(wsdlURL), serviceName).createCall(portName, methodName);
		if (endPointURL != null)
			call.setTargetEndpointAddress(endPointURL);
		call.setUsername(userName);
		call.setPassword(password);
		return call.invoke(params);
	}
}
