package psdi.iface.mic;

/**
 * An outbound message made for an external system: its data as they are put
 * on the system's queue.
 */
public class ExternalDataInfo
{
	private byte[] queueData;

	public ExternalDataInfo(byte[] queueData)
	{
		this.queueData = queueData;
	}

	public byte[] getQueueData()
	{
		return queueData;
	}
}
