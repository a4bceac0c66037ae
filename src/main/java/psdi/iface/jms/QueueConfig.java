package psdi.iface.jms;

import java.util.Properties;

import javax.naming.Context;

/**
 * The configuration of one integration queue (MAXQUEUE row): its connection
 * factory and the JNDI environment it is found in.
 */
public class QueueConfig
{
	private String queueName;
	private String confactName;
	private String emailAddr;
	private boolean sequential;
	private boolean inbound;
	private int maxTryCount;
	private Properties env = new Properties();

	public QueueConfig(String queueName, String initialCtxFactory, String confactName, String providerUrl, String emailAddr,
			boolean sequential, boolean inbound, int maxTryCount, String userid, String password)
	{
		this.queueName = queueName;
		this.confactName = confactName;
		this.emailAddr = emailAddr;
		this.sequential = sequential;
		this.inbound = inbound;
		this.maxTryCount = maxTryCount;
		if (initialCtxFactory != null)
			env.put(Context.INITIAL_CONTEXT_FACTORY, initialCtxFactory);
		if (providerUrl != null)
			env.put(Context.PROVIDER_URL, providerUrl);
		if (userid != null)
			env.put(Context.SECURITY_PRINCIPAL, userid);
		if (password != null)
			env.put(Context.SECURITY_CREDENTIALS, password);
	}

	/** The JNDI name of the queue's connection factory. */
	public String getConfactName()
	{
		return confactName;
	}

	/** The JNDI environment of the queue. */
	public Properties getEnv()
	{
		return env;
	}
}
