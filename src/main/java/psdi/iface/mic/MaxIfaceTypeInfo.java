/*
 * Holds one interface type's settings and property list, and builds the type's Interpreter from
 * them on demand. The constructor turns each integer flag into a boolean that is true only for 1,
 * and resolves the version string at once by reflection. Properties are added one at a time with
 * addTypeProperty; getInterpreter then creates the interpreter from the properties present at that
 * moment and returns that same instance on later calls.
 */
package psdi.iface.mic;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import psdi.iface.gateway.Interpreter;
import psdi.util.MXAccessException;
import psdi.util.MXException;
import psdi.util.MXSystemException;
import psdi.util.logging.MXLogger;

public class MaxIfaceTypeInfo
{
	private String ifaceType;
	private boolean isInternal;
	private boolean isExportAllowed;
	private boolean isUserDefined;
	/**
	 * MaxIfaceTypePropInfo entries in insertion order; duplicate params are all kept here but
	 * collapse to one in createInterpreter's map.
	 */
	private List props = new ArrayList();
	private String interpreterClassName = null;
	private String version = null;
	private double xmlVersion = 0.0D;
	private String description = null;
	private String versionClass = null;
	/**
	 * Null until getInterpreter first builds it.
	 */
	private Interpreter interpreter = null;
    // separate logger for integration components
	private static final MXLogger integrationLogger = MicUtil.INTEGRATIONLOGGER;

	/**
	 * Throws if versionClass names a class that cannot be loaded or whose getVersion cannot be
	 * invoked.
	 */
	public MaxIfaceTypeInfo(String ifaceType, int isInternal, String interpreterClassName, int isExportAllowed, double xmlVersion, String versionClass, String desc, int userDefined) throws MXException
	{
		this.ifaceType = ifaceType;
		this.isInternal = (1 == isInternal);
		this.isExportAllowed = (1 == isExportAllowed);
		this.interpreterClassName = interpreterClassName;
		setVersion(versionClass);
		this.xmlVersion = xmlVersion;
		this.description = desc;
		this.isUserDefined = (1 == userDefined);
	}

	public void setIfaceType(String ifaceType)
	{
		this.ifaceType = ifaceType;
	}

	public String getIfaceType()
	{
		return this.ifaceType;
	}

	public void setInterpreterClassName(String interpreterClassName)
	{
		this.interpreterClassName = interpreterClassName;
	}

	public String getInterpreterClassName()
	{
		return this.interpreterClassName;
	}

	/**
	 * Invokes a public no-argument getVersion on the named class with a null target, so it must be
	 * static, and stores the String it returns; a null class name gives an empty version instead.
	 */
	public void setVersion(String versionClass) throws MXException
	{
		if (versionClass == null)
		{
			this.version = "";
			return;
		}

		try
		{
			//load class
			Class c = Class.forName(versionClass);
			// get method
			Method versionMethod = c.getMethod("getVersion", null);
			// call method
			this.version = (String) versionMethod.invoke(null, null);
		}
		catch (ClassNotFoundException e)
		{
            if(integrationLogger.isErrorEnabled()) integrationLogger.error(e.getMessage(), e);
			throw new MXSystemException("system", "noclass", e);
		}
		catch (IllegalAccessException ae)
		{
            if(integrationLogger.isErrorEnabled()) integrationLogger.error(ae.getMessage(), ae);
			throw new MXAccessException("access", "method", ae);
		}
		catch (Exception ee)
		{
            if(integrationLogger.isErrorEnabled()) integrationLogger.error(ee.getMessage(), ee);
			throw new MXSystemException("system", "major", ee);
		}

	}

	public String getVersion()
	{
		return this.version;
	}

	public void setXMLVersion(double xmlv)
	{
		this.xmlVersion = xmlv;
	}

	public double getXMLVersion()
	{
		return this.xmlVersion;
	}

	public void setDescription(String desc)
	{
		this.description = desc;
	}

	public String getDescription()
	{
		return this.description;
	}

	public void setInternal(int isInternal)
	{
		this.isInternal = (1 == isInternal);
	}

	public boolean isInternal()
	{
		return this.isInternal;
	}

	public void setUserDefined(int userDefined)
	{
		isUserDefined = (1 == userDefined);
	}

	public boolean isUserDefined()
	{
		return isUserDefined;
	}

	public void setExportAllowed(int isExportAllowed)
	{
		this.isExportAllowed = (1 == isExportAllowed);
	}

	public boolean isExportAllowed()
	{
		return isExportAllowed;
	}

	public void addTypeProperty(int isXMLTag, String param, String value)
	{
		props.add(new MaxIfaceTypePropInfo(isXMLTag, param, value));
	}

	/**
	 * Builds a param-to-value map and passes it to the interpreter class's public constructor that
	 * takes a Map. Non-XML-tag values get an equals-sign prefix, a null value becoming just the
	 * sign; e.g. param a with value b maps to =b, while an XML-tag param keeps b, or null. A later
	 * duplicate param replaces an earlier one.
	 */
	public void createInterpreter() throws MXException
	{
		try
		{
			int size = props.size();
			Map propsMap = new HashMap();
			for (int i = 0; i < size; i++)
			{
				MaxIfaceTypePropInfo propInfo = (MaxIfaceTypePropInfo) props.get(i);
				String param = propInfo.getParam();
				String value = propInfo.getValue();
				if (!propInfo.isXmlTag())
				{
					if (value == null)
					{
						value = "";
					}
					value = "=" + value;
				}
				propsMap.put(param, value);
			}

			Class interpreterClass = Class.forName(interpreterClassName);
			Class[] constrParamTypes =
			{ Map.class };
			Constructor interpreterContstr = interpreterClass.getConstructor(constrParamTypes);
			// With no properties the constructor receives null rather than an empty map.
			if (propsMap.size() == 0)
			{
				propsMap = null;
			}
			Object[] constrParamsValues =
			{ propsMap };
			interpreter = (Interpreter) interpreterContstr.newInstance(constrParamsValues);
		}
		catch (ClassNotFoundException e)
		{
            if(integrationLogger.isErrorEnabled()) integrationLogger.error(e.getMessage(), e);
			throw new MXSystemException("system", "noclass", e);
		}
		catch (IllegalAccessException ae)
		{
            if(integrationLogger.isErrorEnabled()) integrationLogger.error(ae.getMessage(), ae);
			throw new MXAccessException("access", "method", ae);
		}
		catch (Exception ee)
		{
            if(integrationLogger.isErrorEnabled()) integrationLogger.error(ee.getMessage(), ee);
			throw new MXSystemException("system", "major", ee);
		}

	}

	/**
	 * Synchronized so concurrent callers build the interpreter once; properties added afterwards
	 * reach it only if createInterpreter is called again.
	 */
	public synchronized Interpreter getInterpreter() throws MXException
	{
		if (interpreter == null)
		createInterpreter();
		return interpreter;
	}

	/**
	 * Returns the live list, so changes through it affect later interpreter creation.
	 */
	public List getTypeProperties()
	{
		return props;
	}

}
