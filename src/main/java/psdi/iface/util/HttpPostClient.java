package psdi.iface.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Base64;
import java.util.Iterator;
import java.util.Map;

/**
 * Posts a message to an HTTP receiver of integration messages.
 */
public class HttpPostClient
{
	/**
	 * Posts the bytes (text/xml) to the URL, with basic authentication when
	 * the header holds username and password, and the request properties
	 * given; the answer's body. An answer other than 2xx is thrown with its body.
	 */
	public static InputStream postBinaryData(String url, byte[] data, Map header, Map requestProperties) throws IOException
	{
		HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
		con.setDoOutput(true);
		con.setRequestMethod("POST");
		con.setRequestProperty("Content-Type", "text/xml");
		if (header != null)
			con.setRequestProperty("Authorization", "Basic "
					+ Base64.getEncoder().encodeToString((header.get("username") + ":" + header.get("password")).getBytes("UTF-8")));
		for (Iterator it = requestProperties == null ? null : requestProperties.keySet().iterator(); it != null && it.hasNext();)
		{
			String name = (String) it.next();
			con.setRequestProperty(name, (String) requestProperties.get(name));
		}
		OutputStream out = con.getOutputStream();
		out.write(data);
		out.close();
		if (con.getResponseCode() / 100 != 2)
			throw new IOException(url + ": " + con.getResponseCode() + " " + con.getResponseMessage() + "\n"
					+ (con.getErrorStream() == null ? "" : getResponseString(con.getErrorStream())));
		return con.getInputStream();
	}

	/** The stream's bytes as UTF-8 text; the stream is closed. */
	public static String getResponseString(InputStream in) throws IOException
	{
		return new String(readBytes(in), "UTF-8");
	}

	/** The stream's bytes; the stream is closed. */
	public static byte[] readBytes(InputStream in) throws IOException
	{
		try
		{
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;)
				bytes.write(buffer, 0, n);
			return bytes.toByteArray();
		}
		finally
		{
			in.close();
		}
	}
}
