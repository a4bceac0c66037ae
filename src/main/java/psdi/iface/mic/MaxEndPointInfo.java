package psdi.iface.mic;

import java.util.HashMap;
import java.util.Map;

/**
 * An end point (MAXENDPOINT row): its handler and the handler's property
 * values (MAXENDPOINTDTL), secure ones decrypted.
 */
public class MaxEndPointInfo
{
	private String endPointName;
	private String description;
	private String handlerName;
	private Map properties = new HashMap();

	public MaxEndPointInfo(String endPointName, String description, String handlerName)
	{
		this.endPointName = endPointName;
		this.description = description;
		this.handlerName = handlerName;
	}

	public String getHandlerName()
	{
		return handlerName;
	}

	public void setProperty(String property, String value)
	{
		properties.put(property, value);
	}

	/** Property name -> value. */
	public Map getProperties()
	{
		return properties;
	}
}
