package psdi.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Formats and parses the values of the server's data types.
 * Dates are written as yyyy-MM-dd, date-times as yyyy-MM-dd'T'HH:mm:ss,
 * times as HH:mm:ss.
 */
public class MXFormat
{
	private static final String DATE = "yyyy-MM-dd";
	private static final String DATETIME = "yyyy-MM-dd'T'HH:mm:ss";
	private static final String TIME = "HH:mm:ss";

	public static String dateToString(Date date)
	{
		return new SimpleDateFormat(DATE).format(date);
	}

	public static String dateTimeToString(Date date)
	{
		return new SimpleDateFormat(DATETIME).format(date);
	}

	public static String timeToString(Date date)
	{
		return new SimpleDateFormat(TIME).format(date);
	}

	/**
	 * Parses a date, a date-time (with 'T' or a blank between date and time)
	 * or a time.
	 */
	public static Date stringToDateTime(String value) throws MXApplicationException
	{
		String[] patterns = {DATETIME, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss.S", "yyyy-MM-dd'T'HH:mm", DATE, TIME};
		String s = value.trim();
		for (int i = 0; i < patterns.length; i++)
		{
			SimpleDateFormat format = new SimpleDateFormat(patterns[i]);
			format.setLenient(false);
			java.text.ParsePosition pos = new java.text.ParsePosition(0);
			Date date = format.parse(s, pos);
			if (date != null && pos.getIndex() == s.length())
				return date;
		}
		throw new MXApplicationException("system", "invaliddate", new Object[] {value});
	}
}
