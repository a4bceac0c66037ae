package psdi.iface.jms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.jms.BytesMessage;
import javax.jms.Connection;
import javax.jms.DeliveryMode;
import javax.jms.MessageConsumer;
import javax.jms.Session;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.broker.BrokerService;
import org.jdom.Document;
import org.jdom.Element;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import psdi.TestServer;
import psdi.iface.load.DefaultXMLSplitter;
import psdi.iface.load.TestSplitter;
import psdi.iface.load.XMLSplitListener;
import psdi.iface.mic.MicService;
import psdi.iface.util.FileLoader;
import psdi.iface.util.XMLUtils;
import psdi.server.MXServer;
import psdi.util.MXException;

/**
 * The integration queues on an embedded broker started here, reached through
 * the MAXQUEUE rows of the install script; the file loader; the splitter.
 */
public class QueueTest
{
	static final String SQIN = "jms/mro/int/queues/sqin";
	static final String SQOUT = "jms/mro/int/queues/sqout";
	/**
	 * The first record holds an escaped ampersand and the second a CDATA section, so loader and
	 * splitter tests can check that markup inside text survives; the Header names EXTSYS1 as
	 * sender.
	 */
	static final String XML = "<?xml version=\"1.0\"?>\n<BUDGETIN xmlns=\"http://www.mro.com/mx/integration\" language=\"EN\">"
			+ "<Header operation=\"Notify\"><SenderID>EXTSYS1</SenderID></Header>\n<Content>\n"
			+ "<MXBUDGET><BUDGET action=\"Add\"><BUDGETID>911</BUDGETID><BUDGETDESC>A &amp; B</BUDGETDESC></BUDGET></MXBUDGET>\n"
			+ "<MXBUDGET><BUDGET><BUDGETID>912</BUDGETID><BUDGETDESC><![CDATA[x<y]]></BUDGETDESC></BUDGET></MXBUDGET>\n"
			+ "</Content></BUDGETIN>";
	static MXServer server;
	static MicService mic;

	/**
	 * A new root folder is made for each test method, so files one test writes never reach
	 * another.
	 */
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@BeforeClass
	public static void start() throws Exception
	{
		server = TestServer.get();
		mic = (MicService) server.lookup("MIC");
		BrokerService broker = new BrokerService();
		broker.setBrokerName("localhost");
		broker.setPersistent(false);
		broker.setUseJmx(false);
		broker.start();
	}

	/**
	 * These two properties ride on each message sent below and are read back as message properties
	 * or selector fields.
	 */
	static HashMap props(String sender)
	{
		HashMap props = new HashMap();
		props.put("SENDER", sender);
		props.put("INTERFACE", "BUDGETIN");
		return props;
	}

	@Test
	public void queueAndTopicMessagesReachConsumersWithTheirProperties() throws Exception
	{
		// Both consumers exist before anything is sent, because a plain topic subscriber receives
		// only messages published while it is subscribed.
		Connection con = new ActiveMQConnectionFactory("vm://localhost").createConnection();
		con.start();
		Session session = con.createSession(false, Session.AUTO_ACKNOWLEDGE);
		MessageConsumer queue = session.createConsumer(session.createQueue(SQOUT));
		MessageConsumer topic = session.createConsumer(session.createTopic("mxtest"));
		QueueConfig cfg = LoadQueueConfig.getInstance().getQueueConfig(SQOUT);
		// The SQOUT configuration supplies the connection factory name and environment that both
		// producers reuse.
		JMSProducer sender = new JMSQueueSender(SQOUT, cfg.getConfactName(), 0, cfg.getEnv());
		sender.send("<a/>".getBytes(), props("EXTSYS1"));
		sender.close();
		// In ActiveMQ's JNDI naming, "dynamicTopics/mxtest" yields the topic mxtest that the
		// consumer above listens on.
		JMSProducer publisher = new JMSTopicPublisher("dynamicTopics/mxtest", cfg.getConfactName(), 1, cfg.getEnv());
		publisher.send("<b/>".getBytes(), props("EXTSYS2"));
		publisher.close();
		// receive returns null after 5000 ms without a message, which would surface as a
		// NullPointerException in the assertions below.
		BytesMessage q = (BytesMessage) queue.receive(5000);
		BytesMessage t = (BytesMessage) topic.receive(5000);
		con.close();
		assertEquals("EXTSYS1", q.getStringProperty("SENDER"));
		assertEquals("EXTSYS2", t.getStringProperty("SENDER"));
		// PERSISTENT delivery and priority 4 are the JMS defaults for a producer.
		assertEquals(DeliveryMode.PERSISTENT, q.getJMSDeliveryMode());
		assertEquals(4, t.getJMSPriority());
		// Four bytes: the length of "<a/>".
		assertEquals(4, q.getBodyLength());
		try
		{
			// A JNDI name with no queue behind it makes the constructor throw with key
			// jnditreesetuperr.
			new JMSQueueSender("jms/nosuch", cfg.getConfactName(), 0, cfg.getEnv());
			fail();
		}
		catch (MXException e)
		{
			assertEquals("jnditreesetuperr", e.getErrorKey());
		}
	}

