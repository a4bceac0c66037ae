package psdi.iface.jms;

import java.util.HashMap;
import java.util.Properties;

import javax.jms.Destination;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * The JNDI context of one environment (initial context factory, provider
 * URL, user) and the connection factories found in it; one per environment.
 */
public class JMSConfig
{
	// environment -> JMSConfig
	private static HashMap configs = new HashMap();

	private Properties env;
	private InitialContext context;
	// JNDI name -> connection factory
	private HashMap factories = new HashMap();

	private JMSConfig(Properties env)
	{
		this.env = env;
	}

	/** The configuration of that environment (null: the default one). */
	public static synchronized JMSConfig getInstance(Properties env)
	{
		JMSConfig config = (JMSConfig) configs.get(env);
		if (config == null)
		{
			config = new JMSConfig(env);
			configs.put(env, config);
		}
		return config;
	}

	/** The connection factory bound under that JNDI name, looked up once. */
	public synchronized Object getConnectionFactory(String jndiName) throws NamingException
	{
		Object factory = factories.get(jndiName);
		if (factory == null)
		{
			factory = getContext().lookup(jndiName);
			factories.put(jndiName, factory);
		}
		return factory;
	}

	/** The queue or topic bound under that JNDI name. */
	public synchronized Destination getDestination(String jndiName) throws NamingException
	{
		return (Destination) getContext().lookup(jndiName);
	}

	/** Forgets the factory, so that the next use looks it up again. */
	public synchronized void clearCachedConnectionFactory(String jndiName) throws NamingException
	{
		factories.remove(jndiName);
	}

	private InitialContext getContext() throws NamingException
	{
		if (context == null)
			context = new InitialContext(env);
		return context;
	}
}
