package psdi.iface.webservices;

import java.io.File;
import java.io.IOException;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.Namespace;

import psdi.iface.mic.MaxInterface;
import psdi.iface.mic.MaxInterfaceInfo;
import psdi.iface.mic.MicConstants;
import psdi.iface.mic.MicUtil;
import psdi.iface.util.XMLUtils;
import psdi.util.MXApplicationException;
import psdi.util.MXException;
import psdi.util.MXSystemException;
import psdi.util.logging.MXLogger;

/**
 * InterfaceSchemaGenerator generates the XML Schema for an Interface. It does not generate
 * such a schema directly but packages up the Integration Object schema into a file for the
 * interface.
 */
public class InterfaceSchemaGenerator
{
	private String interfaceName;
	private String replyInterfaceName;
	private String intObjectName;
	private Document schemaDocument;
	private byte [] schemaData;
	private String schemaLocation;
	public static final String interfaceSchemaDir;
	public static final String schemaDir;
	public static final Namespace SCHEMA_NS = Namespace.getNamespace("xsd", "http://www.w3.org/2001/XMLSchema");
	private static final MXLogger integrationLogger = MicUtil.INTEGRATIONLOGGER;


	/**
	 * Runs once at class load, so both directories exist before any schema is read or written.
	 * mkdirs creates the whole parent chain, and mkdir is enough for the child because its parent
	 * was just made.
	 */
	static
	{
		File schemaDirectory = new File(MicConstants.meaGlobalDir, "schema");
		
		if (!schemaDirectory.exists() || !schemaDirectory.isDirectory())
		{
			schemaDirectory.mkdirs();
		}
		
		// Stored as absolute paths so that plain string joins with File.separator give full file
		// paths.
		schemaDir = schemaDirectory.getAbsolutePath();
		
		File interfaceSchemaDirectory = new File(schemaDirectory, "Interfaces");
		if (!interfaceSchemaDirectory.exists() || !interfaceSchemaDirectory.isDirectory())
		{
			interfaceSchemaDirectory.mkdir();
		}
		
		interfaceSchemaDir = interfaceSchemaDirectory.getAbsolutePath();
	}
	
