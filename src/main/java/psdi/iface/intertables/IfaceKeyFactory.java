package psdi.iface.intertables;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import psdi.iface.mic.IfaceColumnInfo;
import psdi.iface.mic.MicSetInfo;

/**
 * The key columns of the objects of integration objects, as the rows of
 * their interface tables are told apart.
 */
public class IfaceKeyFactory
{
	// "intobject|object" -> IfaceKeys
	private static HashMap keys = new HashMap();

	/** The key columns of one object of an integration object. */
	public static class IfaceKeys
	{
		private List currentLevelKeys = new ArrayList();

		/** The object's own key columns (IfaceColumnInfo). */
		public List getCurrentLevelKeys()
		{
			return currentLevelKeys;
		}
	}

	/** Records the key columns of each object (columns: object -> list of IfaceColumnInfo). */
	public static synchronized void loadIfaceTbKeys(String intObjectName, Map columns, List micSetInfos)
	{
		for (int i = 0; i < micSetInfos.size(); i++)
		{
			String object = ((MicSetInfo) micSetInfos.get(i)).getObjectName();
			IfaceKeys k = new IfaceKeys();
			List cols = (List) columns.get(object);
			for (int j = 0; cols != null && j < cols.size(); j++)
				if (((IfaceColumnInfo) cols.get(j)).isKey())
					k.currentLevelKeys.add(cols.get(j));
			keys.put(intObjectName + "|" + object, k);
		}
	}

	/** The key columns of an object of an integration object, or null. */
	public static IfaceKeys getKeys(String intObjectName, MicSetInfo info)
	{
		return (IfaceKeys) keys.get(intObjectName + "|" + info.getObjectName());
	}
}
