/*
 * Holds one field value that setValue converts into a single Java type per code: Date for the date
 * types, Long for INTEGER, Integer for SMALLINT, Double for the four numeric codes, Boolean for
 * YORN and String otherwise. asString formats the value back through MXFormat for dates, as plain
 * decimals for numbers and as Y/N for YORN, and gives empty text for null. The as* readers fall
 * back to zero, false or null rather than throwing, and dates are copied in and out so callers
 * cannot change the stored one.
 */
package psdi.util;

import java.math.BigDecimal;
import java.util.Date;

/**
 * A typed value of a business-object field. The type codes are those of the
 * data dictionary (MAXATTRIBUTE.maxtype, by name).
 */
public class MaxType implements java.io.Serializable, Cloneable
{
	public static final int ALN = 0;
	public static final int UPPER = 1;
	public static final int LOWER = 2;
	public static final int DATE = 3;
	public static final int DATETIME = 4;
	public static final int TIME = 5;
	public static final int INTEGER = 6;
	public static final int SMALLINT = 7;
	public static final int FLOAT = 8;
	public static final int DECIMAL = 9;
	public static final int DURATION = 10;
	public static final int AMOUNT = 11;
	public static final int YORN = 12;
	public static final int GL = 13;
	public static final int LONGALN = 14;
	public static final int CLOB = 15;
	public static final int BLOB = 16;
	public static final int CRYPTO = 17;
	public static final int CRYPTOX = 18;

	/**
	 * Indexed by type code, so this order must match the constants above; getTypeAsInt returns the
	 * index.
	 */
	private static final String[] NAMES = {"ALN", "UPPER", "LOWER", "DATE", "DATETIME", "TIME", "INTEGER", "SMALLINT",
			"FLOAT", "DECIMAL", "DURATION", "AMOUNT", "YORN", "GL", "LONGALN", "CLOB", "BLOB", "CRYPTO", "CRYPTOX"};

	private int type;
	private Object value;

	public MaxType(int type)
	{
		this.type = type;
	}

	public MaxType(int type, Object value) throws MXException
	{
		this.type = type;
		setValue(value);
	}

	/**
	 * The type code of a data-dictionary type name, ALN when unknown.
	 */
	public static int getTypeAsInt(String name)
	{
		for (int i = 0; i < NAMES.length; i++)
			if (NAMES[i].equalsIgnoreCase(name))
				return i;
		// A null or unknown name falls to ALN because equalsIgnoreCase(null) is false; "smallint"
		// gives 7.
		return ALN;
	}

	public int getType()
	{
		return type;
	}

	/**
	 * Sets the value from a Java object (String, Number, Boolean, Date) or
	 * null, converting it to this type.
	 */
	public void setValue(Object v) throws MXException
	{
		// Empty text becomes null for every type except ALN, LONGALN and CLOB. So "" in an INTEGER
		// field is null rather than a parse error, while an ALN field keeps "".
		if (v instanceof String && ((String) v).length() == 0 && type != ALN && type != LONGALN && type != CLOB)
			v = null;
		if (v == null)
		{
			value = null;
			return;
		}
		switch (type)
		{
			case DATE:
			case DATETIME:
			case TIME:
				value = v instanceof Date ? new Date(((Date) v).getTime()) : MXFormat.stringToDateTime(v.toString());
				break;
			case INTEGER:
				// Text is parsed as a double and then truncated toward zero: "12.9" gives 12 and
				// "-3.7" gives -3.
				value = new Long(v instanceof Number ? ((Number) v).longValue() : (long) toDouble(v));
				break;
			case SMALLINT:
				value = new Integer(v instanceof Number ? ((Number) v).intValue() : (int) toDouble(v));
				break;
			case FLOAT:
			case DECIMAL:
			case DURATION:
			case AMOUNT:
				value = new Double(v instanceof Number ? ((Number) v).doubleValue() : toDouble(v));
				break;
			case YORN:
				value = Boolean.valueOf(v instanceof Boolean ? ((Boolean) v).booleanValue() : toBoolean(v));
				break;
			case UPPER:
				value = v.toString().toUpperCase();
				break;
			case LOWER:
				value = v.toString().toLowerCase();
				break;
			default:
				value = v.toString();
		}
	}

