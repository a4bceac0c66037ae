package psdi.server;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.ExportException;
import java.rmi.server.UnicastRemoteObject;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;

import psdi.iface.gateway.MEAGateway;
import psdi.mbo.MaximoCache;
import psdi.mbo.MaximoDD;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.security.UserInfo;
import psdi.server.event.EventTopicTree;
import psdi.util.MXAccessException;
import psdi.util.MXCipher;
import psdi.util.MXException;
import psdi.util.MXProperties;
import psdi.util.MXSystemException;

/**
 * The server, one in the JVM: it reads its properties (the file the system
 * property maximo.properties names, else maximo.properties on the class
 * path), opens the database, reads the data dictionary and the messages, and
 * creates the services of MAXSERVICE. main() binds it in an RMI registry on
 * this machine.
 */
public class MXServer extends UnicastRemoteObject implements MXServerRemote, MboServerInterface, MXException.MessageSource
{
	private static MXServer mxServer;

	private Properties config;
	private DBManager dbManager;
	private MaximoDD maximoDD;
	private HashMap messages = new HashMap();
	private LinkedHashMap services = new LinkedHashMap();
	private UserInfo systemUserInfo;
	private HashMap caches = new HashMap();
	private MXCipher cipher;
	private static EventTopicTree eventTopicTree = new EventTopicTree();
	// the integration gateway that main() binds, kept from the garbage collector
	private static MEAGateway gateway = new MEAGateway();

	private MXServer(Properties config) throws RemoteException
	{
		this.config = config;
	}

	/**
	 * The server, started on first call.
	 */
	public static synchronized MXServer getMXServer()
	{
		if (mxServer == null)
		{
			try
			{
				Properties config = loadConfig();
				// Set before the server object is created and exported, so its RMI stubs carry
				// this host. A value given to the JVM is kept.
				if (System.getProperty("java.rmi.server.hostname") == null)
					System.setProperty("java.rmi.server.hostname", config.getProperty("mxe.hostname", "localhost"));
				mxServer = new MXServer(config);
				// mxServer is set before start(), so code that start() runs and that calls
				// getMXServer() on this thread gets this server. On a failure it is cleared, so
				// the next call starts it again.
				mxServer.start();
			}
			catch (Exception e)
			{
				mxServer = null;
				throw new IllegalStateException("The server could not start: " + e, e);
			}
		}
		return mxServer;
	}

	private static Properties loadConfig() throws IOException
	{
		String file = System.getProperty("maximo.properties");
		InputStream in = file != null ? new FileInputStream(file) : MXServer.class.getResourceAsStream("/maximo.properties");
		if (in == null)
			throw new IOException("maximo.properties not found");
		return MXProperties.loadProperties(in, true);
	}

	private void start() throws Exception
	{
		dbManager = new DBManager(config);
		// A missing key stops the start before the dictionary, messages and services are read.
		if (config.getProperty("mxe.security.cryptokey") == null)
			throw new IOException("mxe.security.cryptokey not set");
		cipher = new MXCipher(config.getProperty("mxe.security.cryptokey"));
		systemUserInfo = new UserInfo(config.getProperty("mxe.adminuserid", "MAXADMIN"), config.getProperty("mxe.adminuserid",
				"MAXADMIN"), "EN");
		Connection conn = dbManager.getSystemConnection();
		// The dictionary is read before the services are created, because MboSet.create() needs
		// it.
		maximoDD = new MaximoDD(conn);
		Statement s = conn.createStatement();
		try
		{
			ResultSet rs = s.executeQuery("select msggroup, msgkey, value from maxmessages");
			while (rs.next())
				messages.put(rs.getString(1).toLowerCase() + "#" + rs.getString(2).toLowerCase(), rs.getString(3));
			MXException.setMessageSource(this);
			rs = s.executeQuery("select servicename, classname from maxservice");
			LinkedHashMap classes = new LinkedHashMap();
			while (rs.next())
				classes.put(rs.getString(1).toUpperCase(), rs.getString(2));
			for (java.util.Iterator it = classes.keySet().iterator(); it.hasNext();)
			{
				String name = (String) it.next();
				try
				{
					services.put(name, Class.forName((String) classes.get(name)).getConstructor(new Class[] {MXServer.class})
							.newInstance(new Object[] {this}));
				}
				catch (InvocationTargetException e)
				{
					// An exception thrown by a service's constructor stops the start as
					// "noservice". Other reflection failures stop it as they are.
					throw new MXSystemException("system", "noservice", new Object[] {name}, e.getTargetException());
				}
			}
			for (java.util.Iterator it = services.values().iterator(); it.hasNext();)
			{
				Object service = it.next();
				if (service instanceof AppService)
					((AppService) service).init();
			}
			startCronTasks(s);
		}
		finally
		{
			s.close();
		}
	}

