/*
 * Carries a business-rule error group, key, optional parameters and cause to MXException, which
 * builds the message; each constructor passes its arguments unchanged.
 */
package psdi.util;

/**
 * An MXException raised by a business rule.
 */
public class MXApplicationException extends MXException
{
	public MXApplicationException(String errorGroup, String errorKey)
	{
		super(errorGroup, errorKey);
	}

	public MXApplicationException(String errorGroup, String errorKey, Object[] params)
	{
		super(errorGroup, errorKey, params);
	}

	public MXApplicationException(String errorGroup, String errorKey, Throwable cause)
	{
		super(errorGroup, errorKey, cause);
	}

	public MXApplicationException(String errorGroup, String errorKey, Object[] params, Throwable cause)
	{
		super(errorGroup, errorKey, params, cause);
	}
}
