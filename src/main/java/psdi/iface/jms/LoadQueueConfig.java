package psdi.iface.jms;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import psdi.mbo.MaximoCache;
import psdi.server.MXServer;
import psdi.util.MXException;
import psdi.util.logging.MXLogger;
import psdi.util.logging.MXLoggerFactory;

/**
 * Cache named "QUEUE" holding one QueueConfig per maxqueue row, keyed by queue name.
 */
public class LoadQueueConfig implements MaximoCache  
{
	//queue config Map
	private Map queueMap = null;

	public static final String NAME = "QUEUE";	
	
	//connection taken to load the Queue config
	private Connection con = null;

	private static LoadQueueConfig loadQueueConfig = null;

	protected static final MXLogger integrationLogger = MXLoggerFactory
			.getLogger("maximo.integration");

	static {
		try {
			// Runs once at class initialisation. The constructor catches and logs every exception,
			// so an instance is still created.
			loadQueueConfig = new LoadQueueConfig();
		} catch (final SQLException sqe) {
			if (integrationLogger.isErrorEnabled())
				integrationLogger.error(sqe.getMessage(), sqe);
			integrationLogger.warn("unable to use Connection from pool:: No "
					+ "consumers will be started for Queue");
		}
	}

	private LoadQueueConfig() throws SQLException {

		try {
			queueMap = new HashMap();
			init();
			// Registration happens after the first load. If init throws, the instance is never
			// added to the cache.
			MXServer.getMXServer().addToMaximoCache(getName(), this);
			if (integrationLogger.isDebugEnabled()) {
				integrationLogger.debug("after loading config");
			}

		} catch (final Exception e) {
			if (integrationLogger.isErrorEnabled())
				integrationLogger.error(e.getMessage(), e);
		}
	}

	/**
	 * returns a single instance
	 * 
	 * @return LoadQueueConfig
	 */
	public static LoadQueueConfig getInstance() {
		return loadQueueConfig;
	}

	/**
	 * Loads the queue configuration.
	 */
	public void init() throws MXException{
		loadConfig();
	}

	/**
	 * Reloads the queue configuration and refreshes the error handlers.
	 */
	public void reload() throws MXException {
		// Error handlers are refreshed only after the new config is loaded, so they see it.
		loadConfig();
		// refresh error handlers
		MessageErrorHandlerFactory.getInstance().refreshErrorHandlers();
	
	}

    /**
     * Reloading by key does nothing. Only the full reload refreshes the config.
     */
    public void reload(String key) throws MXException{}
    
	/**
	 * returns the name of this cache
	 */
	public String getName() {
		return NAME;
	}

	/**
	 * returns a Map of queue name to QueueConfig
	 * 
	 * @return Map
	 */
	public synchronized Map getQueueConfig() {
		// Returns the live map, not a copy. A reload clears and refills it in place.
		return queueMap;
	}

	/**
	 * returns the QueueConfig for the given queue
	 * 
	 * @param queueName
	 * @return QueueConfig
	 */
	public synchronized QueueConfig getQueueConfig(String queueName) {
		return (QueueConfig) queueMap.get(queueName);
	}

	/**
	 * This function loads the queue configuration from maxqueue
	 */
	private synchronized void loadConfig() {

		// Cleared before the query. If the load fails, the map stays empty or partly filled, so
		// queues go unconfigured.
		queueMap.clear();
		PreparedStatement ps = null;
		try {
			// get system connection
			con = MXServer.getMXServer().getDBManager().getSystemConnection();

			con.getMetaData().getDatabaseProductName();
			
			ps = con.prepareStatement("select queuename, isinbound, issequential, qconfactjndiname, " +
					                  "inconfactory, providerurl, emailaddr, maxtrycount, userid, password " +
					                  "from maxqueue");
			
			// Pooled producers are closed only after the query succeeds, so a failed query leaves
			// them open.
			final ResultSet rs = ps.executeQuery();
			
			//CLOSE OLD values
			JMSProducerPool.closeAll();
			
			//VALUES FROM DB : TO BE DE-CRYPTED
			byte[] crypPass = null;
			
			while (rs.next()) {
				
				String consumerId = null;
				final String queueName = rs.getString(1);
				int inbound = rs.getInt(2);
				int issequential = rs.getInt(3);
				String qConFactory = rs.getString(4);
				String iniConFactory = rs.getString(5);
				String providerUrl = rs.getString(6);
				String emailAddr = rs.getString(7);
				int maxtryCount = rs.getInt(8);
				String userid = rs.getString(9);
				crypPass = rs.getBytes(10);
				String password = null;
				// wasNull refers to the last column read, so the password must be the last
				// getBytes before it. A NULL password stays null instead of being decrypted.
				if(rs.wasNull()){ password = null;}
				else					
					password = MXServer.getMXServer().getMXCipher().decData(crypPass);

				// Only the value 1 means true. Any other value, including SQL NULL read as 0,
				// means false.
				QueueConfig queueCfg = new QueueConfig(queueName, iniConFactory, qConFactory, providerUrl,
						emailAddr, (issequential==1)?true:false, (inbound==1)?true:false, maxtryCount, userid, password);
				// Duplicate queue names keep the last row read.
				queueMap.put(queueName, queueCfg);
				
				//add an entry into JMSProducerPool
				JMSProducerPool.getInstance(queueCfg.getConfactName(), queueCfg.getEnv());
			}

		} catch (final Exception e) {
			// A failure on any row stops the load. Rows already read stay in the map.
			if (integrationLogger.isErrorEnabled())
				integrationLogger.error(e.getMessage(), e);
			integrationLogger.warn("unable to load config for Queue:: No consumers will be started");

		} finally {
			try {
				if (ps != null) {
					ps.close();
				}
			} catch (final Exception e) {
				if (integrationLogger.isErrorEnabled())
					integrationLogger.error(e.getMessage(), e);
			}
		}

	}
	

}
