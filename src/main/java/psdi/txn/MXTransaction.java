package psdi.txn;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;

import psdi.server.MXServer;
import psdi.util.MXException;
import psdi.util.MXSystemException;

/**
 * The transaction a set and the sets related to it are saved in: one
 * database connection from begin() to end(), and the properties the
 * processing of the save may read (such as INTLEVEL for an integration load).
 */
public class MXTransaction
{
	private HashMap properties = new HashMap();
	private Connection connection;

	public String getString(String key)
	{
		Object value = properties.get(key);
		return value == null ? null : value.toString();
	}

	public boolean getBoolean(String key)
	{
		Object value = properties.get(key);
		return value != null && (Boolean.TRUE.equals(value) || value.toString().equals("1") || value.toString().equalsIgnoreCase("Y"));
	}

	/** Sets a property the processing of the save may read (INTLEVEL "1": a load of system data). */
	public void setProperty(String key, Object value)
	{
		properties.put(key, value);
	}

	/** The connection of the save under way. */
	public Connection getConnection()
	{
		return connection;
	}

	public void begin() throws MXException, RemoteException
	{
		try
		{
			connection = MXServer.getMXServer().getDBManager().getConnection();
			connection.setAutoCommit(false);
		}
		catch (SQLException e)
		{
			throw new MXSystemException("system", "sql", new Object[] {e.getMessage()}, e);
		}
	}

	public void commit() throws MXException
	{
		try
		{
			connection.commit();
		}
		catch (SQLException e)
		{
			throw new MXSystemException("system", "sql", new Object[] {e.getMessage()}, e);
		}
	}

	/** Rolls back what was not committed and closes the connection. */
	public void end()
	{
		try
		{
			connection.rollback();
			connection.close();
		}
		catch (SQLException e)
		{
		}
		connection = null;
	}
}
