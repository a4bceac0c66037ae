package psdi.iface.webservices;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;

import psdi.iface.mic.MicUtil;
import psdi.mbo.MaximoCache;
import psdi.server.MXServer;
import psdi.util.MXException;
import psdi.util.MXSystemException;
import psdi.util.logging.MXLogger;

/**
 * Cache for Maximo WS properties in MAXINTWSPROPS table.
 *
 */
public class MaxIntWSProps implements MaximoCache
{
	private Map props;
	private static MaxIntWSProps singleton = null;
	private static final MXLogger integrationLogger = MicUtil.INTEGRATIONLOGGER;
	/**
	 *
	 * @return the one and only instance of MaxIntWSProps for this JVM. If one has not
	 *         been initialized yet, this initialization will be performed and then the
	 * 	   single instance returned.
	 * @throws MXException
	 */
	public static synchronized MaxIntWSProps getMaxIntWSProps() throws MXException
	{

		// Lazy creation under the class lock. If the constructor throws, singleton stays null and
		// the next call retries.
		if (singleton == null)
		{
			singleton = new MaxIntWSProps();
		}
		return singleton;
	}

	private MaxIntWSProps() throws MXException
	{
		// The table is loaded before registration, so a failed load leaves nothing in the server
		// cache.
		props = new HashMap();
		// Initialize the props
		init();

		// Put this object in the MXs cache
		try
		{
			MXServer.getMXServer().addToMaximoCache(this.getName(), this);
		}
		catch (RemoteException re)
		{
			if (integrationLogger.isErrorEnabled()) integrationLogger.error(re.getMessage(), re);
			throw new MXSystemException("system", "remoteexception", re);
		}
	}

	/**
	 * Loads up the property cache
	 */
	public void init() throws MXException
	{
		loadMaxIntWSProps();
	}

	/**
	 * This implements MaximoCache interface.
	 * Clears and reloads all the properties.
	 *
	 */
	public synchronized void reload()
		throws MXException {
		// Clear and reload run under the instance lock, so the synchronized getters never see a
		// half-filled map.
		props.clear();
		init();
	}

	/**
	 * All reloading is done by calling reload with no parameters. We ignore
	 *    calls to reload with a string.
	 */
	public void reload(String s)
		throws MXException {
		// Intentionally a no-op, so a reload request carrying a name reloads nothing.
		return;
	}

	/**
	 * @returns the cache name
	 */
	public String getName()
	{
		return "MAXINTWSPROPS";
	}

	/**
	 * Loads the web service properties from the MAXINTWSPROPS table
	 */
	private void loadMaxIntWSProps() throws MXException
	{
		Statement s = null;

		try
		{
			Connection connection = MXServer.getMXServer().getDBManager().getSystemConnection();
			s = connection.createStatement();
			s.execute("select property, ispropsecure, value, securevalue from maxintwsprops");
			ResultSet rs = s.getResultSet();

			while (rs.next())
			{
				String property = rs.getString(1);
				// Only ispropsecure = 1 reads the encrypted securevalue column. Any other value
				// reads the plain value column.
				boolean isPropSecure = rs.getInt(2) == 1;

				String value = null;

				if (isPropSecure)
				{
					byte[] encryptedValue = rs.getBytes(4);
					// A null secure value still adds the key with a null value, so
					// ispropertyExists is true while getPropertyValue returns null.
					if (!rs.wasNull())
					{
						value = MXServer.getMXServer().getMXCipher().decData(encryptedValue);
					}
				}
				else
				{
					value = rs.getString(3);
					if (rs.wasNull())
					{
						value = null;
					}
				}

				// With duplicate property rows, the last row read wins.
				props.put(property, value);
			}
		}
		catch (SQLException e)
		{
			if (integrationLogger.isErrorEnabled()) integrationLogger.error(e.getMessage(), e);
			Object[] params = { (new Integer(e.getErrorCode())).toString() };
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
					// Closing the statement also closes its ResultSet.
					s.close();
				}
			}
			catch (Exception e1)
			{
				if (integrationLogger.isErrorEnabled()) integrationLogger.error(e1.getMessage(), e1);
			}
		}
	}

	/**
	 * Returns a MAP of all the WS properties
	 * @return all the properties in the form of a MAP
	 */
	public Map getAllPropertyValues()
	{
		// Returns the live map, not a copy, so its contents change when reload runs.
		return props;
	}

	/**
	 * Returns a property value given the name of the property.
	 * @param propertyName String
	 * @return property value String
	 */
	public synchronized String getPropertyValue(String propertyName)
	{
		return (String)props.get(propertyName);
	}

	/**
	 * Tests whether the given property exists in the map.
	 * @param propertyName String
	 * @return boolean
	 */
	public synchronized boolean ispropertyExists(String propertyName)
	{
		return props.containsKey(propertyName);
	}
}
