package psdi.iface.mic;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import psdi.iface.gateway.Interpreter;
import psdi.mbo.MaximoCache;
import psdi.server.MXServer;
import psdi.util.MXApplicationException;
import psdi.util.MXException;
import psdi.util.MXSystemException;
import psdi.util.logging.MXLogger;

/**
 * A cached collection of interface types and their associated information.
 * This class loads information from the maxifacetype and maxifacetypeprop tables into
 * the cache, and makes the Interpreter object available for each interface type.
 *
 */
public class MaxIfaceType implements MaximoCache
{
	/**
	 * Keyed by the ifacetype column.
	 */
	private Map allTypes = new HashMap();
	private static MaxIfaceType singleton = null;

    // separate logger for integration components
	private static final MXLogger integrationLogger = MicUtil.INTEGRATIONLOGGER;

	/*
	 * Retrieve a singleton object of the iface type cache.  For subsequent
	 * calls, this will be returned from memory.  If the Map data contained in this
	 * object is updated, you should call MaximoCache.reload to update the information
	 * in this object.
	 */
	public static synchronized MaxIfaceType getMaxIfaceType() throws MXException
	{
		// Built lazily on first call. Synchronized so that only one instance is loaded and
		// registered.
		if (singleton == null)
		{
			singleton = new MaxIfaceType();
		}
		return singleton;
	}

	private MaxIfaceType() throws MXException
	{
		// Loading runs before registration. A load failure leaves singleton null, so the next call
		// tries again.
		init();
		try
		{
			MXServer.getMXServer().addToMaximoCache(getName(), this);
		}
		catch (RemoteException re)
		{
			if (integrationLogger.isErrorEnabled()) integrationLogger.error(re.getMessage(), re);
			throw new MXSystemException("system", "remoteexception", re);
		}
	}

	public void init() throws MXException
	{
		loadIfaceType();
	}

	// reload this object in memory.
	public synchronized void reload() throws MXException
	{
		// Cleared first because the load only adds entries, so types deleted from the tables do
		// not survive a reload.
		allTypes.clear();
		init();
	}

	public void reload(String key) throws MXException
	{

	}

	public String getName()
	{
		return "MAXIFACETYPE";
	}


	/**
	 * Load any existing interface types from the maxifacetype table, and load any existing parameters for each type
	 * from the maxifacetypeprop table.
	 */
	private void loadIfaceType() throws MXException
	{
		Statement s = null;

		try
		{
			Connection connection = MXServer.getMXServer().getDBManager().getSystemConnection();
			s = connection.createStatement();
			// The left outer join returns one row per property. A type with no properties returns
			// one row whose property columns are null.
			s.execute("select mi.ifacetype, mi.isinternal, mp.isxmltag, mp.param, mp.value, mi.interpreterclass, mi.exportallowed"
					+ ",  mi.versionclass, mi.version, mi.description, mi.userdefined"
					+ " from maxifacetype mi left outer join maxifacetypeprop mp on mi.ifacetype=mp.ifacetype");
			ResultSet rs = s.getResultSet();
			MaxIfaceTypeInfo prevIfaceTypeInfo = null;
			MaxIfaceTypeInfo ifaceTypeInfo = null;
			while (rs.next())
			{
				String ifaceType = rs.getString(1);
				// getInt returns 0 for SQL NULL. MaxIfaceTypeInfo treats anything but 1 as false,
				// so NULL flags read as false.
				int isInternal = rs.getInt(2);
				int isXMLTag = rs.getInt(3);
				String param = rs.getString(4);
				if (rs.wasNull())
				{
					param = null;
				}
				String value = rs.getString(5);
				if (rs.wasNull())
				{
					value = null;
				}
				String interpreterClass = rs.getString(6);
				if (rs.wasNull())
				{
					// A type with no interpreter class falls back to the base Interpreter.
					interpreterClass = "psdi.iface.gateway.Interpreter";
				}
				int isExportAllowed = rs.getInt(7);

				String versionClass = rs.getString(8);
				if(rs.wasNull())
				{
					versionClass = null;
				}

				double xmlVersion = rs.getDouble(9);
				if(rs.wasNull())
				{
					xmlVersion = 0.0D;
				}

				String desc = rs.getString(10);
				if(rs.wasNull())
				{
					// With no description, the type name is used. getVersionList relies on this
					// value.
					desc = ifaceType;
				}

				int userDefined = rs.getInt(11);

				// Type-level columns are taken only from the first row of each type. Later rows
				// contribute only their property.
				ifaceTypeInfo = (MaxIfaceTypeInfo) allTypes.get(ifaceType);
				if (ifaceTypeInfo == null)
				{
					// The constructor loads the version class by reflection. If that fails, the
					// whole load is aborted.
					ifaceTypeInfo =
						new MaxIfaceTypeInfo(ifaceType, isInternal, interpreterClass, isExportAllowed, xmlVersion, versionClass, desc, userDefined);
					prevIfaceTypeInfo = ifaceTypeInfo;
					allTypes.put(ifaceType, ifaceTypeInfo);
				}

				// a type without properties comes back from the outer join with a null parameter
				if (param != null)
				{
					ifaceTypeInfo.addTypeProperty(isXMLTag, param, value);
				}
			}
		}
		catch (SQLException e)
		{
			if (integrationLogger.isErrorEnabled()) integrationLogger.error(e.getMessage(), e);
			Object[] params =
			{ new Integer(e.getErrorCode()).toString() };
			throw new MXSystemException("system", "sql", params, e);
		}
		catch (RemoteException re)
		{
			if (integrationLogger.isErrorEnabled()) integrationLogger.error(re.getMessage(), re);
			throw new MXSystemException("system", "remoteexception", re);
		}
		finally
		{
			try
			{
				if (s != null)
				{
					s.close();
				}
			}
			catch (Exception e)
			{
				if (integrationLogger.isErrorEnabled()) integrationLogger.error(e.getMessage(), e);
			}
		}
	}