	/**
	 * Creates each active cron task of CRONTASKDEF, calls its init() and runs
	 * its cronAction() every schedule seconds on the server's timer.
	 */
	void startCronTasks(Statement s) throws Exception
	{
		ResultSet rs = s.executeQuery("select crontaskname, classname, schedule from crontaskdef where active = 1");
		LinkedHashMap classes = new LinkedHashMap();
		HashMap schedules = new HashMap();
		while (rs.next())
		{
			classes.put(rs.getString(1), rs.getString(2));
			// The schedule is in seconds: 300 becomes 300000 ms. A schedule of 0 or less makes
			// Timer.schedule() throw, and the start fails.
			schedules.put(rs.getString(1), Long.valueOf(rs.getLong(3) * 1000L));
		}
		// One daemon thread runs every task, so it does not keep the JVM alive, and a long run
		// delays the other tasks.
		Timer timer = new Timer("crontask", true);
		for (java.util.Iterator it = classes.keySet().iterator(); it.hasNext();)
		{
			final String name = (String) it.next();
			final CronTask task = (CronTask) Class.forName((String) classes.get(name)).newInstance();
			task.init();
			long period = ((Long) schedules.get(name)).longValue();
			// The first run comes one period after start. Each next run comes one period after the
			// previous one, with fixed delay.
			timer.schedule(new TimerTask()
			{
				public void run()
				{
					task.getCronTaskLogger().info("Cron task " + name + " runs");
					try
					{
						task.cronAction();
					}
					catch (RuntimeException e)
					{
						// the timer runs the other tasks and the next runs of this one
						task.getCronTaskLogger().error("Cron task " + name + " failed", e);
					}
				}
			}, period, period);
			task.getCronTaskLogger().info("Cron task " + name + " started, every " + period / 1000 + " s");
		}
	}

	/**
	 * Starts the server and binds it in the RMI registry of this machine
	 * (mxe.name, mxe.registry.port), creating the registry when there is none.
	 * When that fails, the error is printed and the process ends with status 1.
	 */
	public static void main(String[] args)
	{
		try
		{
			bind();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			System.exit(1);
		}
	}

	private static void bind() throws Exception
	{
		MXServer server = getMXServer();
		int port = Integer.parseInt(server.getConfig().getProperty("mxe.registry.port", "1099"));
		String name = server.getConfig().getProperty("mxe.name", "MXServer");
		Registry registry;
		try
		{
			// createRegistry() throws ExportException when the port is taken, for instance by a
			// registry already running; that registry is then used.
			registry = LocateRegistry.createRegistry(port);
		}
		catch (ExportException e)
		{
			registry = LocateRegistry.getRegistry(port);
		}
		// rebind() replaces whatever was bound under the name.
		registry.rebind(name, server);
		// the integration gateway, looked up by JNDI over this registry
		registry.rebind("syncMaximoDataService", UnicastRemoteObject.exportObject(gateway, 0));
		System.out.println("MXServer " + name + " is running, bound in the RMI registry on port " + port);
	}

	public Properties getConfig()
	{
		return config;
	}

	public DBManager getDBManager()
	{
		return dbManager;
	}

	public MaximoDD getMaximoDD()
	{
		return maximoDD;
	}

	public Date getDate()
	{
		return new Date();
	}

	public UserInfo getSystemUserInfo()
	{
		return systemUserInfo;
	}

	/** The text of a message (MAXMESSAGES), or null. */
	public String getMessage(String errorGroup, String errorKey)
	{
		return (String) messages.get(errorGroup.toLowerCase() + "#" + errorKey.toLowerCase());
	}

	/** The service of that name (MAXSERVICE). */
	public Object lookup(String serviceName) throws MXException, RemoteException
	{
		Object service = services.get(serviceName.toUpperCase());
		if (service == null)
			throw new MXSystemException("system", "noservice", new Object[] {serviceName});
		return service;
	}

	/**
	 * The user of a login: the server's users are the users of its database
	 * (mxe.db.url), so a connection is opened with the name and password.
	 */
	public UserInfo getUserInfo(String userName, String password) throws MXException, RemoteException
	{
		try
		{
			// The connection is only a check of the name and password and is closed at once. Any
			// SQLException is reported as an invalid user.
			DriverManager.getConnection(config.getProperty("mxe.db.url"), userName, password).close();
		}
		catch (SQLException e)
		{
			throw new MXAccessException("access", "invaliduser", e);
		}
		return new UserInfo(userName.toUpperCase(), userName.toUpperCase(), "EN");
	}

	public Object lookupLocal(String serviceName) throws MXException, RemoteException
	{
		return lookup(serviceName);
	}

	/** The server's variables (MAXVARS). */
	public MaxVars getMaxVar()
	{
		// A new MaxVars on every call.
		return new MaxVars(dbManager);
	}

	/** A new set of the object for that user. */
	public MboSetRemote getMboSet(String objectName, UserInfo userInfo) throws MXException, RemoteException
	{
		return MboSet.create(objectName, userInfo);
	}

	/** Keeps a cache of definitions under its name. */
	public void addToMaximoCache(String name, MaximoCache cache) throws RemoteException
	{
		caches.put(name, cache);
	}

	/** The cache of that name, or null. */
	public MaximoCache getMaximoCache(String name) throws RemoteException
	{
		return (MaximoCache) caches.get(name);
	}

	/** Reloads the cache of that name (this server is the only one). */
	public void reloadMaximoCache(String name, boolean allServers) throws MXException, RemoteException
	{
		MaximoCache cache = getMaximoCache(name);
		if (cache == null)
			throw new MXSystemException("system", "nocache", new Object[] {name});
		cache.reload();
	}

	/** The event topics listeners register on. */
	public static EventTopicTree getEventTopicTree()
	{
		return eventTopicTree;
	}

	/** Decrypts the encrypted values of the database (key mxe.security.cryptokey). */
	public MXCipher getMXCipher()
	{
		return cipher;
	}
}
