/*
 * Builds an Axis WSDD deployment or undeployment element for one interface and posts it as the
 * SOAP body to the admin service URL with the given credentials. deployWS and unDeployWS each send
 * one such request, and any failure reaches the caller as an MXSystemException.
 */
package psdi.iface.webservices;

import java.net.URL;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.apache.axis.message.SOAPBodyElement;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.Namespace;

import psdi.util.MXException;
import psdi.util.MXSystemException;

/**
 * Deploys and undeploys the web service of an interface through the admin
 * service of the Axis engine of the integration web application: a
 * document-style (java:MSG) service named by the interface whose class is
 * MEADocumentService, answering its WSDL from the stored file.
 */
public class WSDeployClient
{
	private static final Namespace WSDD_NS = Namespace.getNamespace("http://xml.apache.org/axis/wsdd/");
	private static final Namespace JAVA_NS = Namespace.getNamespace("java", "http://xml.apache.org/axis/wsdd/providers/java");

	private String adminURL;
	private String interfaceName;
	private String wsdlFile;
	private String userName;
	private String password;

	public WSDeployClient(String adminURL, String interfaceName, String wsdlFile, String userName, String password)
	{
		this.adminURL = adminURL;
		this.interfaceName = interfaceName;
		this.wsdlFile = wsdlFile;
		this.userName = userName;
		this.password = password;
	}

	public void deployWS() throws MXException
	{
		Element service = new Element("service", WSDD_NS).setAttribute("name", interfaceName);
		// The MSG provider in message style passes body elements to processDocument as XML, not as
		// decoded parameters, which matches the document/literal binding.
		service.setAttribute("provider", "java:MSG").setAttribute("style", "message").setAttribute("use", "literal");
		service.addContent(parameter("className", MEADocumentService.class.getName()));
		service.addContent(parameter("allowedMethods", "processDocument"));
		// With a null file no wsdlFile element is sent, so no stored WSDL is attached to the
		// service.
		if (wsdlFile != null)
			service.addContent(new Element("wsdlFile", WSDD_NS).setText(wsdlFile));
		Element deployment = new Element("deployment", WSDD_NS);
		// Declares the java prefix so the provider value java:MSG resolves in the Axis java
		// providers namespace.
		deployment.addNamespaceDeclaration(JAVA_NS);
		invoke(deployment.addContent(service));
	}

	public void unDeployWS() throws MXException
	{
		// Undeployment names only the service.
		invoke(new Element("undeployment", WSDD_NS).addContent(new Element("service", WSDD_NS).setAttribute("name",
				interfaceName)));
	}

	private Element parameter(String name, String value)
	{
		return new Element("parameter", WSDD_NS).setAttribute("name", name).setAttribute("value", value);
	}

	private void invoke(Element wsdd) throws MXException
	{
		try
		{
			Call call = (Call) new Service().createCall();
			call.setTargetEndpointAddress(new URL(adminURL));
			call.setUsername(userName);
			call.setPassword(password);
			call.setUseSOAPAction(true);
			// This SOAP action addresses the admin service; the WSDD is converted to DOM because
			// SOAPBodyElement takes a DOM element.
			call.setSOAPActionURI("urn:AdminService");
			call.invoke(new Object[] {new SOAPBodyElement(WebServicesUtil.convertToDOM(new Document(wsdd)).getDocumentElement())});
		}
		catch (Exception e)
		{
			// Wraps every failure, including a malformed URL or a conversion error, with the
			// interface name, admin URL and error message.
			throw new MXSystemException("iface", "wsadminerror", new String[] {interfaceName, adminURL, e.getMessage()}, e);
		}
	}
}
