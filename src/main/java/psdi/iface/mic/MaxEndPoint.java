/*
 * Caches integration end points from the maxendpoint table joined with maxendpointdtl, keyed by
 * end point name, in one shared instance registered with the server cache under the name from
 * getName. Loading walks the joined rows, creating one MaxEndPointInfo per name and adding each
 * detail property to it. For each property it asks the end point's RouterHandler which properties
 * are secure, and decrypts those values with the server cipher. A prepared handler lookup, held in
 * a shared field, maps handler names to class names and must be prepared before
 * getHandlerClassName runs.
 */
package psdi.iface.mic;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import psdi.iface.router.RouterHandler;
import psdi.iface.router.RouterPropsInfo;
import psdi.mbo.MaximoCache;
import psdi.server.MXServer;
import psdi.util.MXAccessException;
import psdi.util.MXApplicationException;
import psdi.util.MXException;
import psdi.util.MXSystemException;
import psdi.util.logging.MXLogger;

public class MaxEndPoint implements MaximoCache
{
	/**
	 * Maps end point name to MaxEndPointInfo; filled only by loadMaxEndPoint and emptied by
	 * reload.
	 */
	private Map endpoints = new HashMap();
	private static MaxEndPoint singleton;
	/**
	 * Handler-class lookup prepared by loadMaxEndPoint or getRouterHandler, run by
	 * getHandlerClassName, and closed and set to null when either finishes.
	 */
	private PreparedStatement handlerStatement;
	// separate logger for integration components
    private static final MXLogger integrationLogger = MicUtil.INTEGRATIONLOGGER;

	/**
	 * The first call loads every end point and registers the cache; synchronized so concurrent
	 * first calls create only one instance.
	 */
	public static synchronized MaxEndPoint getMaxEndPoint() throws MXException
	{
		if (singleton == null)
		{
			singleton = new MaxEndPoint();
		}
		return singleton;
	}

	private MaxEndPoint() throws MXException
	{
		// Loading comes before registration, so if loading throws, the instance is never added to
		// the server cache.
		init();
		try
		{
			MXServer.getMXServer().addToMaximoCache(getName(), this);
		}
		catch (RemoteException re)
		{
            if(integrationLogger.isErrorEnabled()) integrationLogger.error(re.getMessage(), re);
			throw new MXSystemException("system", "remoteexception", re);
		}
	}

	public void init() throws MXException
	{
		loadMaxEndPoint();
	}

    public synchronized void reload() throws MXException
	{
		// Loading only adds to the map, so clearing first keeps end points deleted from the table
		// from staying cached.
		endpoints.clear();
		init();
	}

	/**
	 * Reloading a single key does nothing; only the full reload refreshes the map.
	 */
	public void reload(String key) throws MXException
    {
    }

	public String getName()
	{
		return "MAXENDPOINT";
	}

