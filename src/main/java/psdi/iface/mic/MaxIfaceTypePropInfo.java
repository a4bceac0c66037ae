/*
 * Holds one interface-type property: a parameter name, its value, and whether it is an XML tag,
 * which is true only when the constructor receives 1.
 */
package psdi.iface.mic;

public class MaxIfaceTypePropInfo
{
	private String ifaceType;
	private boolean xmlTag;
	private String param;
	private String value;

	public MaxIfaceTypePropInfo(int isXMLTag, String param, String value)
	{
		this.xmlTag = (1 == isXMLTag);
		this.param = param;
		this.value = value;
	}

	public void setIfaceType(String ifaceType)
	{
		this.ifaceType = ifaceType;
	}

	public String getIfaceType()
	{
		return this.ifaceType;
	}

	public String getParam()
	{
		return this.param;
	}

	public String getValue()
	{
		return this.value;
	}

	public boolean isXmlTag()
	{
		return this.xmlTag;
	}
}
