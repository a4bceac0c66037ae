package psdi.iface.webservices;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.jdom.JDOMException;
import org.jdom.input.DOMBuilder;
import org.jdom.output.XMLOutputter;

import psdi.server.MXServer;

/**
 * Where the schemas of the integration web services are found: the
 * integration-object schemas include the metadata schemas by paths relative
 * to their folder (schema/IntegrationObjects next to schema/MetaData), the
 * interface schemas theirs the same way (schema/Interfaces). The integration
 * web application (mxe.int.webappurl) serves Axis's services at services/,
 * the stored WSDL files at wsdl/ and the schema folder at schema/.
 */
public class WebServicesUtil
{
	public static String getMetaSchemaURL()
	{
		return "../MetaData/MXIntegrationMeta.xsd";
	}

	public static String getDataTypesSchemaURL()
	{
		return "../MetaData/MXDataTypes.xsd";
	}

	public static String getIntObjectSchemaURL(String intObjectName)
	{
		return "../IntegrationObjects/" + intObjectName + ".xsd";
	}

	/** The integration web application of this server (mxe.int.webappurl). */
	public static String getMEAWebAPPURL()
	{
		return MXServer.getMXServer().getConfig().getProperty("mxe.int.webappurl", "http://localhost:8090/meaweb");
	}

	public static String getInterfaceSchemaURL(String webAppURL, String interfaceName)
	{
		return webAppURL + "/schema/Interfaces/" + interfaceName + ".xsd";
	}

	public static String getWsdlURL(String webAppURL, String interfaceName)
	{
		return webAppURL + "/wsdl/" + interfaceName + ".wsdl";
	}

	public static String getWebServiceURL(String webAppURL, String interfaceName)
	{
		return webAppURL + "/services/" + interfaceName;
	}

	public static String getAdminServiceURL(String webAppURL)
	{
		return getWebServiceURL(webAppURL, "AdminService");
	}

	public static String getAdminServiceURL()
	{
		return getAdminServiceURL(getMEAWebAPPURL());
	}

	/** The Axis engine's deployment file, kept in the integration folder. */
	public static String getServerConfigFileName()
	{
		return "server-config.wsdd";
	}

	public static org.jdom.Document convertToJDOM(org.w3c.dom.Document doc)
	{
		return new DOMBuilder().build(doc);
	}

	/** The document as a DOM one, parsed from its text (JDOM's DOM adapters reach into the parser by reflection). */
	public static org.w3c.dom.Document convertToDOM(org.jdom.Document doc) throws JDOMException
	{
		try
		{
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			return factory.newDocumentBuilder().parse(new ByteArrayInputStream(new XMLOutputter().outputString(doc).getBytes("UTF-8")));
		}
		catch (Exception e)
		{
			throw new JDOMException(e.getMessage(), e);
		}
	}
}
