/*
 * Reads stored WSDL and schema files and returns them as UTF-8 strings, mapping each resource name
 * to a path under the directories that InterfaceSchemaGenerator sets up. The schema lookups first
 * check that the canonical path stays inside the base directory and return null if it does not;
 * getResource does the reading for all of them.
 */
package psdi.iface.webservices;

import java.io.File;
import java.io.IOException;

import psdi.iface.mic.MicUtil;
import psdi.iface.util.XMLUtils;
import psdi.util.MXApplicationException;
import psdi.util.MXException;
import psdi.util.logging.MXLogger;

public class ResourceUtil
{
	protected static final MXLogger integrationLogger = MicUtil.INTEGRATIONLOGGER;

	public static String getWsdl(String resourceName) throws MXException
	{
		String file = WSDLGenerator.getWSDLFileLoc(resourceName);
		return getResource(file);
	}
	
	public static String getSchema(String resourceName) throws MXException
	{
		StringBuffer buf = new StringBuffer();
		// Slashes become the platform separator, so "Interfaces/ATTINIFACE" maps into the
		// Interfaces subfolder; ".xsd" is added only when missing.
		buf.append(InterfaceSchemaGenerator.schemaDir).append(File.separator).append(resourceName.replace('/', File.separatorChar));
		
		if (!resourceName.endsWith(".xsd"))
		{
			buf.append(".xsd");
		}
		
		// A name such as "../x" resolves above schemaDir, so null is returned without reading.
		if (!isWithinDir(InterfaceSchemaGenerator.schemaDir, buf.toString()))
		{
			return null;
		}
		
		return getResource(buf.toString());
	}
	
	public static String getInterfaceSchema(String ifaceName) throws MXException
	{
		String file = InterfaceSchemaGenerator.getSchemaFileLoc(ifaceName);
		if (!isWithinDir(InterfaceSchemaGenerator.interfaceSchemaDir, file))
		{
			return null;
		}
		return getResource(file);
	}
	
	public static String getIntObjectSchema(String intObjectName) throws MXException
	{
		// Integration object schemas use the same directory and name rule as interface schemas.
		String file = InterfaceSchemaGenerator.getSchemaFileLoc(intObjectName);
		if (!isWithinDir(InterfaceSchemaGenerator.interfaceSchemaDir, file))
		{
			return null;
		}
		return getResource(file);		
	}
	
	private static boolean isWithinDir(String baseDir, String fileName)
	{
		try
		{
			String base = new File(baseDir).getCanonicalPath();
			// The trailing separator stops a sibling such as "schemaX" from matching base "schema"
			// as a prefix.
			if (!base.endsWith(File.separator))
			{
				base = base + File.separator;
			}
			return new File(fileName).getCanonicalPath().startsWith(base);
		}
		catch (IOException ioe)
		{
			// A path that cannot be canonicalized counts as outside.
			return false;
		}
	}
	
	
	public static String getResource(String fileName) throws MXException
	{
		integrationLogger.debug("Trying to read file:" + fileName);
		byte [] data = XMLUtils.readXMLFileToBytes(fileName);
		String stringData = null;
		try
		{
			// If no bytes come back, the method returns null instead of a string.
			if (data != null)
			{
				stringData = new String(data, "UTF-8");
			}
		}
		catch (IOException ioe)
		{
			ioe.printStackTrace();
			throw new MXApplicationException("iface", "bytestostringerror", new String[]{"UTF-8"}, ioe);
		}
			
		return stringData;
	}
	

}
