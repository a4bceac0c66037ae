package psdi.common.parse;

import java.util.regex.Pattern;

/**
 * Matches values against patterns where % stands for any run of characters.
 */
public class Matches
{
	/** Whether the whole value matches the pattern (case counts). */
	public static boolean doesMatch(String pattern, String value)
	{
		String[] parts = pattern.split("%", -1);
		StringBuffer regex = new StringBuffer();
		for (int i = 0; i < parts.length; i++)
			regex.append(i > 0 ? ".*" : "").append(Pattern.quote(parts[i]));
		return Pattern.compile(regex.toString(), Pattern.DOTALL).matcher(value).matches();
	}
}
