package psdi.iface.mic;

/**
 * Class which represents maxintpoint data
 */
public class MaxIntPointInfo 
{

	/**
	 * Holds if the interface is inbound
	 */
	private boolean isinbound;

	/**
	 * Holds the interface class name
	 */
	private String intPointClass;

	/**
	 * Holds the name of the object the interface is associated with
	 */
	private String intObjectName;

	/**
	 * Holds the interface pointname
	 */
	private String intPointName;

	/**
	 * Holds if the interface point has listener
	 */
	private boolean listener;

	/**
	 * Holds the message type
	 */
	private String messageType;

	/**
	 * Holds if the integration point is updates only
	 */
	private boolean updatesOnly;

	/**
	 * Return if the interface point is inbound
	 * @return isinbound : bolean
	 */
	public boolean isInbound()
	{
		return isinbound;
	}

	/**
	 * Return the interface class name
	 * @return intPointClass
	 */
	public String getIntPointClass()
	{
		return intPointClass;
	}

	/**
	 * Return the object we look at
	 * @return intObjectName
	 */
	public String getIntObjectName()
	{ 
		return intObjectName;
	}

	/**
	 * Return the interface point name
	 * @return intPointName
	 */
	public String getIntPointName()
	{
		return intPointName;
	}

	/**
	 * Return the boolean value if the interface point is listener
	 * @return listener : boolean
	 */
	public boolean isListener()
	{
		return listener;
	}

	/**
	 * Return the associated messageType with this interface point
	 * @return messageType
	 */
	public String getMessageType()
	{
		return messageType;
	}

	/**
	 * Return the properties updatesOnly is true or not
	 * @return updatesOnly : boolean
	 */
	public boolean isUpdatesOnly()
	{
		return updatesOnly;
	}

	/**
	 * To set the interface point is inbound or not
	 * @param value : int, 1 means true
	 */
	public void setIsinbound(int value)
	{
		// Only exactly 1 counts as true. 0, any other value, and a SQL NULL (read as 0 by getInt)
		// give false.
		isinbound = (value == 1);
	}

	/**
	 * Set the interface class name
	 * @param intPointClass
	 */
	public void setIntPointClass(String intPointClass)
	{
		// Left null when the database column is NULL.
		this.intPointClass = intPointClass;
	}

	/**
	 * Set the object name
	 * @param intObjectName
	 */
	public void setIntObjectName(String intObjectName)
	{
		this.intObjectName = intObjectName;
	}

	/**
	 * Set the interface point name
	 * @param intPointName
	 */
	public void setIntPointName(String intPointName)
	{
		this.intPointName = intPointName;
	}

	/**
	 * To set the interface point is listener
	 * @param value : int, 1 means true
	 */
	public void setListener(int value)
	{
		// Same rule as setIsinbound: only 1 enables the listener.
		listener = (value == 1);
	}

	/**
	 * Set the message type 
	 * @param messageType
	 */
	public void setMessageType(String messageType)
	{
		this.messageType = messageType;
	}

	/**
	 * To set the properties updatesonly to false or not
	 * @param  value : int, 1 means true
	 */
	public void setUpdatesOnly(int value)
	{
		// Only 1 means updates only.
		updatesOnly = (value == 1);
	}

}
