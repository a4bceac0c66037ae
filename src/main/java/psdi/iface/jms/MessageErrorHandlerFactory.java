package psdi.iface.jms;

import java.util.HashMap;

/**
 * The handlers of messages in error, one per queue, made again when the
 * queue configuration changes.
 */
public class MessageErrorHandlerFactory
{
	private static MessageErrorHandlerFactory instance = new MessageErrorHandlerFactory();

	// queue name -> handler
	private HashMap handlers = new HashMap();

	public static MessageErrorHandlerFactory getInstance()
	{
		return instance;
	}

	/** Drops the handlers; they are made again from the new configuration. */
	public synchronized void refreshErrorHandlers()
	{
		handlers.clear();
	}
}