	private void loadMaxEndPoint() throws MXException
	{
		Statement s = null;

		try
		{
			Connection connection =
				MXServer.getMXServer().getDBManager().getSystemConnection();
			// Prepared before the loop because getHandlerClassName runs this statement.
			handlerStatement = connection.prepareStatement("select handlerclassname from maxhandler where handlername = ?");
			s = connection.createStatement();
			// The outer join gives one row per detail property, or one row with null detail
			// columns for an end point that has none; e.g. two properties give two rows, the first
			// creating the info and both adding a property.
			s.execute("select a.endpointname, a.description, a.handlername, b.property, b.value, b.password from maxendpoint a left outer join maxendpointdtl b on a.endpointname=b.endpointname");
			ResultSet rs = s.getResultSet();
			// Handlers are cached per load, so each handler class is instantiated once however
			// many properties use it.
			Map handlerInstanceMap = new HashMap();

			while (rs.next())
			{
				String endpointName = rs.getString(1);
				String description = rs.getString(2);
				String handlerName = rs.getString(3);
				MaxEndPointInfo info = (MaxEndPointInfo) endpoints.get(endpointName);
				if (info == null)
				{
					info = new MaxEndPointInfo(endpointName, description, handlerName);
					endpoints.put(endpointName, info);
				}
				String property = rs.getString(4);
				// A null property means no detail rows; the end point stays cached with no
				// properties.
				if (rs.wasNull())
				{
					continue;
				}
				RouterHandler routerHandler = (RouterHandler) handlerInstanceMap.get(handlerName);
				if (routerHandler == null)
				{
					String handlerClassName = getHandlerClassName(handlerName);
					routerHandler = (RouterHandler) Class.forName(handlerClassName).newInstance();
					handlerInstanceMap.put(handlerName, routerHandler);
				}
				List propsInfo = routerHandler.getProperties();
				// A handler that reports no property definitions fails the whole load.
				if (propsInfo == null || propsInfo.size() < 1)
				{
					throw new MXApplicationException("iface", "no_router_props", new String[]
					{
						handlerName
					});
				}
				// A property the handler does not describe counts as not secure and is read as
				// plain text from the value column.
				boolean isPropSecure = isPropSecure(propsInfo, property);
				String value = null;
				if (isPropSecure)
				{
					// Secure values are read as bytes from the password column and decrypted; a
					// null column gives a null value.
					byte[] encryptedValue = rs.getBytes(6);
					if (!rs.wasNull())
					{
						value = MXServer.getMXServer().getMXCipher().decData(encryptedValue);
					}
					else
					{
						value = null;
					}
				}
				else
				{
					value = rs.getString(5);
				}
				info.setProperty(property, value);
			}
		}
		catch (SQLException e)
		{
            if(integrationLogger.isErrorEnabled()) integrationLogger.error(e.getMessage(), e);
			Object[] params = {new Integer(e.getErrorCode()).toString()};
			throw new MXSystemException("system", "sql", params, e);
		}
		catch (RemoteException re)
		{
            if(integrationLogger.isErrorEnabled()) integrationLogger.error(re.getMessage(), re);
			throw new MXSystemException("system", "remoteexception", re);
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
		catch (InstantiationException ie)
		{
            if(integrationLogger.isErrorEnabled()) integrationLogger.error(ie.getMessage(), ie);
			throw new MXSystemException("system", "access", ie);
		}
		catch (MXException me)
		{
			// Rethrown unchanged so errors such as InvalidHandler are not wrapped by the general
			// catch below.
			throw me;
		}
		catch (Exception ee)
		{
            if(integrationLogger.isErrorEnabled()) integrationLogger.error(ee.getMessage(), ee);
			throw new MXSystemException("system", "major", ee);
		}
		finally
		{
			try
			{
				if (s != null)
				{
					s.close();
				}
				// Closing and clearing the shared statement leaves getHandlerClassName unusable
				// until getRouterHandler prepares it again.
				if (handlerStatement != null)
				{
					handlerStatement.close();
					handlerStatement = null;
				}

			}
			catch (Exception e)
			{
                if(integrationLogger.isErrorEnabled()) integrationLogger.error(e.getMessage(), e);
			}
		}
	}

	public Map getAllEndpoints()
	{
		return endpoints;
	}

	public synchronized MaxEndPointInfo getEndPointInfo(String endPointName)
	{
		return (MaxEndPointInfo) endpoints.get(endPointName);
	}

	/**
	 * Throws invalid_endpoint for an unknown name, where getEndPointInfo returns null.
	 */
	public Map getEndPointProperties(String endPointName) throws MXException
	{
		MaxEndPointInfo info = getEndPointInfo(endPointName);
		if (info == null)
		{
			throw new MXApplicationException("iface", "invalid_endpoint", new String[]
			{
				endPointName
			});
		}
		return info.getProperties();
	}

	/** A handler of an end point, of the class its handler names (MAXHANDLER). */
	public synchronized RouterHandler getRouterHandler(String endPointName) throws MXException
	{
		MaxEndPointInfo info = getEndPointInfo(endPointName);
		if (info == null)
			throw new MXApplicationException("iface", "invalid_endpoint", new String[] {endPointName});
		String className = null;
		try
		{
			// Re-prepares the shared lookup, which loading leaves closed and null, so
			// getHandlerClassName has a statement to run.
			handlerStatement = MXServer.getMXServer().getDBManager().getSystemConnection().prepareStatement(
					"select handlerclassname from maxhandler where handlername = ?");
			className = getHandlerClassName(info.getHandlerName());
			// Each call returns a new handler instance; the instances made during loading are not
			// reused.
			return (RouterHandler) Class.forName(className).newInstance();
		}
		catch (MXException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			// Any SQL or reflection failure becomes noclass with the class name, which is still
			// null if the lookup itself failed.
			throw new MXSystemException("system", "noclass", new Object[] {className}, e);
		}
		finally
		{
			try
			{
				handlerStatement.close();
			}
			catch (Exception e)
			{
				integrationLogger.error(e.getMessage(), e);
			}
			handlerStatement = null;
		}
	}

	/**
	 * Returns the crypto flag of the first definition whose name equals the property, or false if
	 * none matches.
	 */
	private boolean isPropSecure(List propsInfo, String propertyName)
	{
		Iterator itr = propsInfo.iterator();
		while (itr.hasNext())
		{
			RouterPropsInfo info = (RouterPropsInfo) itr.next();
			if (info.getName().equals(propertyName))
			{
				return info.isCrypto();
			}
		}
		return false;
	}

	/**
	 * Binds handlerName and uses only the first row's class name; no row throws InvalidHandler.
	 * The result set is closed on every path.
	 */
	private String getHandlerClassName(String handlerName) throws SQLException, MXException
	{
		ResultSet rSet = null;
		try
		{
			handlerStatement.setString(1, handlerName);
			rSet = handlerStatement.executeQuery();
			if (rSet.next())
			{
				return rSet.getString(1);
			}
			else
			{
				throw new MXApplicationException("iface", "InvalidHandler", new String[]{handlerName});
			}
		}
		finally
		{
			if (rSet != null)
			{
				rSet.close();
			}
		}

	}
}
