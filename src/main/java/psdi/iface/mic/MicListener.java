package psdi.iface.mic;

import psdi.server.event.EventListener;

/**
 * The integration's listener of the add, update and delete events of one
 * object (table); two listeners of the same table are equal.
 */
public class MicListener implements EventListener
{
	private String tableName;

	public MicListener(String tableName)
	{
		this.tableName = tableName;
	}

	public boolean equals(Object obj)
	{
		return obj instanceof MicListener && ((MicListener) obj).tableName.equalsIgnoreCase(tableName);
	}

	public int hashCode()
	{
		return tableName.toLowerCase().hashCode();
	}
}
