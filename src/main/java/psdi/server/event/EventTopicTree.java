package psdi.server.event;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The server's event topics ("maximo.<object>.add|update|delete"...) and the
 * listeners registered on each, every registration known by its id.
 */
public class EventTopicTree
{
	// topic -> (Integer id -> listener)
	private HashMap topics = new HashMap();
	private int nextId = 1;

	/** Registers the listener on the topic; returns the id of the registration. */
	public synchronized int register(String topic, EventListener listener)
	{
		LinkedHashMap listeners = (LinkedHashMap) topics.get(topic);
		if (listeners == null)
		{
			listeners = new LinkedHashMap();
			topics.put(topic, listeners);
		}
		int id = nextId++;
		listeners.put(new Integer(id), listener);
		return id;
	}

	/** Removes the registration of that id from the topic. */
	public synchronized void unregister(String topic, int id)
	{
		LinkedHashMap listeners = (LinkedHashMap) topics.get(topic);
		if (listeners != null)
			listeners.remove(new Integer(id));
	}

	/** The id of the registration of a listener equal to this one on the topic, or -1. */
	public synchronized int getEventTopicId(String topic, EventListener listener)
	{
		LinkedHashMap listeners = (LinkedHashMap) topics.get(topic);
		if (listeners != null)
			for (Iterator it = listeners.entrySet().iterator(); it.hasNext();)
			{
				Map.Entry entry = (Map.Entry) it.next();
				if (entry.getValue().equals(listener))
					return ((Integer) entry.getKey()).intValue();
			}
		return -1;
	}

	/** Tells each listener registered on the topic of the event. */
	public void publish(String topic, Object event)
	{
		Object[] listeners;
		synchronized (this)
		{
			LinkedHashMap registered = (LinkedHashMap) topics.get(topic);
			if (registered == null)
				return;
			listeners = registered.values().toArray();
		}
		for (int i = 0; i < listeners.length; i++)
			((EventListener) listeners[i]).eventAction(topic, event);
	}
}
