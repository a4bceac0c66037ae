package psdi.util;

/**
 * Base of the server's checked exceptions: an error group and key, with
 * parameters, whose text is the message of that group and key.
 */
public class MXException extends Exception
{
	private static MessageSource messageSource = null;

	private String errorGroup;
	private String errorKey;
	private Object[] params;

	public MXException(String errorGroup, String errorKey)
	{
		this(errorGroup, errorKey, null, null);
	}

	public MXException(String errorGroup, String errorKey, Object[] params)
	{
		this(errorGroup, errorKey, params, null);
	}

	public MXException(String errorGroup, String errorKey, Throwable cause)
	{
		this(errorGroup, errorKey, null, cause);
	}

	public MXException(String errorGroup, String errorKey, Object[] params, Throwable cause)
	{
		super(errorGroup + "#" + errorKey, cause);
		this.errorGroup = errorGroup;
		this.errorKey = errorKey;
		this.params = params;
	}

	public String getErrorKey()
	{
		return errorKey;
	}

	/**
	 * The message text of this group and key with its parameters filled in,
	 * or "group#key" with the parameters when no text is known.
	 */
	public String getMessage()
	{
		String text = messageSource == null ? null : messageSource.getMessage(errorGroup, errorKey);
		if (text == null)
		{
			StringBuffer buf = new StringBuffer(errorGroup + "#" + errorKey);
			for (int i = 0; params != null && i < params.length; i++)
				buf.append(i == 0 ? ": " : ", ").append(params[i]);
			if (getCause() != null)
				buf.append(" (").append(getCause()).append(")");
			return buf.toString();
		}
		for (int i = 0; params != null && i < params.length; i++)
			text = text.replace("{" + i + "}", String.valueOf(params[i]));
		return text;
	}

	/**
	 * Sets where message texts come from (the server's messages).
	 */
	public static void setMessageSource(MessageSource source)
	{
		messageSource = source;
	}

	/**
	 * Gives the text of a message by group and key, or null.
	 */
	public interface MessageSource
	{
		String getMessage(String errorGroup, String errorKey);
	}
}
