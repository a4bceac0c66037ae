package psdi.mbo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * The data dictionary's description of one object (a MAXOBJECT row and its
 * attributes).
 */
public class MboSetInfo implements java.io.Serializable
{
	private String objectName;
	private String className;
	private boolean persistent;
	private String serviceName;
	private LinkedHashMap attributes = new LinkedHashMap();
	private boolean internal;
	private String uniqueIDName;

	MboSetInfo(String objectName, String className, boolean persistent, String serviceName)
	{
		this.objectName = objectName.toUpperCase();
		this.className = className;
		this.persistent = persistent;
		this.serviceName = serviceName;
	}

	void addAttribute(MboValueInfo info)
	{
		attributes.put(info.getName(), info);
	}

	public String getObjectName()
	{
		return objectName;
	}

	public String getClassName()
	{
		return className;
	}

	public boolean isPersistent()
	{
		return persistent;
	}

	/** The service that serves sets of this object, or null. */
	public String getServiceName()
	{
		return serviceName;
	}

	/** The attributes, an Iterator of MboValueInfo. */
	public Iterator getAttributes()
	{
		return attributes.values().iterator();
	}

	/** The attribute of that name (any case), or null. */
	public MboValueInfo getMboValueInfo(String attributeName)
	{
		return (MboValueInfo) attributes.get(attributeName.toUpperCase());
	}

	/** The names of the primary-key attributes in key order. */
	public String[] getKeyAttributes()
	{
		ArrayList keys = new ArrayList();
		for (int seq = 1; ; seq++)
		{
			String found = null;
			for (Iterator it = getAttributes(); it.hasNext();)
			{
				MboValueInfo info = (MboValueInfo) it.next();
				if (info.getKeySeq() == seq)
					found = info.getName();
			}
			if (found == null)
				break;
			keys.add(found);
		}
		return (String[]) keys.toArray(new String[keys.size()]);
	}

	void setInternal(boolean internal)
	{
		this.internal = internal;
	}

	/** True for an object of the system itself (MAXOBJECT.internal), which integration leaves alone. */
	public boolean isInternal() throws java.rmi.RemoteException
	{
		return internal;
	}

	void setUniqueIDName(String uniqueIDName)
	{
		this.uniqueIDName = uniqueIDName;
	}

	/** The attribute that holds the unique id of a row (MAXOBJECT.uniquecolumnname), or null. */
	public String getUniqueIDName()
	{
		return uniqueIDName;
	}

	/** The attributes, an Enumeration of MboValueInfo. */
	public Enumeration getMboValuesInfo()
	{
		return Collections.enumeration(attributes.values());
	}
}