	/**
	 * Places the file under in/ of the temporary root, creating that directory first, and writes
	 * the text as UTF-8.
	 */
	File write(String name, String text) throws Exception
	{
		File f = new File(dir.getRoot(), "in/" + name);
		f.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(f);
		out.write(text.getBytes("UTF-8"));
		out.close();
		return f;
	}

	/**
	 * A null error means the load must succeed; otherwise the load must throw an MXException with
	 * exactly that key, since a quiet success fails the first assertion.
	 */
	void load(String name, String text, String type, String error) throws Exception
	{
		File f = write(name, text);
		try
		{
			new FileLoader().loadFiles(",", f.getParent(), name, type);
			assertEquals(null, error);
		}
		catch (MXException e)
		{
			assertEquals(error, e.getErrorKey());
		}
	}

	/**
	 * Collects every BUDGETID=value in each message's DATA text, in message order; DATA holding
	 * "BUDGETID=901 ... BUDGETID=902" yields ["901", "902"], and \w+ stops at the first non-word
	 * character.
	 */
	static List budgetIds(List messages) throws Exception
	{
		List ids = new java.util.ArrayList();
		for (int i = 0; i < messages.size(); i++)
		{
			Matcher rows = Pattern.compile("BUDGETID=(\\w+)").matcher((String) ((Map) messages.get(i)).get("DATA"));
			while (rows.find())
				ids.add(rows.group(1));
		}
		return ids;
	}

