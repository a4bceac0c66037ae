package psdi.mbo;

import psdi.util.MaxType;

/**
 * A copy of the value of one attribute, as it is handed out of the Mbo: its
 * type and its data as a Java object of that type.
 */
public class MboValueData implements java.io.Serializable
{
	private int type;
	private Object data;
	private MaxType value;

	MboValueData(MboValue value)
	{
		type = value.getMboValueInfo().getTypeAsInt();
		this.value = (MaxType) value.getCurrentValue().clone();
		Object v = this.value.asObject();
		if (type < MaxType.DATE || type > MaxType.AMOUNT)
			data = value.getString();
		else
			data = type == MaxType.FLOAT && v != null ? new Float(((Number) v).floatValue()) : v;
	}

	/**
	 * The data: a String for the text types (Y or N for YORN, "" when null),
	 * a Date for dates and times, a Long for INTEGER, an Integer for SMALLINT,
	 * a Float for FLOAT, a Double for the other numbers; null when null.
	 */
	public Object getDataAsObject()
	{
		return data;
	}

	/** The data as text. */
	public String getData()
	{
		return value.asString();
	}

	public double getDataAsDouble()
	{
		return value.asDouble();
	}

	public boolean isNull()
	{
		return value.isNull();
	}

	/** A copy of the value with its type. */
	public MaxType getClonedMaxType()
	{
		return (MaxType) value.clone();
	}

	/** The type code of the attribute (psdi.util.MaxType). */
	public int getTypeAsInt()
	{
		return type;
	}
}
