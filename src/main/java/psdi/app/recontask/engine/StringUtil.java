package psdi.app.recontask.engine;

/**
 * A utility class for String operations.
 * As a utility class, the default constructor is private,
 * and all methods are static.
 */
public final class StringUtil
{
    // Private constructor for a utility class
    private StringUtil() {}

    /**
     * Test whether a string starts with a specified
     * prefix, ignoring the case of both arguments.
     *
     * @param str The string to be tested.
     * @param prefix The prefix against which to test.
     * @return true if the string begins with the prefix.
     * @exception NullPointerException if either argument is null.
     */
    public static boolean startsWithIgnoreCase(String str, String prefix)
    {
	// str is checked before prefix, so when both are null the message names the comparison string.
	if (str == null) {
	    throw new NullPointerException(
		"comparison string cannot be null");
	}
 	// Both strings are upper-cased in the default locale before the prefix test.
 	str = str.toUpperCase();
	if (prefix == null) {
	    throw new NullPointerException(
		"comparison prefix string cannot be null");
	}
 	prefix = prefix.toUpperCase();

	return str.startsWith(prefix);
    }
}
