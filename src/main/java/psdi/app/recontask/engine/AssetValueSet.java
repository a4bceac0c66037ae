/*
 * Builds a table of asset rows in two phases. First, attribute names are registered as
 * case-insensitive column indexes. Then rows are added as AssetValue objects whose arrays must
 * match that column count. An ASSETID column for authorized assets, or a nodeid column otherwise,
 * sets the unique id index handed to each row.
 */
package psdi.app.recontask.engine;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

public class AssetValueSet {

	/**
	 * Upper-cased name to Integer column index, numbered from 0 in order of first registration.
	 */
	protected Map attributeNames = null;

	protected List values = null;

	protected boolean isAuthorizedAsset = true;
	
	/**
	 * Stays -1 until an id column is registered or set; rows built meanwhile cannot give a unique
	 * id.
	 */
	protected int uniqueIdIndex = -1;
	
	protected String objectName = null;
	
	public AssetValueSet(boolean isAuthorizedAsset) {
		super();
		this.isAuthorizedAsset = isAuthorizedAsset;
		attributeNames = new Hashtable();
		values = new ArrayList();
	}

	public AssetValueSet(boolean isAuthorizedAsset, int initialCapacity) {
		super();
		this.isAuthorizedAsset = isAuthorizedAsset;
		attributeNames = new Hashtable(initialCapacity);
		values = new ArrayList(initialCapacity);
	}

	public void setObjectName(String objectName) {
		this.objectName = objectName;
	}
	
	public boolean isAuthorizedAsset() {
		return isAuthorizedAsset;
	}
	
	
	public int getAttributeCount() {
		return attributeNames.size();
	}

	public int getIndexOfAttribute(String attributeName) {
		if (attributeName == null)
			throw new IllegalArgumentException("attributeName is null");
		// Lookup is by upper case, so assetid and ASSETID find the same column; an unknown name
		// throws NoSuchElementException.
		Integer attributeIndex = (Integer) attributeNames.get(attributeName.toUpperCase());
		if (attributeIndex != null)
			return attributeIndex.intValue();
		else
			throw new NoSuchElementException(attributeName);
	}

	public AssetValue getValue(int index) {
		return (AssetValue) values.get(index);
	}

	public int getValueCount() {
		return values.size();
	}

	public int[] addAttributes(String[] attributeNames) {
		
		int numNames = (attributeNames != null) ? attributeNames.length : 0;

		int[] ret = new int[numNames];
		
		for (int i = 0; i < numNames; i++)		    
		    ret[i] = addAttribute(attributeNames[i]);
		
		return ret;
	}
	
	public int addAttribute(String attributeName) {
		// Columns cannot change once rows exist, because rows were checked against the old count.
		if (!values.isEmpty())
			throw new IllegalArgumentException("the asset object structure is frozen");
		String attributeNameUC = attributeName.toUpperCase(); 
		// A duplicate keeps its first index: adding assetId, Name, ASSETID returns 0, 1, 0.
		if (!attributeNames.containsKey(attributeNameUC))
			this.attributeNames.put(attributeNameUC, new Integer(getAttributeCount()));

		int ret = getIndexOfAttribute(attributeName);
		
		if (isAuthorizedAsset()) {
			if (attributeName.equalsIgnoreCase("ASSETID"))
				uniqueIdIndex = ret;
		} else {
			if (attributeName.equalsIgnoreCase("nodeid"))
				uniqueIdIndex = ret;
		}
		return ret;
	}

	public void clearValues() {
		values.clear();
	}
	
	/**
	 * Each row copies the current uniqueIdIndex, so a later setUniqueIdIndex leaves existing rows
	 * unchanged.
	 */
	public void addValue(Object[] values) {
		if (values.length != getAttributeCount())
			throw new IllegalArgumentException(values.length
					+ " values added, should be " + getAttributeCount());
		this.values.add(new AssetValue(isAuthorizedAsset, objectName, uniqueIdIndex, values));
	}

	public void addValue(Object[] values, Object[] units) {
		// Without units this falls back to the values-only form, leaving the row's units null.
		if (units == null) {
			addValue(values);
			return;
		}
		if (values.length != getAttributeCount())
			throw new IllegalArgumentException(values.length
					+ " values added, should be " + getAttributeCount());
		if (units.length != getAttributeCount())
			throw new IllegalArgumentException(units.length
					+ " units added, should be " + getAttributeCount());
		this.values.add(new AssetValue(isAuthorizedAsset, objectName, uniqueIdIndex, values, units));
	}
	
	public void addValue(AssetValue valueContainer) {
		// Needs matching non-null object names on both sides; the row's column count is not
		// checked.
		if (valueContainer == null || valueContainer.getObjectName() == null || objectName == null || ! valueContainer.getObjectName().equals(objectName))
			throw new IllegalArgumentException();
		values.add(valueContainer);
	}

    /**
     * Preprocess the attributes value, 
     * 1. if the attribute is a string value, make the string trimmed and upper case if necessary
     * 2. if the attribute if a null value, then make the attribute value empty string
     * 
     * @param isTaskCaseSensitive
     */
	public void preprocessAttributes(boolean isTaskCaseSensitive) {
		for (int idxObject = 0; idxObject < getValueCount(); idxObject++) {

			// Get object - either leading or trailing object.
			AssetValue leadingObject = getValue(idxObject);
			// getAllValues returns the row's own array, so the writes below change the stored row
			// directly.
			Object[] allValues = leadingObject.getAllValues();

			// Process all attributes of this object.
			for (int idxAttribute = 0; idxAttribute < allValues.length; idxAttribute++) {

				String theValue = allValues[idxAttribute] == null ? null
						: allValues[idxAttribute].toString();

				// Change null values to the empty string.
				if (theValue == null) {

					// A null becomes an empty string, and " abc " becomes abc, or ABC when the
					// task is case insensitive.
					allValues[idxAttribute] = "";
				}
				else {

					// Case sensitivity determines whether the string is upper
					// cased.
					allValues[idxAttribute] = isTaskCaseSensitive ? theValue.trim()
							: theValue.trim().toUpperCase();
				}
			}
		}
	}

	public List getShallowCopyOValuesContainer() {
		// A new list holding the same AssetValue objects: reordering it leaves this set alone, but
		// row contents are shared.
		List clonedValues = new ArrayList(this.values.size());
		Iterator it = this.values.iterator();
		while (it.hasNext()) {
			clonedValues.add(it.next());
		}
		return clonedValues;
	}
	
	public Iterator iterator() {
		return values.iterator();
	}

	public void setUniqueIdIndex(int uniqueIdIndex) {
		this.uniqueIdIndex = uniqueIdIndex;
	}
	
}
