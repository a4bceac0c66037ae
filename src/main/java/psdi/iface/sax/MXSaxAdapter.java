/*
 * Reads integration XML with a JAXP SAX parser and turns a message file into one queued message
 * per record. The constructor sets up the parser once and both parse methods reuse it. The stream
 * parse hands the events to the caller's handler and turns parser failures into integration
 * exceptions. The file parse reads the whole file, takes the sender and interface from its routing
 * data, and checks that both are known and enabled. It then splits out each record and writes it
 * to the sender's inbound queue, recording progress in the recovery file as it goes.
 */
package psdi.iface.sax;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import psdi.iface.jms.MEAQueueProcessor;
import psdi.iface.load.DefaultXMLSplitter;
import psdi.iface.load.XMLSplitListener;
import psdi.iface.mic.ExtSystem;
import psdi.iface.mic.ExtSystemInfo;
import psdi.iface.mic.MaxExtIfaceIn;
import psdi.iface.mic.MaxExtIfaceInInfo;
import psdi.iface.mic.MaxIfaceType;
import psdi.iface.mic.MaxInterface;
import psdi.iface.mic.MaxInterfaceInfo;
import psdi.util.MXApplicationException;
import psdi.util.MXException;
import psdi.util.MXSystemException;

/**
 * The SAX parser of the integration: namespace aware, handing on the xmlns
 * attributes too, so that blocks cut out of a message keep their namespace.
 */
public class MXSaxAdapter
{
	private SAXParser parser;

	public MXSaxAdapter() throws MXException
	{
		try
		{
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			// With this feature on, xmlns declarations reach the handler as ordinary attributes.
			factory.setFeature("http://xml.org/sax/features/namespace-prefixes", true);
			parser = factory.newSAXParser();
		}
		catch (Exception e)
		{
			throw new MXSystemException("iface", "invalidxml", e);
		}
	}

	public void setProperty(String name, Object value) throws MXException
	{
		try
		{
			parser.setProperty(name, value);
		}
		catch (SAXException e)
		{
			throw new MXSystemException("iface", "invalidxml", e);
		}
	}

	public void parse(InputStream in, DefaultHandler handler) throws MXException
	{
		try
		{
			parser.parse(in, handler);
		}
		catch (SAXException e)
		{
			// Malformed XML counts as an error in the message itself, while an I/O failure counts
			// as a system error.
			throw new MXApplicationException("iface", "invalidxml", e);
		}
		catch (IOException e)
		{
			throw new MXSystemException("iface", "ioexception", e);
		}
	}

	/**
	 * Loads a file holding an integration message (root: the interface, with
	 * Header/SenderID, then Content with the records of its integration
	 * object) into the inbound queue of the sender: one message per record, the
	 * header kept. The first recoveryPos records were sent before and are
	 * skipped; after each record "fileName;records sent" is in the recovery file.
	 */
	public void parse(String filePath, final RandomAccessFile recoveryWriter, final String fileName, final int recoveryPos)
			throws MXException
	{
		byte[] content;
		try
		{
			content = Files.readAllBytes(Paths.get(filePath));
		}
		catch (IOException e)
		{
			throw new MXSystemException("iface", "nofile", new String[] {filePath}, e);
		}
		// The MAXIMO interpreter supplies the routing values, so SENDER and INTERFACE name the
		// external system and the interface used below.
		Map route = MaxIfaceType.getMaxIfaceType().getInterpreter("MAXIMO").interpreteMessage(content);
		String sender = (String) route.get("SENDER");
		String ifaceName = (String) route.get("INTERFACE");
		ExtSystemInfo ext = ExtSystem.getExtSystem().getExtSystemInfo(sender);
		// An unknown sender and a disabled sender give different messages.
		if (ext == null || !ext.isEnabled())
			throw new MXApplicationException("iface", ext == null ? "invalidextsystem" : "disable_ext_system", new String[] {sender});
		String type = ext.getIfaceType();
		List ins = MaxExtIfaceIn.getMaxExtIfaceIn().getExtIfaceInList(sender, ifaceName, type);
		MaxInterfaceInfo iface = MaxInterface.getMaxInterface().getInterface(ifaceName, type);
		// Only the first entry of the inbound interface list decides whether the interface is
		// enabled and which queue is used.
		if (ins == null || iface == null || !((MaxExtIfaceInInfo) ins.get(0)).isEnabled())
			throw new MXApplicationException("iface", "invalidiface", new String[] {ifaceName, type});
		// A continuous entry sends records to the system's continuous inbound queue; any other
		// entry sends them to its sequential queue.
		final String queueName = ((MaxExtIfaceInInfo) ins.get(0)).isContinuous() ? ext.getQueueNameInCont() : ext.getQueueNameInSeq();
		final HashMap props = new HashMap();
		props.put("INTERFACE", ifaceName);
		props.put("SENDER", sender);
		props.put("interfacetype", type);
		props.put("DATATYPE", "XML");
		props.put("queuename", queueName);
		final MEAQueueProcessor queue = new MEAQueueProcessor();
		// splitPerformed cannot throw the checked MXException, so the listener stores its error in
		// this one-element array for the caller to throw.
		final MXException[] error = new MXException[1];
		DefaultXMLSplitter splitter = new DefaultXMLSplitter();
		splitter.registerSplitListener(new XMLSplitListener()
		{
			public boolean splitPerformed(byte[] data, int index)
			{
				// Index is zero-based: with a recoveryPos of 3, indexes 0 to 2 are skipped and
				// loading resumes at the fourth record.
				if (index < recoveryPos)
					return true;
				try
				{
					queue.writeToQueue(data, props, queueName, true);
					// Truncating first leaves only the latest position in the file; after index 4
					// it holds "fileName;5".
					recoveryWriter.setLength(0);
					recoveryWriter.writeBytes(fileName + ";" + (index + 1));
					return true;
				}
				catch (MXException e)
				{
					error[0] = e;
				}
				catch (IOException e)
				{
					error[0] = new MXSystemException("iface", "ioerror", e);
				}
				return false;
			}
		});
		try
		{
			// The path selects each integration-object element under Content as one record.
			splitter.split(new ByteArrayInputStream(content), ifaceName + "/Content/" + iface.getIntObjectName());
		}
		catch (RuntimeException e)
		{
			// When the listener stored an error, that error is thrown instead of the runtime
			// exception the split ended with.
			if (error[0] != null)
				throw error[0];
			throw e;
		}
	}
}
