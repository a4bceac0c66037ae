package psdi.iface.jms;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.jms.Connection;
import javax.jms.JMSException;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import psdi.util.MXApplicationException;
import psdi.util.MXException;
import psdi.util.logging.MXLogger;
import psdi.util.logging.MXLoggerFactory;

/**
 * Caches one started JMS connection per connection factory JNDI name. Each store is tied to one
 * environment, and stores are shared by provider URL and user id.
 */
public class JMSConnectionStore 
{
	//holds cached connection
	private Map connectionStore = new HashMap();
	//private variable to hold user environment properties
	private Properties env = null;
	
	/**
	 * Maps a "providerUrl|userid" key to its store. It is read and written only while holding the
	 * class lock.
	 */
	private static Map connectionFactoryStore = new HashMap();
	
	//store instance used
	private static JMSConnectionStore storeInstance = new JMSConnectionStore(null);
	
	//constants used to specify the type of connection required
	public static final int CONNECTION_PER_PROVIDER = 1;
	public static final int CONNECTION_PER_DESTINATION = 2;
	
	private static final MXLogger integrationLogger =
		MXLoggerFactory.getLogger("maximo.jms");
	
	//returns the singleton instance
	public static JMSConnectionStore getInstance(){ return storeInstance; }
	
	/**
	 * Returns JMSConnectionStore object for the specified environment
	 * @param env (Properties)
	 * @return JMSConnectionStore
	 */
	public static JMSConnectionStore getInstance(Properties env)
	{
		//if no env properties specified
		if(env == null)
			return getInstance();
		
		//class object used as the lock
		Class c = JMSConnectionStore.class;

		//synchronize
		synchronized(c){
			//construct a key out of provider url and userid
			
			String providerUrl = (String) env.get(InitialContext.PROVIDER_URL);
			// Only the provider URL and user id form the key. Envs that differ in any other
			// property share one store.
			String userid = (String) env.get(Context.SECURITY_PRINCIPAL);
			// For example, URL "p" and user "u" give "p|u". A missing property is concatenated as
			// the text "null", giving "p|null".
			String key = providerUrl + "|" + userid;
			
			//check if exists in cache
			JMSConnectionStore conStoreHandleForEnv = 
				(JMSConnectionStore) connectionFactoryStore.get(key);
			//if not in cache ; create one
			if(conStoreHandleForEnv == null){
				// The first env seen for a key is kept. Later calls with the same key reuse this
				// store and its env.
				conStoreHandleForEnv = new JMSConnectionStore(env);
				//add to cache
				connectionFactoryStore.put(key,conStoreHandleForEnv);
			}
			return conStoreHandleForEnv;
		}
	}
	
	/**
	 * Private, so stores come only from getInstance. A null env is the default store.
	 */
	private JMSConnectionStore(Properties env){
		this.env = env;
	}
    
    /**
     * @param conFactoryJNDIName
     * @return Connection for the connection factory
     * throws MXException 
     */   
    public synchronized QueueConnection getQueueConnection(String conFactoryJNDIName) 
        throws MXException {
         
        try{
        	//find connection key
            String key = null;
            
                // The key is the factory name alone, so queue and topic connections share one map.
                key = conFactoryJNDIName;
            

            //if connection is not in store ,
            QueueConnection conn = (QueueConnection) connectionStore.get(key);
            //create new connection and add to store
            if(conn == null){
                // Created and started while holding this store's lock, so concurrent callers for
                // one name get the same connection. It stays cached until clearCachedConnection.
                conn =  createQueueConnection(conFactoryJNDIName);
                connectionStore.put(key,conn);
            }
            
            return conn;
            
        }catch(NamingException e){
        	if(integrationLogger.isErrorEnabled())
        		integrationLogger.error(e.getMessage(),e);
        	// A lookup failure is reported with the JNDI name. The cause is only in the log.
        	Object[] params = {conFactoryJNDIName};
            throw new MXApplicationException("iface","jnditreesetuperr",params);        
        }catch(JMSException e){
        	if(integrationLogger.isErrorEnabled())
        		integrationLogger.error(e.getMessage(),e);
        	throw new MXApplicationException("iface","jmssystemerr");        
        }
    }

