package psdi.iface.util;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * The naming context of the server hosting the integration gateway bean: its
 * provider URL and initial context factory (a java.naming.factory.initial
 * system property, when set, names the factory instead of the one given).
 */
public class EJBClientFactory
{
	private Context context;

	private EJBClientFactory(Context context)
	{
		this.context = context;
	}

	public static EJBClientFactory getInstance(String providerURL, String ctxFactory, String userName, String password)
			throws NamingException
	{
		Hashtable env = new Hashtable();
		env.put(Context.INITIAL_CONTEXT_FACTORY, System.getProperty(Context.INITIAL_CONTEXT_FACTORY, ctxFactory));
		env.put(Context.PROVIDER_URL, providerURL);
		if (userName != null)
		{
			env.put(Context.SECURITY_PRINCIPAL, userName);
			env.put(Context.SECURITY_CREDENTIALS, password);
		}
		return new EJBClientFactory(new InitialContext(env));
	}

	/** The bean bound under that name. */
	public EJBClient getEJBClient(String jndiName) throws NamingException
	{
		return new EJBClient(context.lookup(jndiName));
	}
}
