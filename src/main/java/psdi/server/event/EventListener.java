package psdi.server.event;

/**
 * A listener of event topics (EventTopicTree), told of the events published on
 * the topics it is registered on.
 */
public interface EventListener
{
	/** An event published on a topic the listener is registered on (for a business object: the object). */
	void eventAction(String topic, Object event);
}
