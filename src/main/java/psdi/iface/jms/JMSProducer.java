package psdi.iface.jms;

import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import javax.jms.BytesMessage;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageProducer;
import javax.jms.Session;
import javax.naming.NamingException;

import psdi.util.MXApplicationException;
import psdi.util.MXException;
import psdi.util.logging.MXLogger;
import psdi.util.logging.MXLoggerFactory;

/**
 * A producer of messages on a queue or topic found by its JNDI name, on a
 * session of its own (made from the connection factory's cached connection)
 * or on one it is given. The subclasses make the session and the producer.
 */
public abstract class JMSProducer
{
	protected static final MXLogger integrationLogger = MXLoggerFactory.getLogger("maximo.jms");

	protected MessageProducer producer;
	protected Session session;
	protected Destination destinationHandle;
	protected Properties env;
	protected String conFactoryName;
	protected String destinationName;
	// txMode 1: the session is transacted and each message is committed
	private boolean transacted;

	public JMSProducer(String dest, String conFactName, int txMode, Properties env)
	{
		this.destinationName = dest;
		this.conFactoryName = conFactName;
		this.transacted = txMode == 1;
		this.env = env;
	}

	public JMSProducer(String dest, Session session, Properties env)
	{
		this.destinationName = dest;
		this.session = session;
		this.env = env;
	}

	/** Finds the destination and, with no session given, makes one. */
	protected void createClient() throws MXException, JMSException
	{
		try
		{
			destinationHandle = JMSConfig.getInstance(env).getDestination(destinationName);
		}
		catch (NamingException e)
		{
			integrationLogger.error(e.getMessage(), e);
			throw new MXApplicationException("iface", "jnditreesetuperr", new Object[] {destinationName});
		}
		if (session == null)
			createSession(transacted);
	}

	protected abstract void produceMessage(Message msg) throws JMSException;

	protected abstract void createSession(boolean transacted) throws MXException, JMSException;

	/** Sends the data as a bytes message with the properties (name -> value) as string properties. */
	public void send(byte[] data, Map props) throws MXException
	{
		try
		{
			BytesMessage msg = session.createBytesMessage();
			msg.writeBytes(data);
			for (Iterator it = props.entrySet().iterator(); it.hasNext();)
			{
				Map.Entry e = (Map.Entry) it.next();
				msg.setStringProperty((String) e.getKey(), e.getValue() == null ? null : e.getValue().toString());
			}
			produceMessage(msg);
			if (transacted)
				session.commit();
		}
		catch (JMSException e)
		{
			integrationLogger.error(e.getMessage(), e);
			throw new MXApplicationException("iface", "jmssystemerr");
		}
	}

	/** Closes the producer and the session it made (the connection stays cached). */
	public void close()
	{
		try
		{
			producer.close();
			if (conFactoryName != null)
				session.close();
		}
		catch (JMSException e)
		{
			integrationLogger.error(e.getMessage(), e);
		}
	}
}
