package psdi.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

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
		// SimpleDateFormat is not thread-safe, so each call builds its own. It formats in the
		// JVM's default time zone.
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
		return stringToDateTime(value, Locale.getDefault(), TimeZone.getDefault());
	}

	/** A date-time (or a date, or a time) in that time zone. */
	public static Date stringToDateTime(String value, Locale locale, TimeZone timeZone) throws MXApplicationException
	{
		// Patterns are tried in order and the first that uses up the whole string wins. For
		// "2026-01-01 10:00:00.5" the blank pattern stops at 19 characters and is skipped, and the
		// ".S" pattern takes it.
		String[] patterns = {DATETIME, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss.S", "yyyy-MM-dd'T'HH:mm", DATE, TIME};
		return parse(value, patterns, locale, timeZone);
	}

	/** A date (a date-time is accepted) in that time zone. */
	public static Date stringToDate(String value, Locale locale, TimeZone timeZone) throws MXApplicationException
	{
		// The same patterns as a date-time, so a time of day in the value is kept in the result.
		return stringToDateTime(value, locale, timeZone);
	}

	/** A time of day, HH:mm:ss or HH:mm, in that time zone. */
	public static Date stringToTime(String value, Locale locale, TimeZone timeZone) throws MXApplicationException
	{
		return parse(value, new String[] {TIME, "HH:mm"}, locale, timeZone);
	}

	private static Date parse(String value, String[] patterns, Locale locale, TimeZone timeZone)
			throws MXApplicationException
	{
		// A null value throws NullPointerException here, not MXApplicationException.
		String s = value.trim();
		for (int i = 0; i < patterns.length; i++)
		{
			SimpleDateFormat format = new SimpleDateFormat(patterns[i], locale);
			format.setTimeZone(timeZone);
			// Non-lenient, so "2026-02-30" fails rather than rolling over into March.
			format.setLenient(false);
			java.text.ParsePosition pos = new java.text.ParsePosition(0);
			Date date = format.parse(s, pos);
			// The whole trimmed string must be consumed, so "2026-01-01x" is rejected by every
			// pattern.
			if (date != null && pos.getIndex() == s.length())
				return date;
		}
		// The error carries the value as given, before trimming.
		throw new MXApplicationException("system", "invaliddate", new Object[] {value});
	}

	/** A number rounded to that many decimal places. */
	public static String doubleToString(double value, int scale)
	{
		// BigDecimal.valueOf goes through the double's decimal text, so 2.675 at scale 2 gives
		// "2.68".
		return java.math.BigDecimal.valueOf(value).setScale(scale, java.math.RoundingMode.HALF_UP).toPlainString();
	}

	public static double stringToDouble(String value)
	{
		// A value that is not a number throws NumberFormatException, not MXApplicationException.
		return Double.parseDouble(value);
	}

	/** Y, true or 1 (any case) are true. */
	public static boolean stringToBoolean(String value)
	{
		// Only "1" counts as a numeric true, and a null value is false.
		return value != null && (value.equalsIgnoreCase("Y") || value.equalsIgnoreCase("true") || value.equals("1"));
	}

	/** The date at midnight, without its time of day. */
	public static Date getDateOnly(Date date)
	{
		// Midnight in the JVM's default time zone.
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTime();
	}

	/** A duration in hours, written as hours:minutes or as a number of hours. */
	public static double durationToDouble(String value) throws MXApplicationException
	{
		String s = value.trim();
		int colon = s.indexOf(':');
		try
		{
			if (colon < 0)
				return Double.parseDouble(s);
			// Minutes are divided by 60 and not bounded: "1:30" gives 1.5 and "1:90" gives 2.5.
			return Integer.parseInt(s.substring(0, colon)) + Integer.parseInt(s.substring(colon + 1)) / 60.0;
		}
		catch (NumberFormatException e)
		{
			throw new MXApplicationException("system", "invalidnumber", new Object[] {value});
		}
	}
}
