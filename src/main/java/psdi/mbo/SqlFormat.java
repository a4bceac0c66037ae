package psdi.mbo;

import java.util.Date;
import java.util.HashMap;

import psdi.security.UserInfo;
import psdi.server.MXServer;
import psdi.util.MXException;
import psdi.util.MaxType;

/**
 * Binds the parameters of a where clause: ":1", ":2"... are set with
 * setObject, ":attribute" takes the value of that attribute of the Mbo,
 * ":yes" and ":no" are the stored values of a YORN field. Quoted text is left
 * alone.
 */
public class SqlFormat
{
	private Mbo mbo;
	private String sql;
	private HashMap params = new HashMap();

	public SqlFormat(MboRemote mbo, String sql)
	{
		this.mbo = (Mbo) mbo;
		this.sql = sql;
	}

	public SqlFormat(UserInfo userInfo, String sql)
	{
		this.sql = sql;
	}

	public SqlFormat(String sql)
	{
		this.sql = sql;
	}

	/**
	 * Sets parameter pos to a value of the type of object.attribute.
	 */
	public void setObject(int pos, String object, String attribute, String value)
	{
		int type = MaxType.ALN;
		try
		{
			MboSetInfo info = MXServer.getMXServer().getMaximoDD().getMboSetInfo(object);
			MboValueInfo valueInfo = info == null ? null : info.getMboValueInfo(attribute);
			if (valueInfo != null)
				type = valueInfo.getTypeAsInt();
			params.put(new Integer(pos), toLiteral(new MaxType(type, value)));
		}
		catch (Exception e)
		{
			params.put(new Integer(pos), quote(value));
		}
	}

	/**
	 * The where clause with every parameter replaced by its SQL literal.
	 */
	public String format()
	{
		if (sql == null)
			return null;
		StringBuffer out = new StringBuffer();
		int i = 0;
		while (i < sql.length())
		{
			char c = sql.charAt(i);
			if (c == '\'')
			{
				int end = sql.indexOf('\'', i + 1);
				while (end > 0 && end + 1 < sql.length() && sql.charAt(end + 1) == '\'')
					end = sql.indexOf('\'', end + 2);
				end = end < 0 ? sql.length() : end + 1;
				out.append(sql.substring(i, end));
				i = end;
				continue;
			}
			if (c == ':' && i + 1 < sql.length() && isNameChar(sql.charAt(i + 1)))
			{
				int end = i + 1;
				while (end < sql.length() && isNameChar(sql.charAt(end)))
					end++;
				out.append(resolve(sql.substring(i + 1, end)));
				i = end;
				continue;
			}
			out.append(c);
			i++;
		}
		return out.toString();
	}

	private static boolean isNameChar(char c)
	{
		return Character.isLetterOrDigit(c) || c == '_' || c == '$' || c == '.';
	}

	private String resolve(String name)
	{
		if (Character.isDigit(name.charAt(0)))
		{
			String literal = (String) params.get(new Integer(name));
			return literal == null ? "null" : literal;
		}
		if (name.equalsIgnoreCase("yes"))
			return "1";
		if (name.equalsIgnoreCase("no"))
			return "0";
		// :owner.attribute is a value of the Mbo's owner
		if (mbo != null && name.toLowerCase().startsWith("owner."))
			return new SqlFormat(mbo.getOwner(), ":" + name.substring(6)).format();
		if (mbo != null && mbo.getMboSetInfo().getMboValueInfo(name) != null)
			return toLiteral(mbo.findMboValue(name).getCurrentValue());
		return "null";
	}

	/**
	 * A value as an SQL literal.
	 */
	static String toLiteral(MaxType value)
	{
		Object v = value.asObject();
		if (v == null)
			return "null";
		if (v instanceof Boolean)
			return ((Boolean) v).booleanValue() ? "1" : "0";
		if (v instanceof Number)
			return value.getType() == MaxType.INTEGER || value.getType() == MaxType.SMALLINT ? v.toString() : value.asString();
		if (v instanceof Date)
			return "TIMESTAMP '" + new java.sql.Timestamp(((Date) v).getTime()).toString() + "'";
		return quote(v.toString());
	}

	private static String quote(String s)
	{
		return "'" + s.replaceAll("'", "''") + "'";
	}
}
