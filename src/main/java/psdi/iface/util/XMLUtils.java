package psdi.iface.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import org.jdom.Document;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

import psdi.util.MXApplicationException;
import psdi.util.MXSystemException;
import psdi.util.MXException;

/**
 * Conversions of XML documents to bytes and files.
 */
public class XMLUtils
{
	/** The document as UTF-8 bytes. */
	public static byte[] convertDocumentToBytes(Document doc) throws MXException
	{
		try
		{
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// JDOM's default output is raw, in UTF-8.
			new XMLOutputter().output(doc, out);
			return out.toByteArray();
		}
		catch (IOException e)
		{
			throw new MXSystemException("iface", "ioexception", e);
		}
	}

	/** Writes the bytes to the file (the encoding is that of the bytes). */
	public static void writeBytesToXMLFile(byte[] data, String path, String encoding) throws MXException
	{
		try
		{
			// An existing file is overwritten.
			FileOutputStream out = new FileOutputStream(path);
			try
			{
				out.write(data);
			}
			finally
			{
				out.close();
			}
		}
		catch (IOException e)
		{
			throw new MXSystemException("iface", "ioexception", e);
		}
	}

	/** The document of a resource of the class path (its absolute name). */
	public static Document getResourceAsDocument(String path) throws MXException
	{
		// A name without a leading "/" is looked up relative to this class's package.
		InputStream in = XMLUtils.class.getResourceAsStream(path);
		if (in == null)
			throw new MXApplicationException("iface", "nofile", new Object[] {path});
		try
		{
			return new SAXBuilder().build(in);
		}
		catch (JDOMException e)
		{
			throw new MXApplicationException("iface", "invalidxml", e);
		}
		catch (IOException e)
		{
			throw new MXSystemException("iface", "ioexception", e);
		}
	}

	/** The document the XML bytes hold. */
	public static Document convertBytesToDocument(byte[] data) throws MXException
	{
		try
		{
			SAXBuilder builder = new SAXBuilder();
			// A document with a DOCTYPE fails to parse (invalidxml), so no DTD or external entity
			// named in the bytes is read.
			builder.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			return builder.build(new ByteArrayInputStream(data));
		}
		catch (JDOMException e)
		{
			throw new MXApplicationException("iface", "invalidxml", e);
		}
		catch (IOException e)
		{
			throw new MXSystemException("iface", "ioexception", e);
		}
	}

	/** The bytes of the file, null when there is none. */
	public static byte[] readXMLFileToBytes(String path) throws MXException
	{
		File file = new File(path);
		// A missing path or a directory gives null rather than an error.
		if (!file.isFile())
			return null;
		try
		{
			return Files.readAllBytes(file.toPath());
		}
		catch (IOException e)
		{
			throw new MXSystemException("iface", "ioexception", e);
		}
	}
}
