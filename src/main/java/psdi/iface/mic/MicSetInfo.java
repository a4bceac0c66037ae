package psdi.iface.mic;

import java.util.ArrayList;
import java.util.List;

/**
 * One object of an integration object (structure): its place in the
 * hierarchy, its keys and its columns (IfaceColumnInfo).
 */
public class MicSetInfo implements java.io.Serializable, Cloneable
{
	private String intObjectName;
	private String objectName;
	private String parentObjName;
	private String relation;
	private int objectOrder;
	private int processOrder;
	private boolean merge;
	private boolean selfReferencing;
	private boolean multiPathReachable;
	private String[] altKeys;
	private MicSetInfo parentInfo;
	private List children = new ArrayList();
	private List columns;
	private List keys = new ArrayList();

	public MicSetInfo(String intObjectName)
	{
		this.intObjectName = intObjectName;
	}

	/** A copy sharing the children, keys and columns of this one. */
	public Object clone() throws CloneNotSupportedException
	{
		return super.clone();
	}

	public String getIntObjectName()
	{
		return intObjectName;
	}

	public String getObjectName()
	{
		return objectName;
	}

	public void setObjectName(String objectName)
	{
		this.objectName = objectName;
	}

	public String getParentObjName()
	{
		return parentObjName;
	}

	public void setParentObjName(String parentObjName)
	{
		this.parentObjName = parentObjName;
	}

	/** The relationship from the parent object to this one. */
	public String getRelation()
	{
		return relation;
	}

	public void setRelation(String relation)
	{
		this.relation = relation;
	}

	public void setObjectOrder(int objectOrder)
	{
		this.objectOrder = objectOrder;
	}

	public void setProcessorder(int processOrder)
	{
		this.processOrder = processOrder;
	}

	public void setIsMerge(int merge)
	{
		this.merge = merge == 1;
	}

	public boolean isMerge()
	{
		return merge;
	}

	public void setSelfReferencing(int selfReferencing)
	{
		this.selfReferencing = selfReferencing == 1;
	}

	public boolean isSelfReferencing()
	{
		return selfReferencing;
	}

	public void setMultiPathReachable(boolean multiPathReachable)
	{
		this.multiPathReachable = multiPathReachable;
	}

	public void setAltKeys(String[] altKeys)
	{
		this.altKeys = altKeys;
	}

	public String[] getAltKeys()
	{
		return altKeys;
	}

	public boolean isAltKey(String name)
	{
		for (int i = 0; altKeys != null && i < altKeys.length; i++)
			if (altKeys[i].equalsIgnoreCase(name))
				return true;
		return false;
	}

	/** True for the top object of the structure (no parent). */
	public boolean isPrimaryTable()
	{
		return parentObjName == null;
	}

	public void addChildren(MicSetInfo child)
	{
		children.add(child);
	}

	public List getChildren()
	{
		return children;
	}

	public MicSetInfo getParentInfo()
	{
		return parentInfo;
	}

	public void setParentInfo(MicSetInfo parentInfo)
	{
		this.parentInfo = parentInfo;
	}

	public void setColumns(List columns)
	{
		this.columns = columns;
	}

	public void addKeyInfo(IfaceColumnInfo key)
	{
		keys.add(key);
	}

	/** The key columns (IfaceColumnInfo) the object is found by. */
	public List getKeyInfo()
	{
		return keys;
	}
}
