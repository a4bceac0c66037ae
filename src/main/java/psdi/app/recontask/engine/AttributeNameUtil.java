package psdi.app.recontask.engine;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Utility class to perform operations on asset attribute names.
 *  
 */
public class AttributeNameUtil {

	
	/**
	 * String containing name of recon asset object.
	 */
	public static final String OBJECT_ASSET = "ASSET";

	
	/**
	 * String containing name of recon asset specs object.
	 */
	public static final String OBJECT_ASSETSPEC = "ASSETSPEC";


	/**
	 * Returns the attribute name from the object/attribute name.
	 * 
	 * @param objectAttribute object/attribute name.
	 * @return name only.
	 */
	public static String getAttributeName(String objectAttribute) {

		// Without a dot indexOf gives -1, so the whole string comes back; "ASSET.SERIALNUM" gives
		// "SERIALNUM".
		return objectAttribute.substring(objectAttribute.indexOf('.') + 1);
	}

	
	/**
	 * Returns the name object name from the object/attribute name.
	 * 
	 * @param objectAttribute object/attribute name.
	 * @return object name. 
	 */
	public static String getObjectName(String objectAttribute) {
		
		int dotPos = objectAttribute.indexOf('.');
		
		// A missing dot or a dot in first position is rejected.
		if(dotPos <= 0)
			throw new IllegalArgumentException();
		
		return objectAttribute.substring(0, dotPos);
	}
	/**
	 * Split an object/attribute name into an object name and an 
	 * attribute name.
	 * 
	 * @param objectAttribute object/attribute name.
	 * @return array of two names - object name first, attribute second.
	 */
	public static String[] splitObjectAndAttribute (String objectAttribute) {
		
		int dotPos = objectAttribute.indexOf('.');
		if(dotPos <= 0)
			throw new IllegalArgumentException();
		
		String[] results = new String[2];
		
		results[0] = objectAttribute.substring(0, dotPos);
		// Only the first dot splits, so "ASSET.A.B" gives "ASSET" and "A.B".
		results[1] = objectAttribute.substring(dotPos+1);
		
		return results;
	}

	
	/**
	 * Returns an indication of whether the object referred to by the
	 * specified name is a recon asset specification object.
	 *  
	 * @param objectAttribute object/attribute name.
	 * @return TRUE, if this can be an asset specs object attribute; FALSE, otherwise. 
	 */
	public static boolean isAssetSpec(String objectAttribute) {

		// The test is case sensitive, and any object name other than exactly "ASSET" counts as a
		// spec.
		return !getObjectName(objectAttribute).equals(OBJECT_ASSET);
	}

	
	/**
	 * Add a name to a set of attribute names.
	 * 
	 * @param attributeSet set of attribute names.
	 * @param attributeName name to add to attribute set.
	 */
	public static void addAttributeName (Set attributeSet, String attributeName) {
		
		if (!attributeSet.contains(attributeName)) {
			attributeSet.add(attributeName);
		}
	}
	

	/**
	 * Returns the name with its leading 'ASSETSPEC'-length prefix removed.
	 * 
	 * @param name
	 * @return name with 'ASSETSPEC' stripped.
	 */
	public static String stripAssetSpecPrefix(String name) {

		// Removes the first nine characters without checking them; shorter names throw
		// StringIndexOutOfBoundsException.
		return name.substring(OBJECT_ASSETSPEC.length());
	}

	
	/**
	 * Returns the attribute name of an asset specification from an object/attribute name.
	 * 
	 * @param objectAttribute object/attribute name.
	 * @return name only.
	 */
	public static String getAssetSpecAttribute(String objectAttribute) {

		return getSpecAttribute (objectAttribute, OBJECT_ASSETSPEC);
	}

	/**
	 * Returns the part of an object spec object/attribute name that
	 * follows the spec object name.
	 * 
	 * @param objectAttribute object/attribute name.
	 * @param objectSpecName name of spec object
	 * @return remaining name or an empty string if the passed in 
	 * objectAttribute does not start with the spec object name 
	 */
	public static String getSpecAttribute(String objectAttribute, String objectSpecName) {
        
		// Appending "." lets a spec name given with a trailing dot match a name that equals the
		// bare spec name.
		String objectAttUC = objectAttribute + ".";
		
        // The prefix test ignores case, but the cut is by length, so "assetspec1001.CPU" gives
        // "1001.CPU".
        if (StringUtil.startsWithIgnoreCase(objectAttUC, objectSpecName)) 
            return (objectAttribute.substring(objectSpecName.length()));
        else 
            return "";
    }

	
	/**
	 * Returns an indication of whether the specified object.attribute name is in
	 * the specified set of attribute names.
	 * 
	 * @param objectAttribute object/attribute name to be found.
	 * @param attributes set names to be searched.
	 * @return TRUE, if found; FALSE, otherwise.
	 */
	public static boolean hasAttribute(String objectAttribute, Set attributes) {
		
		if (attributes.contains(objectAttribute))
			return true;
		else
			return false;
	}

	
	/**
	 * Returns an indication of whether the attribute name
	 * is for an asset specification.
	 * 
	 * @param objectAttribute object/attribute name.
	 * @return TRUE, if an asset spec attribute; FALSE, otherwise.
	 */
	public static boolean isAssetSpecAttribute(String objectAttribute) {
		
        // A bare "ASSETSPEC" gives "" here and so is not a spec attribute.
        return getAssetSpecAttribute(objectAttribute).length() > 0; 
	}


	/**
	 * Convert a set of object/attribute names to a set of attribute names.
	 * 
	 * @param attributeSet set of object/attribute names.
	 * @return set of attribute names.
	 */
	public static Set stripNamePrefixes(Set attributeSet) {
		
		int size = attributeSet.size();
		Set attributeNames = new HashSet(size);
		
		Iterator attributes = attributeSet.iterator();
  
		// Names differing only in object part collapse, so "ASSET.NAME" and "ASSETSPEC1001.NAME"
		// yield a single "NAME".
		for (int i = 0; i < size; i++) {
			
			String name = AttributeNameUtil.getAttributeName((String)attributes.next());			
			
			attributeNames.add(name); //stripped name
		}
        
		return attributeNames;
	}


}
