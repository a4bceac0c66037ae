/*
 * Used for failures such as SQL errors, which DBManager wraps with group "system" and key "sql";
 * each constructor hands group, key, parameters and cause unchanged to MXException.
 */
package psdi.util;

/**
 * An MXException raised by the system (database, classes, configuration).
 */
public class MXSystemException extends MXException
{
	public MXSystemException(String errorGroup, String errorKey)
	{
		super(errorGroup, errorKey);
	}

	public MXSystemException(String errorGroup, String errorKey, Object[] params)
	{
		super(errorGroup, errorKey, params);
	}

	public MXSystemException(String errorGroup, String errorKey, Throwable cause)
	{
		super(errorGroup, errorKey, cause);
	}

	public MXSystemException(String errorGroup, String errorKey, Object[] params, Throwable cause)
	{
		super(errorGroup, errorKey, params, cause);
	}
}
