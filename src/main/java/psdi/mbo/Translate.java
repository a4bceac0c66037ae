package psdi.mbo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Translates the values of synonym domains (SYNONYMDOMAIN) between the
 * external values users see and the internal values the code tests.
 */
public class Translate implements java.io.Serializable
{
	// domainid -> list of {internal, external, default flag}
	private HashMap domains = new HashMap();

	void addSynonym(String domainId, String internal, String external, boolean isDefault)
	{
		ArrayList rows = (ArrayList) domains.get(domainId.toUpperCase());
		if (rows == null)
		{
			rows = new ArrayList();
			domains.put(domainId.toUpperCase(), rows);
		}
		rows.add(new Object[] {internal, external, Boolean.valueOf(isDefault)});
	}

	boolean isSynonymDomain(String domainId)
	{
		return domains.containsKey(domainId.toUpperCase());
	}

	private ArrayList getRows(String domainId)
	{
		ArrayList rows = (ArrayList) domains.get(domainId.toUpperCase());
		return rows == null ? new ArrayList() : rows;
	}

	/**
	 * The internal value of an external value of the domain, or null when the
	 * value is not in the domain.
	 */
	public String toInternalString(String domainId, String externalValue) throws java.rmi.RemoteException
	{
		ArrayList rows = getRows(domainId);
		for (int i = 0; i < rows.size(); i++)
		{
			Object[] row = (Object[]) rows.get(i);
			if (row[1].equals(externalValue))
				return (String) row[0];
		}
		return null;
	}

	public String toInternalString(String domainId, String externalValue, MboRemote mbo) throws java.rmi.RemoteException
	{
		return toInternalString(domainId, externalValue);
	}

	/**
	 * The external values of an internal value, as an SQL list of quoted
	 * values: 'A','B'.
	 */
	public String toExternalList(String domainId, String internalValue)
	{
		return toExternalList(domainId, new String[] {internalValue});
	}

	public String toExternalList(String domainId, String[] internalValues)
	{
		StringBuffer list = new StringBuffer();
		ArrayList rows = getRows(domainId);
		for (int i = 0; i < rows.size(); i++)
		{
			Object[] row = (Object[]) rows.get(i);
			for (int j = 0; j < internalValues.length; j++)
				if (row[0].equals(internalValues[j]))
					list.append(list.length() > 0 ? "," : "").append("'").append(((String) row[1]).replaceAll("'", "''")).append("'");
		}
		return list.toString();
	}

	/**
	 * The default external value of an internal value, or its first external
	 * value, or null.
	 */
	public String toExternalDefaultValue(String domainId, String internalValue, MboRemote mbo)
	{
		String first = null;
		ArrayList rows = getRows(domainId);
		for (int i = 0; i < rows.size(); i++)
		{
			Object[] row = (Object[]) rows.get(i);
			if (!row[0].equals(internalValue))
				continue;
			if (((Boolean) row[2]).booleanValue())
				return (String) row[1];
			if (first == null)
				first = (String) row[1];
		}
		return first;
	}
}
