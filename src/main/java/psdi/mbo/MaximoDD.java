package psdi.mbo;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * The data dictionary: objects (MAXOBJECT), their attributes (MAXATTRIBUTE),
 * relationships (MAXRELATIONSHIP) and synonym domains (SYNONYMDOMAIN), read
 * once when the server starts.
 */
public class MaximoDD
{
	private HashMap objects = new HashMap();
	// PARENT.NAME -> {child object, where clause}
	private HashMap relationships = new LinkedHashMap();
	private Translate translator = new Translate();

	public MaximoDD(Connection conn) throws SQLException
	{
		Statement s = conn.createStatement();
		try
		{
			ResultSet rs = s.executeQuery("select objectname, classname, persistent, servicename, internal, uniquecolumnname from maxobject");
			while (rs.next())
			{
				MboSetInfo info = new MboSetInfo(rs.getString(1), rs.getString(2), rs.getInt(3) != 0, rs.getString(4));
				info.setInternal(rs.getInt(5) != 0);
				info.setUniqueIDName(rs.getString(6));
				objects.put(info.getObjectName(), info);
			}
			rs = s.executeQuery("select objectname, attributename, maxtype, length, required, primarykeycolseq, classname,"
					+ " domainid, defaultvalue, title, persistent from maxattribute order by objectname, attributename");
			while (rs.next())
			{
				MboSetInfo info = getMboSetInfo(rs.getString(1));
				if (info != null)
					info.addAttribute(new MboValueInfo(rs.getString(2), rs.getString(3), rs.getInt(4), rs.getInt(5) != 0,
							rs.getInt(6), rs.getString(7), rs.getString(8), rs.getString(9), rs.getString(10), rs.getInt(11) != 0));
			}
			rs = s.executeQuery("select parent, name, child, whereclause from maxrelationship");
			while (rs.next())
				relationships.put(rs.getString(1).toUpperCase() + "." + rs.getString(2).toUpperCase(),
						new String[] {rs.getString(3).toUpperCase(), rs.getString(4)});
			rs = s.executeQuery("select domainid, maxvalue, value, defaults from synonymdomain");
			while (rs.next())
				translator.addSynonym(rs.getString(1), rs.getString(2), rs.getString(3), rs.getInt(4) != 0);
		}
		finally
		{
			s.close();
		}
	}

	/** The object of that name (any case), or null. */
	public MboSetInfo getMboSetInfo(String objectName)
	{
		return (MboSetInfo) objects.get(objectName.toUpperCase());
	}

	/** The relationship of a parent object: {child object, where clause}, or null. */
	String[] getRelationship(String parent, String name)
	{
		return (String[]) relationships.get(parent.toUpperCase() + "." + name.toUpperCase());
	}

	/**
	 * The relationship of a parent object to a child object: the one named as
	 * the child, else the first whose child it is; {child object, where
	 * clause}, or null.
	 */
	String[] getRelationshipTo(String parent, String child)
	{
		String[] relationship = getRelationship(parent, child);
		for (Iterator it = relationships.keySet().iterator(); relationship == null && it.hasNext();)
		{
			String key = (String) it.next();
			if (key.startsWith(parent.toUpperCase() + ".") && ((String[]) relationships.get(key))[0].equals(child.toUpperCase()))
				relationship = (String[]) relationships.get(key);
		}
		return relationship;
	}

	public Translate getTranslator()
	{
		return translator;
	}
}
