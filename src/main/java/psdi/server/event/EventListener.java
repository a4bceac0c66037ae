package psdi.server.event;

/**
 * A listener of event topics (EventTopicTree), told of the events published on
 * the topics it is registered on.
 */
public interface EventListener
{
}