	/**
	 * Get an Interpreter object for the specified interface type.
	 * @param ifaceType the type for which to return the Interpreter object.
	 * @return the Interpreter object for the interface type, or null if the type is not found in the cache.
	 */
	public synchronized Interpreter getInterpreter(String ifaceType) throws MXException
	{
		// The interpreter is created by the type info on first request and reused afterwards. An
		// unknown type returns null.
		Interpreter interpreter = null;
		MaxIfaceTypeInfo typeInfo = (MaxIfaceTypeInfo) allTypes.get(ifaceType);
		if (typeInfo != null)
		{
			interpreter = typeInfo.getInterpreter();
		}
		return interpreter;
	}

	/**
	 * Return the MaxIfaceTypeInfo object for the iface type.
	 * @param ifaceType the interface type for which to return the MaxIfaceTypeInfo object.
	 * @return the MaxIfaceTypeInfo object for the interface type, or null if the type is not found in the cache.
	 */
	public synchronized MaxIfaceTypeInfo getIfaceTypeInfo(String ifaceType)
	{
		return (MaxIfaceTypeInfo) allTypes.get(ifaceType);
	}

	/**
	 * Determine if the interface type is internal or external.
	 * @param ifaceType the interface type.
	 * @return true if the interface type is internal, false if it is external.
	 * @throws MXException if the interface type is not in the cache.
	 */
	public synchronized boolean isInternal(String ifaceType) throws MXException
	{
		MaxIfaceTypeInfo typeInfo = (MaxIfaceTypeInfo) allTypes.get(ifaceType);
		if (typeInfo == null)
		{
			throw new MXApplicationException("iface", "invalid_ifaceType", new String[]
			{
				ifaceType
			});
		}
		return typeInfo.isInternal();
	}

	/**
	 * Determine if export is allowed for this interface type.
	 * @param ifaceType the interface type for which to check.
	 * @return true if export is allowed, false if not allowed.
	 * @throws MXException if the interface type is not in the cache.
	 */
	public synchronized boolean isExportAllowed(String ifaceType) throws MXException
	{
		MaxIfaceTypeInfo typeInfo = (MaxIfaceTypeInfo) allTypes.get(ifaceType);
		if (typeInfo == null)
		{
			throw new MXApplicationException("iface", "invalid_ifaceType", new String[]
			{
				ifaceType
			});
		}
		return typeInfo.isExportAllowed();
	}

	/**
	 * User-defined types are skipped. Each entry reads description-version-xmlVersion, for example
	 * "Foo--0.0" for description "Foo" with no version class and a NULL version. The order follows
	 * HashMap iteration and is not defined.
	 */
	public synchronized ArrayList getVersionList()
	{
		ArrayList versions = new ArrayList();
		Iterator itr = this.allTypes.values().iterator();
		while(itr.hasNext())
		{
			MaxIfaceTypeInfo info = (MaxIfaceTypeInfo) itr.next();
			if(info.isUserDefined())
			{
				continue;
			}
			String ver = info.getDescription() + "-" + info.getVersion() + "-" + info.getXMLVersion();
			versions.add(ver);
		}

		return versions;
	}
}
