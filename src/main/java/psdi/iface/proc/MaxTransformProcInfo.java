package psdi.iface.proc;

/**
 * One part of a combine or split rule on a field (MAXTRANSFORMPROC with
 * MAXPROCCOLS): the field it takes from or gives to, in order.
 */
public class MaxTransformProcInfo
{
	private String fieldName;
	private int processOrder;
	private String transFieldName;
	private String transControlName;
	private String ifaceControl;
	private int fieldLength;
	private String combineType;

	public String getFieldName() { return fieldName; }
	public void setFieldName(String fieldName) { this.fieldName = fieldName; }
	public void setProcessOrder(int processOrder) { this.processOrder = processOrder; }
	public String getTransFieldName() { return transFieldName; }
	public void setTransFieldName(String transFieldName) { this.transFieldName = transFieldName; }
	public void setTransControlName(String transControlName) { this.transControlName = transControlName; }
	public void setIfaceControl(String ifaceControl) { this.ifaceControl = ifaceControl; }
	public void setFieldLength(int fieldLength) { this.fieldLength = fieldLength; }
	public int getFieldLength() { return fieldLength; }
	public void setCombineType(String combineType) { this.combineType = combineType; }
}
