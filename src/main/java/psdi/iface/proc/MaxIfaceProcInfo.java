package psdi.iface.proc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A processing rule of an interface (MAXIFACEPROC row) on one object of an
 * int point: its type, when it applies, its conditions, its replace or
 * transform details and its child rules.
 */
public class MaxIfaceProcInfo
{
	private String ifaceName;
	private String ifaceType;
	private String intPoint;
	private String tableName;
	private boolean enabled;
	private String procName;
	private int processOrder;
	private String procType;
	private boolean insert;
	private boolean update;
	private boolean delete;
	private String parentProcName;
	private boolean parentApplied;
	private String procMessage;
	private List conditions;
	// field -> list of MaxReplaceProcInfo / MaxTransformProcInfo
	private HashMap replaceDetails;
	private HashMap transformDetails;
	private ArrayList childInfo = new ArrayList();

	public void setInterface(String ifaceName) { this.ifaceName = ifaceName; }
	public void setInterfaceType(String ifaceType) { this.ifaceType = ifaceType; }
	public void setIntPoint(String intPoint) { this.intPoint = intPoint; }
	public String getTableName() { return tableName; }
	public void setTableName(String tableName) { this.tableName = tableName; }
	public boolean isEnabled() { return enabled; }
	public void setEnabled(int enabled) { this.enabled = enabled == 1; }
	public String getProcName() { return procName; }
	public void setProcName(String procName) { this.procName = procName; }
	public void setProcessOrder(int processOrder) { this.processOrder = processOrder; }

	/** The type as the external value of domain IFACEPROCTYPE. */
	public String getProcType() { return procType; }
	public void setProcType(String procType) { this.procType = procType; }
	public void setIsInsert(int insert) { this.insert = insert == 1; }
	public void setIsUpdate(int update) { this.update = update == 1; }
	public void setIsDelete(int delete) { this.delete = delete == 1; }
	public boolean isInsert() { return insert; }
	public boolean isUpdate() { return update; }
	public boolean isDelete() { return delete; }

	/** A child rule runs when its parent applied (true) or when it did not (false). */
	public boolean isParentApplied() { return parentApplied; }
	public String getProcMessage() { return procMessage; }
	public void setParentProcName(String parentProcName) { this.parentProcName = parentProcName; }
	public void setIsParentApplied(int parentApplied) { this.parentApplied = parentApplied == 1; }
	public void setProcMessage(String procMessage) { this.procMessage = procMessage; }

	/** The conditions (MaxIfaceCondition) the rule applies under. */
	public List getConditions() { return conditions; }
	public void setConditions(List conditions) { this.conditions = conditions; }
	public HashMap getReplaceDetails() { return replaceDetails; }
	public void setReplaceDetails(HashMap details) { replaceDetails = details; }
	public HashMap getTransformDetails() { return transformDetails; }
	public void setTransformDetails(HashMap details) { transformDetails = details; }

	/** The child rules, in process order. */
	public ArrayList getChildInfo() { return childInfo; }
	public void setChildInfo(ArrayList children) { childInfo = children; }
	public void setChildInfo(MaxIfaceProcInfo child) { childInfo.add(child); }
}
