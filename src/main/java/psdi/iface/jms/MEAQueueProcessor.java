package psdi.iface.jms;

import java.util.HashMap;

import psdi.util.MXApplicationException;
import psdi.util.MXException;

/**
 * Writes integration messages to the queues of MAXQUEUE (the "QUEUE" cache).
 */
public class MEAQueueProcessor
{
	/**
	 * Sends the data to the queue (its JNDI name) with the properties; the
	 * send is committed at once when transacted.
	 */
	public void writeToQueue(byte[] data, HashMap props, String queueName, boolean transacted) throws MXException
	{
		QueueConfig cfg = LoadQueueConfig.getInstance().getQueueConfig(queueName);
		if (cfg == null)
			throw new MXApplicationException("iface", "jnditreesetuperr", new Object[] {queueName});
		JMSQueueSender sender = new JMSQueueSender(queueName, cfg.getConfactName(), transacted ? 1 : 0, cfg.getEnv());
		try
		{
			sender.send(data, props);
		}
		finally
		{
			sender.close();
		}
	}
}
