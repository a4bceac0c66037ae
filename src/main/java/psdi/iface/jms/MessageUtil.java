package psdi.iface.jms;

/**
 * Helpers of integration messages.
 */
public class MessageUtil
{
	private static long counter = 0;

	/** An identifier no other message of this server has: time of day and a counter. */
	public static synchronized String generateUniqueID()
	{
		return System.currentTimeMillis() + "-" + (++counter);
	}
}