    /**
     * @param conFactoryJNDIName
     * @return TopicConnection for the connection factory
     * throws MXException 
     */   
    public synchronized TopicConnection getTopicConnection(String conFactoryJNDIName) 
        throws MXException {
         
        try{
        	//find connection key
            String key = null;
            
                key = conFactoryJNDIName;
            

            //if connection is not in store ,
            TopicConnection conn = (TopicConnection) connectionStore.get(key);
            //create new connection and add to store
            if(conn == null){
                conn =  createTopicConnection(conFactoryJNDIName);
                connectionStore.put(key,conn);
            }
            
            return conn;
            
        }catch(NamingException e){
        	if(integrationLogger.isErrorEnabled())
        		integrationLogger.error(e.getMessage(),e);
        	Object[] params = {conFactoryJNDIName};
            throw new MXApplicationException("iface","jnditreesetuperr",params);        
        }catch(JMSException e){
        	if(integrationLogger.isErrorEnabled())
        		integrationLogger.error(e.getMessage(),e);
        	throw new MXApplicationException("iface","jmssystemerr");        
        }
    }

    /**
     * @param conFactName
     */   
    synchronized void clearCachedConnection(String conFactName){
    	if(integrationLogger.isInfoEnabled()){
    		integrationLogger.info("Clearing cached connection for env " + env + " with jndi name=" + conFactName);
    	}
        try{
        	// The cached factory is dropped first, so the next request does a fresh lookup. A
        	// naming failure here is only logged and the connection is still closed.
        	JMSConfig.getInstance(env).clearCachedConnectionFactory(conFactName);
        }catch(NamingException ne){
        	if(integrationLogger.isErrorEnabled())
        		integrationLogger.error(ne.getMessage(),ne);
        }
        //close old connection
        closeConnection(conFactName);        
    }
    
    /**
     * @param key
     */   
    private synchronized void closeConnection(String key){
        try {
        	if(integrationLogger.isInfoEnabled())
        		integrationLogger.info("closing connection for key " + key);
            // Removed before closing, so a failed close still leaves the name empty and the next
            // request builds a new connection.
            final Connection conn = (Connection) connectionStore.remove(key);
            // A name with no cached connection does nothing.
            if(conn == null) return;
            
            	conn.close();
        } catch (final Exception e) {
        	if(integrationLogger.isErrorEnabled())
        		integrationLogger.error(e.getMessage(),e);
        	// Close failures are logged and swallowed and never reach the caller.
        	integrationLogger.info("failed to close JMS Connection for " + key);            
        }
    }

    /**
     * @param conFactoryJNDIName
     * @return QueueConnection
     * @throws NamingException
     * @throws JMSException
     */
    private QueueConnection createQueueConnection(String conFactoryJNDIName)
        throws NamingException, JMSException {
            
        //connection fac name is also the key
        QueueConnectionFactory conFactory = (QueueConnectionFactory) 
        	JMSConfig.getInstance(env).getConnectionFactory(conFactoryJNDIName);
            
        //get connection
        final QueueConnection queueCon = conFactory.createQueueConnection();
                        
        //start connection
        queueCon.start();
        
        // The connection is started before it is cached, so consumers on its sessions receive
        // without another start call.
        return queueCon;
    }

    /**
     * @param conFactoryJNDIName
     * @return TopicConnection
     * @throws NamingException
     * @throws JMSException
     */
    private TopicConnection createTopicConnection(String conFactoryJNDIName)
        throws NamingException, JMSException {
            
        //connection fac name is also the key
        TopicConnectionFactory conFactory = (TopicConnectionFactory) 
        		JMSConfig.getInstance(env).getConnectionFactory(conFactoryJNDIName);
            
        //get connection
        final TopicConnection topicCon = conFactory.createTopicConnection();
                        
        //start connection
        topicCon.start();
        
        return topicCon;
    }

}