	@Test
	public void filesBecomeMessagesOfTheSendersInboundQueue() throws Exception
	{
		// A null selector with -1 removes every message, so the counts below cover only this
		// test's loads.
		mic.deleteQueueData(SQIN, null, -1, null);
		String head = "EXTSYS1,BUDGETIN\nBUDGETID,BUDGETDESC,EXPENDITURETYPE\n";
		// Row "903,Tunnels" has two fields against three headers, so the load stops with
		// flat_data_mismatch.
		load("budgets.txt", head + "901,Roads,LABOR\n902,\"Bridges, new\",LABOR\n903,Tunnels\n", "FLAT", "flat_data_mismatch");
		// After that failure a recovery file beside the input records the file name and a count.
		assertEquals("budgets.txt;4", new String(java.nio.file.Files.readAllBytes(new File(dir.getRoot(), "in/recovery_budgets.txt").toPath())));
		// The quoted "Bridges, new" keeps its comma as one field, and an empty field is accepted.
		load("budgets.txt", head + "901,Roads,LABOR\n902,\"Bridges, new\",LABOR\n902,,MATERIAL\n903,Tunnels,LABOR\n", "FLAT", null);
		List flat = mic.viewQueueData(SQIN, "DATATYPE = 'FLAT'", -1, null);
		assertEquals(3, flat.size());
		// Four rows give three messages because the two 902 rows land in the same message, which
		// holds BUDGETID 902 twice.
		assertEquals(java.util.Arrays.asList(new Object[] {"901", "902", "902", "903"}), budgetIds(flat));
		assertEquals("EXTSYS1", ((Map) flat.get(0)).get("SENDER"));
		// On success the input is moved to backup/ and the recovery file is removed.
		assertTrue(new File(dir.getRoot(), "backup/budgets.txt").exists());
		assertFalse(new File(dir.getRoot(), "in/recovery_budgets.txt").exists());

		// With "budgets.xml;1" in the recovery file, the load skips record 911 and queues only
		// 912, as the single-record assertions below show.
		write("recovery_budgets.txt", "budgets.xml;1");
		load("budgets.xml", XML, "XML", null);
		List xml = mic.viewQueueData(SQIN, "DATATYPE = 'XML' and INTERFACE = 'BUDGETIN'", -1, null);
		assertEquals(1, xml.size());
		// DATA is parsed back as UTF-8; the namespace and the Header with SenderID are kept in the
		// queued message.
		Element root = XMLUtils.convertBytesToDocument(((String) ((Map) xml.get(0)).get("DATA")).getBytes("UTF-8")).getRootElement();
		assertEquals("http://www.mro.com/mx/integration", root.getNamespaceURI());
		assertEquals("EXTSYS1", root.getChild("Header", root.getNamespace()).getChildText("SenderID", root.getNamespace()));
		List records = root.getChild("Content", root.getNamespace()).getChildren();
		assertEquals(1, records.size());
		assertEquals("x<y", ((Element) records.get(0)).getChild("BUDGET", root.getNamespace()).getChildText("BUDGETDESC", root.getNamespace()));

		// A sender that does not exist is refused with invalidextsystem in both formats.
		load("other.txt", "NOSUCH,BUDGETIN\nBUDGETID\n1\n", "FLAT", "invalidextsystem");
		load("other.xml", XML.replaceAll("EXTSYS1", "NOSUCH"), "XML", "invalidextsystem");
		// With the interface disabled for EXTSYS1, both formats are refused with invalidiface; the
		// finally block re-enables it so later tests still see it enabled if an assertion fails.
		sql("update maxextifacein set enabled = 0 where extsysname = 'EXTSYS1' and ifacename = 'BUDGETIN'");
		try
		{
			load("other.txt", head + "904,Dams,LABOR\n", "FLAT", "invalidiface");
			load("other.xml", XML, "XML", "invalidiface");
		}
		finally
		{
			sql("update maxextifacein set enabled = 1 where extsysname = 'EXTSYS1'");
		}
		// Four messages are three flat plus one XML; none of the refused loads queued anything.
		assertEquals(4, mic.viewQueueData(SQIN, null, -1, null).size());
	}

	/**
	 * Writes straight to the database, then reloads the MAXEXTIFACEIN cache so MIC sees the
	 * change.
	 */
	static void sql(String update) throws Exception
	{
		server.getDBManager().getSystemConnection().createStatement().executeUpdate(update);
		server.reloadMaximoCache("MAXEXTIFACEIN", true);
	}

	@Test
	public void queueMessagesAreViewedAndDeletedBySelector() throws Exception
	{
		String cqin = "jms/mro/int/queues/cqin";
		mic.deleteQueueData(cqin, "", -1, null);
		MEAQueueProcessor queue = new MEAQueueProcessor();
		queue.writeToQueue("<a/>".getBytes(), props("EXTSYS1"), cqin, true);
		queue.writeToQueue("<b/>".getBytes(), props("EXTSYS2"), cqin, false);
		queue.writeToQueue("<c/>".getBytes(), props("EXTSYS1"), cqin, true);
		// The selector filters on the SENDER property set by props.
		assertEquals(2, mic.viewQueueData(cqin, "SENDER = 'EXTSYS1'", -1, null).size());
		assertEquals("<b/>", ((Map) mic.viewQueueData(cqin, "SENDER = 'EXTSYS2'", 5, null).get(0)).get("DATA"));
		// The third argument caps the count: 1 deletes one of the two EXTSYS1 messages, then -1
		// deletes the one left.
		assertEquals(1, mic.deleteQueueData(cqin, "SENDER = 'EXTSYS1'", 1, null));
		assertEquals(1, mic.deleteQueueData(cqin, "SENDER = 'EXTSYS1'", -1, null));
		List left = mic.viewQueueData(cqin, null, -1, null);
		assertEquals(1, left.size());
		assertEquals("EXTSYS2", ((Map) left.get(0)).get("SENDER"));
		try
		{
			// Viewing a queue name that does not resolve fails with the same jnditreesetuperr key
			// as the sender.
			mic.viewQueueData("jms/nosuch", null, -1, null);
			fail();
		}
		catch (MXException e)
		{
			assertEquals("jnditreesetuperr", e.getErrorKey());
		}
	}

