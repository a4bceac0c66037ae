package psdi.iface.jms;

import java.util.HashMap;
import java.util.Properties;

/**
 * The producers of messages kept for one connection factory in one JNDI
 * environment; one pool per factory and environment.
 */
public class JMSProducerPool
{
	// factory name + environment -> pool
	private static HashMap pools = new HashMap();

	private String confactName;
	private Properties env;

	private JMSProducerPool(String confactName, Properties env)
	{
		this.confactName = confactName;
		this.env = env;
	}

	/** The pool of that factory and environment, made on first use. */
	public static synchronized JMSProducerPool getInstance(String confactName, Properties env)
	{
		String key = confactName + "|" + env;
		JMSProducerPool pool = (JMSProducerPool) pools.get(key);
		if (pool == null)
		{
			pool = new JMSProducerPool(confactName, env);
			pools.put(key, pool);
		}
		return pool;
	}

	/** Forgets every pool (the queue configuration is read again). */
	public static synchronized void closeAll()
	{
		pools.clear();
	}
}
