/*
 * Holds one external system's settings through plain setters and getters: its end point name,
 * whether it is enabled, its inbound sequential and continuous queue names, its outbound queue
 * name and its interface type.
 */
package psdi.iface.mic;

/**
 * An external system (MAXEXTSYSTEM row): its end point, queues and
 * interface type.
 */
public class ExtSystemInfo
{
	private String systemName;
	private String endPointName;
	private boolean enabled;
	private String queueNameInSeq;
	private String queueNameInCont;
	private String queueNameOut;
	private String ifaceType;

	public void setSystemName(String systemName)
	{
		this.systemName = systemName;
	}

	public void setEndPointName(String endPointName)
	{
		this.endPointName = endPointName;
	}

	public String getEndPointName()
	{
		return endPointName;
	}

	/**
	 * Only the value 1 enables the system; 0, 2 or any other number leaves it disabled.
	 */
	public void setEnabled(int enabled)
	{
		this.enabled = enabled == 1;
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	public void setQueueNameInSeq(String queueNameInSeq)
	{
		this.queueNameInSeq = queueNameInSeq;
	}

	public String getQueueNameInSeq()
	{
		return queueNameInSeq;
	}

	public void setQueueNameInCont(String queueNameInCont)
	{
		this.queueNameInCont = queueNameInCont;
	}

	public String getQueueNameInCont()
	{
		return queueNameInCont;
	}

	public void setQueueNameOut(String queueNameOut)
	{
		this.queueNameOut = queueNameOut;
	}

	public void setIfaceType(String ifaceType)
	{
		this.ifaceType = ifaceType;
	}

	public String getIfaceType()
	{
		return ifaceType;
	}
}