	private static double toDouble(Object v) throws MXException
	{
		if (v instanceof Boolean)
			return ((Boolean) v).booleanValue() ? 1 : 0;
		try
		{
			// Commas are dropped before parsing, so "1,234.5" gives 1234.5.
			return Double.parseDouble(v.toString().trim().replaceAll(",", ""));
		}
		catch (NumberFormatException e)
		{
			throw new MXApplicationException("system", "invalidnumber", new Object[] {v});
		}
	}

	private static boolean toBoolean(Object v) throws MXException
	{
		if (v instanceof Number)
			return ((Number) v).intValue() != 0;
		String s = v.toString().trim();
		if (s.equalsIgnoreCase("Y") || s.equalsIgnoreCase("true") || s.equals("1"))
			return true;
		if (s.equalsIgnoreCase("N") || s.equalsIgnoreCase("false") || s.equals("0"))
			return false;
		// Any other text, such as "yes", is rejected rather than read as false.
		throw new MXApplicationException("system", "invalidyorn", new Object[] {v});
	}

	/** The decimal places of the type: the dictionary keeps none, amounts have two. */
	public int getScale()
	{
		return type == AMOUNT ? 2 : 0;
	}

	public boolean isNull()
	{
		return value == null;
	}

	/**
	 * The value as a Java object: String, Date, Long, Integer, Double or
	 * Boolean, or null.
	 */
	public Object asObject()
	{
		return value;
	}

	public String asString()
	{
		if (value == null)
			return "";
		switch (type)
		{
			case DATE:
				return MXFormat.dateToString((Date) value);
			case DATETIME:
				return MXFormat.dateTimeToString((Date) value);
			case TIME:
				return MXFormat.timeToString((Date) value);
			case FLOAT:
			case DECIMAL:
			case DURATION:
			case AMOUNT:
				// toPlainString after stripping zeros avoids exponent form: 12.50 prints "12.5"
				// and 1000.0 prints "1000".
				return BigDecimal.valueOf(((Double) value).doubleValue()).stripTrailingZeros().toPlainString();
			case YORN:
				return ((Boolean) value).booleanValue() ? "Y" : "N";
			default:
				return value.toString();
		}
	}

	public String toString()
	{
		return asString();
	}

	public double asDouble()
	{
		if (value instanceof Number)
			return ((Number) value).doubleValue();
		if (value instanceof Boolean)
			return ((Boolean) value).booleanValue() ? 1 : 0;
		try
		{
			// A text value such as ALN "abc" reads as 0 instead of throwing.
			return value == null ? 0 : Double.parseDouble(value.toString());
		}
		catch (NumberFormatException e)
		{
			return 0;
		}
	}

	public int asInt()
	{
		// Truncates toward zero, so 2.9 gives 2 and -2.9 gives -2.
		return (int) asDouble();
	}

	public boolean asBoolean()
	{
		if (value instanceof Boolean)
			return ((Boolean) value).booleanValue();
		if (value instanceof Number)
			return ((Number) value).intValue() != 0;
		return value != null && (value.toString().equalsIgnoreCase("Y") || value.toString().equalsIgnoreCase("true")
				|| value.toString().equals("1"));
	}

	public Date asDate()
	{
		return value instanceof Date ? new Date(((Date) value).getTime()) : null;
	}

	public boolean equals(Object o)
	{
		// Compares stored values only, not type codes. INTEGER 5 (a Long) and SMALLINT 5 (an
		// Integer) are unequal because Long.equals(Integer) is false, while ALN and UPPER fields
		// both holding "A" are equal.
		if (!(o instanceof MaxType))
			return false;
		Object other = ((MaxType) o).value;
		return value == null ? other == null : value.equals(other);
	}

	public int hashCode()
	{
		return value == null ? 0 : value.hashCode();
	}

	public Object clone()
	{
		MaxType copy = new MaxType(type);
		// Date is the only mutable stored type, so only it is copied; strings and numbers are
		// shared.
		copy.value = value instanceof Date ? new Date(((Date) value).getTime()) : value;
		return copy;
	}
}
