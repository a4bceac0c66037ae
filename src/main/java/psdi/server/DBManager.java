/*
 * Opens JDBC connections from the mxe.db.* properties and keeps one shared connection for reads,
 * opening a new one whenever the old one is found closed. getNextAutoKey increments and reads an
 * AUTOKEY seed through that shared connection.
 */
package psdi.server;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;

import psdi.util.MXException;
import psdi.util.MXSystemException;

/**
 * The server's database: the connection reads go through and new
 * connections for transactions (mxe.db.url, mxe.db.driver, mxe.db.user,
 * mxe.db.password).
 */
public class DBManager
{
	private Properties config;
	private Connection systemConnection;

	/**
	 * Package-private, so only code in psdi.server creates it. A null or blank mxe.db.driver loads
	 * no class, and the name is trimmed first so stray spaces in the properties file do not break
	 * Class.forName.
	 */
	DBManager(Properties config) throws ClassNotFoundException
	{
		this.config = config;
		String driver = config.getProperty("mxe.db.driver");
		if (driver != null && driver.trim().length() > 0)
			Class.forName(driver.trim());
	}

	/** A new connection, for a transaction. */
	public Connection getConnection() throws SQLException
	{
		// Each call opens a new connection that the caller owns and must close; MXTransaction.end
		// closes the one it takes.
		return DriverManager.getConnection(config.getProperty("mxe.db.url"), config.getProperty("mxe.db.user"),
				config.getProperty("mxe.db.password"));
	}

	/** The shared connection reads go through (auto-commit). */
	public synchronized Connection getSystemConnection() throws RemoteException
	{
		try
		{
			// A connection that was closed elsewhere is replaced on the next call, and the method
			// lock keeps two threads from opening two.
			if (systemConnection == null || systemConnection.isClosed())
				systemConnection = getConnection();
			return systemConnection;
		}
		catch (SQLException e)
		{
			// Callers see a database failure here as a RemoteException that carries the
			// SQLException as its cause.
			throw new RemoteException("No connection to the database", e);
		}
	}

	/**
	 * The next value of an automatic key (AUTOKEY.seed of that name).
	 */
	public synchronized String getNextAutoKey(String autoKeyName) throws MXException, RemoteException
	{
		try
		{
			Connection conn = getSystemConnection();
			// The update runs before the select and both run under the method lock, so two callers
			// in this JVM never get the same seed. The name is upper-cased, so "workorder" matches
			// row WORKORDER, and a seed of 1000 yields "1001".
			PreparedStatement ps = conn.prepareStatement("update autokey set seed = seed + 1 where autokeyname = ?");
			ps.setString(1, autoKeyName.toUpperCase());
			int rows = ps.executeUpdate();
			ps.close();
			// No updated row means there is no AUTOKEY row of that name, which is reported as
			// noautokey before any select runs.
			if (rows == 0)
				throw new MXSystemException("system", "noautokey", new Object[] {autoKeyName});
			ps = conn.prepareStatement("select seed from autokey where autokeyname = ?");
			ps.setString(1, autoKeyName.toUpperCase());
			ResultSet rs = ps.executeQuery();
			rs.next();
			String key = rs.getString(1);
			ps.close();
			return key;
		}
		catch (SQLException e)
		{
			throw new MXSystemException("system", "sql", new Object[] {e.getMessage()}, e);
		}
	}
}
