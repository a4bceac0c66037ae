/*
 * Builds a JDOM WSDL tree in a fixed order: types that include the interface schema, a request
 * message and an optional response message, a port type and a SOAP document/literal binding for
 * processDocument, and a service whose port points at the web service URL. generateWSDL then
 * writes the tree to the file getWSDLFileLoc names in wsdlDir, the folder WSCache lists to learn
 * which services are deployed.
 */
package psdi.iface.webservices;

import java.io.File;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.Namespace;

import psdi.iface.mic.MicConstants;
import psdi.iface.util.XMLUtils;
import psdi.util.MXException;

/**
 * Writes the WSDL of an interface's document-style web service into the WSDL
 * folder (wsdl under the integration folder): one operation processDocument
 * whose input is the interface's message (element of the interface schema)
 * and, for a query, whose output is the reply interface's message.
 */
public class WSDLGenerator
{
	public static final String wsdlDir;
	private static final Namespace WSDL_NS = Namespace.getNamespace("wsdl", "http://schemas.xmlsoap.org/wsdl/");
	private static final Namespace SOAP_NS = Namespace.getNamespace("soap", "http://schemas.xmlsoap.org/wsdl/soap/");
	/**
	 * The tns prefix maps to the SOAP message processor's namespace, so message parts refer to
	 * elements in that namespace.
	 */
	private static final Namespace TNS = Namespace.getNamespace("tns", SoapMessageProcessor.meaNS.getURI());

	/**
	 * Runs when the class loads and creates the folder if it is absent, so generateWSDL has
	 * somewhere to write and WSCache has something to list.
	 */
	static
	{
		File dir = new File(MicConstants.meaGlobalDir, "wsdl");
		dir.mkdirs();
		wsdlDir = dir.getAbsolutePath();
	}

	private String interfaceName;
	private String replyIfaceName;
	private String webServiceURL;
	private String schemaURL;

	public WSDLGenerator(String interfaceName, String replyIfaceName, String webServiceURL, String schemaURL)
	{
		this.interfaceName = interfaceName;
		// An empty reply name counts as none, so the WSDL then gets no response message, no output
		// and no output body.
		this.replyIfaceName = replyIfaceName == null || replyIfaceName.equals("") ? null : replyIfaceName;
		this.webServiceURL = webServiceURL;
		this.schemaURL = schemaURL;
	}

	public void generateWSDL() throws MXException
	{
		Element root = new Element("definitions", WSDL_NS);
		root.addNamespaceDeclaration(SOAP_NS);
		root.addNamespaceDeclaration(TNS);
		root.setAttribute("name", interfaceName);
		root.setAttribute("targetNamespace", TNS.getURI());
		Element schema = new Element("schema", InterfaceSchemaGenerator.SCHEMA_NS);
		schema.setAttribute("targetNamespace", TNS.getURI());
		schema.setAttribute("elementFormDefault", "qualified");
		// The interface schema is pulled in by include, so its elements must have the target
		// namespace set just above or none.
		schema.addContent(new Element("include", InterfaceSchemaGenerator.SCHEMA_NS).setAttribute("schemaLocation", schemaURL));
		root.addContent(new Element("types", WSDL_NS).addContent(schema));

		root.addContent(message(interfaceName + "Request", interfaceName));
		if (replyIfaceName != null)
			root.addContent(message(interfaceName + "Response", replyIfaceName));

		Element operation = new Element("operation", WSDL_NS).setAttribute("name", "processDocument");
		operation.addContent(new Element("input", WSDL_NS).setAttribute("message", "tns:" + interfaceName + "Request"));
		if (replyIfaceName != null)
			operation.addContent(new Element("output", WSDL_NS).setAttribute("message", "tns:" + interfaceName + "Response"));
		// The port type, binding and port names all derive from interfaceName, and the binding's
		// type and the port's binding attribute refer back to them with the tns: prefix.
		root.addContent(new Element("portType", WSDL_NS).setAttribute("name", interfaceName + "PortType").addContent(operation));

		Element binding = new Element("binding", WSDL_NS).setAttribute("name", interfaceName + "Binding");
		binding.setAttribute("type", "tns:" + interfaceName + "PortType");
		binding.addContent(new Element("binding", SOAP_NS).setAttribute("style", "document").setAttribute("transport",
				"http://schemas.xmlsoap.org/soap/http"));
		Element bindingOp = new Element("operation", WSDL_NS).setAttribute("name", "processDocument");
		// An empty soapAction matches what WSCallClient sends when it is given no action.
		bindingOp.addContent(new Element("operation", SOAP_NS).setAttribute("soapAction", ""));
		bindingOp.addContent(new Element("input", WSDL_NS).addContent(new Element("body", SOAP_NS).setAttribute("use", "literal")));
		if (replyIfaceName != null)
			bindingOp.addContent(new Element("output", WSDL_NS).addContent(new Element("body", SOAP_NS).setAttribute("use",
					"literal")));
		root.addContent(binding.addContent(bindingOp));

		Element port = new Element("port", WSDL_NS).setAttribute("name", interfaceName + "Port");
		port.setAttribute("binding", "tns:" + interfaceName + "Binding");
		port.addContent(new Element("address", SOAP_NS).setAttribute("location", webServiceURL));
		root.addContent(new Element("service", WSDL_NS).setAttribute("name", interfaceName).addContent(port));

		// The file name depends only on the interface name, through getWSDLFileLocation().
		XMLUtils.writeBytesToXMLFile(XMLUtils.convertDocumentToBytes(new Document(root)), getWSDLFileLocation(), null);
	}

	private Element message(String name, String elementName)
	{
		// Each message has a single part named body whose element is tns:elementName; for example,
		// message("XRequest", "X") refers to tns:X.
		Element part = new Element("part", WSDL_NS).setAttribute("name", "body").setAttribute("element", "tns:" + elementName);
		return new Element("message", WSDL_NS).setAttribute("name", name).addContent(part);
	}

	public String getWSDLFileLocation()
	{
		return getWSDLFileLoc(interfaceName);
	}

	public static String getWSDLFileLoc(String interfaceName)
	{
		// Adds .wsdl only when it is missing, so "ORDER" and "ORDER.wsdl" both give
		// wsdlDir/ORDER.wsdl.
		return wsdlDir + File.separator + interfaceName + (interfaceName.endsWith(".wsdl") ? "" : ".wsdl");
	}
}
