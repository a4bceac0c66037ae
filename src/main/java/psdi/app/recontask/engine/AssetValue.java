/*
 * Holds one asset row: attribute values, optional parallel units, object name, authorized flag and
 * the index of its unique id column. compareTo orders rows by object name, then by that id.
 */
package psdi.app.recontask.engine;

public class AssetValue {

	protected Object[] attributeValues = null;

	protected Object[] attributeUnits = null;

	protected boolean isAuthorizedAsset = true;
	
	protected String objectName = null;
	
	/**
	 * Position of the column read by getUniqueId; its value must parse as an int.
	 */
	protected int uniqueIdIndex;
	
	protected ReconExpression rule = null;
	
	public AssetValue(boolean isAuthorizedAsset, String objectName, int uniqueIdIndex, Object[] values) {
		super();
		this.isAuthorizedAsset = isAuthorizedAsset;
		this.objectName = objectName;
		this.uniqueIdIndex = uniqueIdIndex;
		setAllValues(values);
	}

	public AssetValue(boolean isAuthorizedAsset, String objectName, int uniqueIdIndex, Object[] values, Object[] units) {
		super();
		this.isAuthorizedAsset = isAuthorizedAsset;
		this.objectName = objectName;
		this.uniqueIdIndex = uniqueIdIndex;
		setAllValues(values);
		setAllUnits(units);
	}

	public Object getValue(int index) {
		return attributeValues[index];
	}

	public Object getUnit(int index) {
		if (attributeUnits != null)
			return attributeUnits[index];
		else
			return null;
	}

	/**
	 * True only for a non-empty unit; units must be Strings or the cast throws.
	 */
	public boolean hasUnit(int index) {
		if (attributeUnits != null && attributeUnits[index] != null
				&& ((String) attributeUnits[index]).length() != 0)
			return true;
		else
			return false;
	}

	public Object[] getAllValues() {
		return attributeValues;
	}

	public Object[] getAllUnits() {
		return attributeUnits;
	}

	/**
	 * Copies element by element into a new array, so later changes to the caller's array do not
	 * reach this row.
	 */
	protected void setAllValues(Object[] values) {
		this.attributeValues = new Object[values.length];
		for (int idx = 0; idx < values.length; idx++)
			this.attributeValues[idx] = values[idx];
	}

	protected void setAllUnits(Object[] units) {
		this.attributeUnits = new Object[units.length];
		for (int idx = 0; idx < units.length; idx++)
			this.attributeUnits[idx] = units[idx];
	}
	
	public boolean isAuthorizedAsset() {
		return isAuthorizedAsset;
	}
	
	/**
	 * Compare two AssetValue objects according to their object names
	 * and then their unique Ids.
	 * 
	 * @param anotherAssetValue
	 * @return int
	 */
	public int compareTo(AssetValue anotherAssetValue) {

		if (anotherAssetValue == null)
			throw new IllegalArgumentException();

		if (this == anotherAssetValue)
			return 0;
		
		// A null object name sorts before any non-null one; two null names fall through to the id
		// comparison.
		if (objectName != null && anotherAssetValue.objectName == null)
			return 1;
		
		if (objectName == null && anotherAssetValue.objectName != null)
			return -1;
		
		if (objectName != null && anotherAssetValue.objectName != null) {
			int ret = objectName.compareTo(anotherAssetValue.objectName);
			if (ret != 0)
				return ret;
		}
		// Ids 12 and 7 give 5, so this row sorts after the other.
		return getUniqueId() - anotherAssetValue.getUniqueId();
	}
	
	public int getUniqueId() {
		// Parses the value's text, so 42 and "42" both give 42; non-numeric text throws
		// NumberFormatException.
		return Integer.parseInt(getValue(uniqueIdIndex).toString());
	}
	
	public ReconExpression getRule() {
		return rule;
	}
	
	public void setRule(ReconExpression rule) {
		this.rule = rule;
	}
	
	public String getObjectName() {
		return objectName;
	}
	
}