	@Test
	public void testSplitterPrintsEachRecordWithTheHeader() throws Exception
	{
		File f = write("split.xml", XML);
		// TestSplitter.main prints to System.out, so output goes to a buffer and the finally block
		// restores the real stream even when main throws.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try
		{
			TestSplitter.main(new String[] {f.getPath(), "BUDGETIN/Content/MXBUDGET"});
		}
		finally
		{
			System.setOut(out);
		}
		// Text before the first marker lands in blocks[0], so three pieces means two records.
		String[] blocks = printed.toString("UTF-8").split("index===================");
		assertEquals(3, blocks.length);
		for (int i = 1; i < 3; i++)
		{
			// The rest of the marker line is dropped before the block is parsed as XML.
			String block = blocks[i].substring(blocks[i].indexOf('\n') + 1).trim();
			Document doc = XMLUtils.convertBytesToDocument(block.getBytes("UTF-8"));
			assertEquals("BUDGETIN", doc.getRootElement().getName());
			// Each block is a whole BUDGETIN document carrying the header and the i-th record:
			// 911, then 912.
			assertTrue(block, block.contains("<BUDGETID>91" + i + "</BUDGETID>") && block.contains("<SenderID>EXTSYS1</SenderID>"));
		}
		// Entity and CDATA text reach the output as written in the source.
		assertTrue(blocks[1].contains("A &amp; B") && blocks[2].contains("<![CDATA[x<y]]>"));
	}

	@Test
	public void splitterKeepsAnAttributeValueHoldingMarkup() throws Exception
	{
		final List blocks = new ArrayList();
		DefaultXMLSplitter splitter = new DefaultXMLSplitter();
		splitter.registerSplitListener(new XMLSplitListener()
		{
			public boolean splitPerformed(byte[] data, int index)
			{
				blocks.add(data);
				return true;
			}
		});
		// The added attribute escapes &, <, > and quotes; after the split and reparse it must read
		// back as A & <B> "C".
		String xml = XML.replace("action=\"Add\"", "action=\"Add\" note=\"A &amp; &lt;B&gt; &quot;C&quot;\"");
		splitter.split(new ByteArrayInputStream(xml.getBytes("UTF-8")), "BUDGETIN/Content/MXBUDGET");
		Element root = XMLUtils.convertBytesToDocument((byte[]) blocks.get(0)).getRootElement();
		Element record = (Element) root.getChild("Content", root.getNamespace()).getChildren().get(0);
		assertEquals("A & <B> \"C\"", record.getChild("BUDGET", root.getNamespace()).getAttributeValue("note"));
	}

	@Test
	public void splitterWithTailTagsGivesEachBlock() throws Exception
	{
		DefaultXMLSplitter splitter = new DefaultXMLSplitter();
		// With tail tags set, blocks are read back through getSplitXML rather than a listener, and
		// exactly two come out.
		splitter.setTailTags(true);
		splitter.split(new ByteArrayInputStream(XML.getBytes("UTF-8")), "BUDGETIN/Content/MXBUDGET");
		Iterator blocks = splitter.getSplitXML();
		for (int i = 1; i <= 2; i++)
		{
			String block = blocks.next().toString();
			assertEquals("BUDGETIN", XMLUtils.convertBytesToDocument(block.getBytes("UTF-8")).getRootElement().getName());
			assertTrue(block, block.contains("<BUDGETID>91" + i + "</BUDGETID>"));
		}
		assertFalse(blocks.hasNext());
	}
}
