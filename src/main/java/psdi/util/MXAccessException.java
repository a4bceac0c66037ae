package psdi.util;

/**
 * An MXException for a member or class that may not be reached.
 */
public class MXAccessException extends MXException
{
	public MXAccessException(String errorGroup, String errorKey, Throwable cause)
	{
		super(errorGroup, errorKey, cause);
	}
}
