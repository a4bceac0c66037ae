package psdi.mbo;

import psdi.server.MXServer;
import psdi.util.MaxType;

/**
 * The data dictionary's description of one attribute (a MAXATTRIBUTE row).
 */
public class MboValueInfo implements java.io.Serializable
{
	private String name;
	private int type;
	private int length;
	private boolean required;
	private int keySeq;
	private String className;
	private String domainId;
	private String defaultValue;
	private String title;
	private boolean persistent = true;

	/** An attribute that is not in the dictionary (named with setAttributeName). */
	public MboValueInfo()
	{
	}

	MboValueInfo(String name, String maxType, int length, boolean required, int keySeq, String className,
			String domainId, String defaultValue, String title, boolean persistent)
	{
		this.name = name.toUpperCase();
		this.type = MaxType.getTypeAsInt(maxType);
		this.length = length;
		this.required = required;
		this.keySeq = keySeq;
		this.className = className;
		this.domainId = domainId;
		this.defaultValue = defaultValue;
		this.title = title == null ? this.name : title;
		this.persistent = persistent;
	}

	/** The attribute name in upper case. */
	public String getName()
	{
		return name;
	}

	public int getTypeAsInt()
	{
		return type;
	}

	public int getLength()
	{
		return length;
	}

	public boolean isRequired()
	{
		return required;
	}

	public boolean isKey()
	{
		return keySeq > 0;
	}

	int getKeySeq()
	{
		return keySeq;
	}

	public String getClassName()
	{
		return className;
	}

	public String getDomainId()
	{
		return domainId;
	}

	public String getDefaultValue()
	{
		return defaultValue;
	}

	public String getTitle()
	{
		return title;
	}

	public boolean isPersistent()
	{
		return persistent;
	}

	public void setAttributeName(String name)
	{
		this.name = name.toUpperCase();
		this.title = this.name;
	}

	public void setPersistent(boolean persistent)
	{
		this.persistent = persistent;
	}

	/** The column name of the attribute outside the object (interface tables): its name. */
	public String getAlias()
	{
		return name;
	}

	/** Whether the attribute has values per language: the dictionary keeps none. */
	public boolean isMLInUse()
	{
		return false;
	}

	/** The domain of the attribute, or null. */
	public DomainInfo getDomainInfo()
	{
		if (domainId == null)
			return null;
		return MXServer.getMXServer().getMaximoDD().getTranslator().isSynonymDomain(domainId) ? new SYNONYMDomainInfo(domainId)
				: new DomainInfo(domainId);
	}
}