	/**
	 * Constructor
	 * @param interfaceName  The name of the interface (i.e. ATTINIFACE)
	 * @param replyInterfaceName  The name of the reply interface (i.e. ATTOUTIFACE).  If null or empty then it's assumed
	 *  the interface has no reply.
	 */
	public InterfaceSchemaGenerator(String interfaceName, String replyInterfaceName)
	{
		this.interfaceName = interfaceName;
		this.replyInterfaceName = replyInterfaceName;
		// Always appends ".xsd", unlike getSchemaFileLoc. For example, "ATTINIFACE" gives
		// <interfaceSchemaDir>/ATTINIFACE.xsd.
		this.schemaLocation = interfaceSchemaDir + File.separator + interfaceName + ".xsd";
	}

	
	/**
	 * Generates the schema for the interface
	 * @return jdom Document containing schema text
	 */
	public Document generateSchema() throws MXException
	{
		integrationLogger.debug("Entering generateSchema for Interface " + interfaceName);		
		
		try
		{
			// Get the Interface information
			MaxInterfaceInfo ifaceInfo = MaxInterface.getMaxInterface().getInterface(interfaceName);
			if (ifaceInfo == null)
			{
				throw new MXApplicationException("iface", "invalid_interface", new String[] {interfaceName});
			}

			// Make sure interface type is MAXIMO
			
			if (!ifaceInfo.getIfaceType().equals("MAXIMO"))
			{
				throw new MXApplicationException("iface", "maximo_ifacetype_only");
			}

			// Get the int. object name
			this.intObjectName = ifaceInfo.getIntObjectName();

			// A non-empty reply name makes this a query interface. A null or "" reply name means
			// notify.
			boolean isQuery = replyInterfaceName != null && !replyInterfaceName.equals("");
			// Get its schema
			IntObjectSchemaGenerator intObjectSchemaGen = new IntObjectSchemaGenerator(intObjectName);
			// The integration object schema is generated here. Below, this schema only includes it
			// by URL.
			intObjectSchemaGen.generateSchema();
			
			// Begin composing schema, calling a helper method that adds content
			Element rootElement = new Element("schema", SCHEMA_NS);
			this.schemaDocument = new Document(rootElement);
			// The default namespace equals targetNamespace, so unprefixed QNames such as the
			// extension base and the Content type resolve in the integration namespace.
			rootElement.addNamespaceDeclaration(Namespace.getNamespace("http://www.mro.com/mx/integration"));
			rootElement.setAttribute("elementFormDefault", "qualified");
			rootElement.setAttribute("attributeFormDefault", "unqualified");
			rootElement.setAttribute("targetNamespace",  "http://www.mro.com/mx/integration");
			
			// add include statement for the int object schema
			Element include = new Element("include", SCHEMA_NS);
			String intObjectSchemaURL = WebServicesUtil.getIntObjectSchemaURL(intObjectName);
				
			include.setAttribute("schemaLocation", intObjectSchemaURL);
			rootElement.addContent(include);
			
			// A notify interface gets one type/element pair. A query gets a request pair and a
			// response pair, and both wrap the same integration object content.
			if (!isQuery)
			{
				//MXNotifyInterface
				addInterfaceDef(rootElement, "MXNotifyInterface", interfaceName);
				
			}
			else
			{
				//MXQueryInterface
				addInterfaceDef(rootElement, "MXQueryInterface", interfaceName);
				//MXResponseInterface
				addInterfaceDef(rootElement, "MXResponseInterface", replyInterfaceName);
			}
			
			// Must come before writeSchemaFile and getSchemaDocAsString, which both use schemaData
			// rather than the document.
			convertToBytes();
			writeSchemaFile();
		}
		catch (Exception e)
		{
			// Every failure, including the invalid-interface and interface-type errors thrown
			// above, is rewrapped as error_generating_schema.
			if (integrationLogger.isErrorEnabled())
			{
				integrationLogger.error("Error generating schema:" + e.getMessage(), e);
			}
			throw new MXApplicationException("iface", "error_generating_schema", new String[]{interfaceName}, e);
		}
		
		integrationLogger.debug("Leaving generateSchema");
		return schemaDocument;
	}

	
	/**
	 * Adds the Interface definition to the schema
	 * @param rootElement schema root node
	 * @param baseContentType - base content type (MXNotifyInterface, etc.)
	 * @param interfaceName  interface name
	 */
	private void addInterfaceDef(Element rootElement, String baseContentType, String interfaceName)
	{
		// Define the interface type 
		Element complexType = new Element("complexType", SCHEMA_NS);
		// The complexType and the top-level element share the interface name. Content uses
		// intObjectName, so this must run after generateSchema sets it.
		complexType.setAttribute("name", interfaceName);
		rootElement.addContent(complexType);
		
		Element complexContent = new Element("complexContent", SCHEMA_NS);
		complexType.addContent(complexContent);
		
		Element extension = new Element("extension", SCHEMA_NS);
		extension.setAttribute("base", baseContentType);
		complexContent.addContent(extension);
		
		Element sequence = new Element("sequence", SCHEMA_NS);
		extension.addContent(sequence);
		
		Element e1 = new Element("element", SCHEMA_NS);
		e1.setAttribute("name", "Content");
		e1.setAttribute("type", this.intObjectName);
	
		sequence.addContent(e1);
		
		// Define the element that derives from that interface type
		e1 = new Element("element", SCHEMA_NS);
		e1.setAttribute("name", interfaceName);
		e1.setAttribute("type", interfaceName);
		rootElement.addContent(e1);
	}
	

	/**
	 * Returns the location of the schema file for this interface
	 * @return schema file location
	 */
	public String getSchemaFileLocation()
	{
		return this.schemaLocation;
	}
	
	
	/**
	 * Converts the schema document to a byte array
	 * @throws MXException
	 */
	private void convertToBytes() throws MXException
	{
		this.schemaData = XMLUtils.convertDocumentToBytes(this.schemaDocument);
	}

	
	/**
	 * Returns the schema document as a String
	 * @return schema document as String
	 * @throws MXException
	 */
	public String getSchemaDocAsString() throws MXException
	{
		try
		{
			// Valid only after generateSchema has run; schemaData is null until then.
			return new String(schemaData, "UTF-8");
		}
		catch (IOException ioe)
		{
			ioe.printStackTrace();
			throw new MXSystemException("iface", "bytestostringerror", new String[]{"UTF-8"}, ioe);
		}
	}
	
	
	/**
	 * Writes the schema file to the schema directory
	 * @throws MXException
	 */
	public void writeSchemaFile() throws MXException
	{
		if (integrationLogger.isDebugEnabled())
		{
			integrationLogger.debug("Writing schema file:" + this.schemaLocation);
		}
		
		XMLUtils.writeBytesToXMLFile(this.schemaData, this.schemaLocation, null);
	}
	
	
	/**
	 * Gets the file location for the given interface's schema
	 * @param interfaceName
	 * @return file location for the interface's schema
	 */
	public static String getSchemaFileLoc(String interfaceName)
	{
		// ".xsd" is appended only when the name contains it nowhere. For example, "ATTINIFACE"
		// becomes ATTINIFACE.xsd and "X.xsd" is left as is. The name is not checked for separators
		// here.
		return interfaceSchemaDir + File.separator + interfaceName + (interfaceName.indexOf(".xsd") == -1 ? ".xsd" : "");
	}		
}
