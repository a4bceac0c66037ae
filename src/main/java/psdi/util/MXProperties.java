package psdi.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads the server's properties files (maximo.properties).
 */
public class MXProperties
{
	/**
	 * The properties read from the stream, which is closed afterwards when
	 * close is true.
	 */
	public static Properties loadProperties(InputStream in, boolean close) throws IOException
	{
		Properties props = new Properties();
		try
		{
			props.load(in);
		}
		finally
		{
			if (close)
				in.close();
		}
		return props;
	}
}
