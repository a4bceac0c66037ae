package psdi.iface.proc;

/**
 * What a replace or set rule puts in a field (MAXREPLACEPROC row): a value of
 * some type, possibly read through a relation of another object.
 */
public class MaxReplaceProcInfo
{
	private String value;
	private String valueType;
	private String mboTbName;
	private String relation;
	private boolean replaceNull;

	public String getValue() { return value; }
	public void setValue(String value) { this.value = value; }
	public String getValueType() { return valueType; }
	public void setValueType(String valueType) { this.valueType = valueType; }
	public void setMboTbName(String mboTbName) { this.mboTbName = mboTbName; }
	public void setRelation(String relation) { this.relation = relation; }
	public void setReplaceNull(int replaceNull) { this.replaceNull = replaceNull == 1; }
	public boolean isReplaceNull() { return replaceNull; }
}
