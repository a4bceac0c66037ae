package psdi.iface.mic;

import java.io.File;
import java.net.URI;
import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.jms.BytesMessage;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.Queue;
import javax.jms.QueueReceiver;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.naming.NamingException;

import org.apache.activemq.broker.BrokerService;
import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

import psdi.iface.internal.tools.IntegrationClient;
import psdi.iface.install.AdapterInstallInfo;
import psdi.iface.jms.JMSConfig;
import psdi.iface.jms.JMSConnectionStore;
import psdi.iface.jms.LoadQueueConfig;
import psdi.iface.jms.QueueConfig;
import psdi.iface.migexits.ExitProcessor;
import psdi.iface.migexits.IRERUtil;
import psdi.iface.proc.MaxIfaceControl;
import psdi.iface.proc.MaxInterfaceProc;
import psdi.iface.query.QueryManager;
import psdi.iface.util.XMLToInterfaceWriter;
import psdi.iface.util.XMLUtils;
import psdi.iface.webservices.MEAWebApp;
import psdi.iface.webservices.MaxIntWSProps;
import psdi.iface.webservices.WSDeploymentManager;
import psdi.mbo.MboConstants;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValueInfo;
import psdi.security.UserInfo;
import psdi.server.AppService;
import psdi.server.MXServer;
import psdi.util.MXApplicationException;
import psdi.util.MXException;
import psdi.util.MXSystemException;
import psdi.util.MaxType;

/**
 * The integration service "MIC": when the server has started its services it
 * loads the integration definitions into their caches, the integration
 * objects first, and registers the listeners of the outbound int points.
 */
public class MicService extends AppService implements MicServiceRemote
{
	private IntegrationDD integrationDD;
	private UserInfo serviceUserInfo;
	private int stopWatchLevel;

	public MicService(MXServer mxServer) throws RemoteException
	{
		super(mxServer);
		// The user name also serves as the person id, and the language is always EN.
		String user = mxServer.getConfig().getProperty("mxe.int.dfltuser", "MXINTADM");
		serviceUserInfo = new UserInfo(user, user, "EN");
	}

	public void init() throws MXException
	{
		// The broker is started first, so a failure to start it stops the service before any cache
		// is loaded.
		startBroker();
		// The integration objects load before any other cache. A failure here or below ends init,
		// and with it the start of the service.
		integrationDD = new IntegrationDD();
		integrationDD.init();
		ExtSystem.getExtSystem();
		MaxEndPoint.getMaxEndPoint();
		MaxIfaceType.getMaxIfaceType();
		MaxInterface.getMaxInterface();
		MaxExtIfaceIn.getMaxExtIfaceIn();
		MaxExtIfaceOut.getMaxExtIfaceOut();
		MaxIntPoint.getMaxIntPoint();
		MaxIntPointListener.getMaxIntPointListener();
		try
		{
			MaxInterfaceProc.getMaxInterfaceProc();
		}
		catch (RemoteException re)
		{
			// Only this cache's getter declares RemoteException; it is reported as a system error.
			throw new MXSystemException("system", "remoteexception", re);
		}
		MaxIfaceControl.getIfaceControl();
		MaxIntWSProps.getMaxIntWSProps();
		LoadQueueConfig.getInstance();
		if (getMXServer().getConfig().getProperty("mxe.int.webappurl") != null)
			MEAWebApp.start();
	}

	/** The integration objects (structures). */
	public IntegrationDD getIntegrationDD()
	{
		return integrationDD;
	}

	/** The user integration works as (mxe.int.dfltuser). */
	public UserInfo getServiceUserInfo()
	{
		return serviceUserInfo;
	}

	/**
	 * Starts the embedded JMS broker (in memory) when mxe.int.jmsbroker names
	 * one on this machine: vm://name, or tcp://localhost:port to let other
	 * processes in too (this process reaches it as vm://localhost).
	 */
	private void startBroker() throws MXException
	{
		String url = getMXServer().getConfig().getProperty("mxe.int.jmsbroker");
		if (url == null)
			return;
		try
		{
			BrokerService broker = new BrokerService();
			broker.setBrokerName(new URI(url).getHost());
			// The broker is not persistent: queued messages are lost when the process stops.
			broker.setPersistent(false);
			broker.setUseJmx(false);
			// A vm: url needs no connector. Any other url becomes one that other processes connect
			// to.
			if (!url.startsWith("vm:"))
				broker.addConnector(url);
			broker.start();
		}
		catch (Exception e)
		{
			// A bad url or a port already in use stops init with this error.
			throw new MXSystemException("iface", "jmssystemerr", e);
		}
	}

	/**
	 * The messages of the queue (its JNDI name, a MAXQUEUE row) that the
	 * selector picks, at most count (all when count < 0): each as its
	 * properties, its JMSMessageID and its text under DATA (a flat file's
	 * rows as the text of the list they were sent as).
	 */
	public List viewQueueData(String queueName, String selector, int count, UserInfo userInfo) throws MXException, RemoteException
	{
		return readQueue(queueName, selector, count, false);
	}

	/** Takes the messages viewQueueData shows off the queue; returns how many. */
	public int deleteQueueData(String queueName, String selector, int count, UserInfo userInfo) throws MXException, RemoteException
	{
		return readQueue(queueName, selector, count, true).size();
	}

	private List readQueue(String queueName, String selector, int count, boolean remove) throws MXException
	{
		QueueConfig cfg = LoadQueueConfig.getInstance().getQueueConfig(queueName);
		if (cfg == null)
			throw new MXApplicationException("iface", "jnditreesetuperr", new Object[] {queueName});
		QueueSession session = null;
		try
		{
			// The session is not transacted and acknowledges automatically, so each message
			// received below leaves the queue as it is received.
			session = JMSConnectionStore.getInstance(cfg.getEnv()).getQueueConnection(cfg.getConfactName()).createQueueSession(false,
					Session.AUTO_ACKNOWLEDGE);
			Queue queue = (Queue) JMSConfig.getInstance(cfg.getEnv()).getDestination(queueName);
			List messages = new ArrayList();
			Enumeration e = session.createBrowser(queue, selector).getEnumeration();
			// Browsing leaves the messages on the queue. A count of 0 returns none.
			while (e.hasMoreElements() && (count < 0 || messages.size() < count))
				messages.add(messageData((Message) e.nextElement()));
			if (remove)
			{
				// Removing receives at most as many messages as were browsed, waiting up to 5
				// seconds for each. The result is what was received, which can differ from what
				// was browsed if the queue changed in between.
				int found = messages.size();
				messages.clear();
				QueueReceiver receiver = session.createReceiver(queue, selector);
				Message msg;
				while (messages.size() < found && (msg = receiver.receive(5000)) != null)
					messages.add(messageData(msg));
			}
			return messages;
		}
		catch (NamingException e)
		{
			throw new MXApplicationException("iface", "jnditreesetuperr", new Object[] {queueName}, e);
		}
		catch (JMSException e)
		{
			throw new MXApplicationException("iface", "jmssystemerr", e);
		}
		finally
		{
			try
			{
				// A failure to close is only logged, so it does not hide the result or the error.
				if (session != null)
					session.close();
			}
			catch (JMSException e)
			{
				MicUtil.INTEGRATIONLOGGER.error(e.getMessage(), e);
			}
		}
	}

	private static HashMap messageData(Message msg) throws JMSException
	{
		HashMap data = new HashMap();
		for (Enumeration names = msg.getPropertyNames(); names.hasMoreElements();)
		{
			String name = (String) names.nextElement();
			data.put(name, msg.getObjectProperty(name));
		}
		// JMSMessageID replaces any property of that name.
		data.put("JMSMessageID", msg.getJMSMessageID());
		// Only bytes messages get DATA; other bodies are not read.
		if (msg instanceof BytesMessage)
		{
			byte[] bytes = new byte[(int) ((BytesMessage) msg).getBodyLength()];
			((BytesMessage) msg).readBytes(bytes);
			// FLAT data is the serialized list of a flat file's rows. Other data is read as UTF-8.
			data.put("DATA", "FLAT".equals(msg.getStringProperty("DATATYPE")) ? String.valueOf(IntegrationClient.deserialize(bytes))
					: new String(bytes, java.nio.charset.StandardCharsets.UTF_8));
		}
		return data;
	}

	// ---- inbound messages and queries

	/** The user one inbound message or query works as: the integration user. */
	public UserInfo getNewUserInfo()
	{
		// A new object is made for each call, so nothing set on one message's user reaches the
		// service user or another message.
		return new UserInfo(serviceUserInfo.getUserName(), serviceUserInfo.getPersonId(), serviceUserInfo.getLangCode());
	}

	/**
	 * Takes in an inbound message of an interface from an external system
	 * (when not given, both are read from the message by the interpreter of
	 * its interface type, MAXIMO by default): the exits make the IRs of the
	 * message, then the processor of each int point of the interface
	 * (MAXINTPOINT.intpointclass, else MicSetIn) takes in each of their
	 * records, one after the other; an error stops the message. The thread's
	 * inbound context keeps the properties given, the message (COMPOSITEMSG)
	 * and, after an error, the IR/ER document (IRER).
	 */
	public void processExternalData(byte[] data, String sender, String ifaceName, String ifaceType, UserInfo userInfo,
			Map props) throws MXException, RemoteException
	{
		long start = System.currentTimeMillis();
		InboundInvocationContext.setCurrentContext();
		// With null props nothing is copied into the context.
		InboundInvocationContext context = InboundInvocationContext.getCurrentContext();
		for (Iterator it = props == null ? new HashMap().keySet().iterator() : props.keySet().iterator(); it.hasNext();)
		{
			String name = (String) it.next();
			context.setProperty(name, props.get(name));
		}
		ifaceType = ifaceType == null ? "MAXIMO" : ifaceType;
		// The interpreter runs only for what is missing. A value given by the caller is kept even
		// when the message says otherwise.
		if (sender == null || ifaceName == null)
		{
			Map routing = MaxIfaceType.getMaxIfaceType().getInterpreter(ifaceType).interpreteMessage(data);
			sender = sender == null ? (String) routing.get("SENDER") : sender;
			ifaceName = ifaceName == null ? (String) routing.get("INTERFACE") : ifaceName;
		}
		ExtSystemInfo system = sender == null ? null : ExtSystem.getExtSystem().getExtSystemInfo(sender);
		// A null, unknown or disabled sender is rejected before anything else is done.
		if (system == null || !system.isEnabled())
			throw new MXApplicationException("iface", "nosystem", new Object[] {sender});
		List points = MaxExtIfaceIn.getMaxExtIfaceIn().getExtIfaceInList(sender, ifaceName, ifaceType);
		if (points == null || points.isEmpty())
			throw new MXApplicationException("iface", "nointerface", new Object[] {ifaceName});
		MicSetIn[] processors = new MicSetIn[points.size()];
		for (int i = 0; i < processors.length; i++)
		{
			MaxExtIfaceInInfo point = (MaxExtIfaceInInfo) points.get(i);
			// One disabled int point rejects the whole message, even when the others are enabled.
			if (!point.isEnabled())
				throw new MXApplicationException("iface", "invalidiface", new Object[] {ifaceName, ifaceType});
			String className = MaxIntPoint.getMaxIntPoint().getIntPointClass(point.getIntPoint());
			try
			{
				// Every processor is created and set up before the exits run, so a bad class stops
				// the message before any record is taken in. A class needs a public no-argument
				// constructor and must extend MicSetIn.
				processors[i] = className == null ? new MicSetIn() : (MicSetIn) Class.forName(className).newInstance();
			}
			catch (Exception e)
			{
				throw new MXSystemException("system", "noclass", new Object[] {className}, e);
			}
			processors[i].setup(point.getIntPoint(), ifaceName, ifaceType, sender, userInfo);
		}
		CompositeMsg msg = new CompositeMsg(data, ifaceType, false);
		context.setProperty("COMPOSITEMSG", msg);
		List irs;
		try
		{
			irs = new ExitProcessor().processExitsIn(userInfo, sender, ifaceName, ifaceType, data, msg);
		}
		catch (MXException e)
		{
			// skip_transaction, in any case of letters, drops the message without an error. The
			// time is not logged then.
			if (!e.getErrorKey().equalsIgnoreCase("skip_transaction"))
				throw e;
			MicUtil.INTEGRATIONLOGGER.info("A message of " + ifaceName + " from " + sender + " is skipped by its exit");
			return;
		}
		for (int n = 0; n < irs.size(); n++)
		{
			StructureData ir = (StructureData) irs.get(n);
			msg.setIRNumber(n);
			for (int i = 0; i < ir.getSize(); i++)
			{
				msg.setCurrentNounNum(i);
				try
				{
					for (int p = 0; p < processors.length; p++)
					{
						// The position is set again before each processor, so each one starts on
						// record i whatever the previous one left.
						ir.setCurrentPosition(i);
						processors[p].processRecord(ir);
					}
				}
				catch (MXException e)
				{
					// The clones keep the documents as they were at the error. When the failing IR
					// is the ER itself, one clone serves for both. Records taken in before the
					// error are not undone here.
					Document irDoc = (Document) ir.getData().clone();
					context.setProperty("IRER", IRERUtil.combineIRER(irDoc, ir == msg.getER() ? irDoc : (Document) msg
							.getER().getData().clone()));
					throw e;
				}
			}
		}
		// Only messages that complete are timed.
		if (stopWatchLevel > 0)
			MicUtil.INTEGRATIONLOGGER.info("A message of " + ifaceName + " from " + sender + " took "
					+ (System.currentTimeMillis() - start) + " ms");
	}

	public void resfreshStopWatch(int level)
	{
		stopWatchLevel = level;
		MicUtil.INTEGRATIONLOGGER.info("Stop watch level " + level);
	}

	/** The answer (response XML) to a query message, null when nothing matches. */
	public byte[] query(byte[] data, UserInfo userInfo) throws MXException, RemoteException
	{
		return new QueryManager().queryData(data, userInfo);
	}

	/**
	 * The messages of an outbound interface to an external system for the
	 * records start.. (at most maxRows) of a set: one list entry, the system
	 * to the data (ExternalDataInfo) of each enabled int point of the
	 * interface. A response answers a query: it is made for the caller.
	 */
	public List processEvent(MboSetRemote mboSet, String sender, int start, int maxRows, String ifaceName,
			String ifaceType, boolean response) throws MXException, RemoteException
	{
		List points = MaxExtIfaceOut.getMaxExtIfaceOut().getExtIfaceOutList(sender, ifaceName, ifaceType);
		List datas = new ArrayList();
		// Disabled int points are skipped. With none enabled, the sender maps to an empty list.
		for (int i = 0; points != null && i < points.size(); i++)
		{
			MaxExtIfaceOutInfo point = (MaxExtIfaceOutInfo) points.get(i);
			if (!point.isEnabled())
				continue;
			StructureData struc = new CreateStructure(point.getIntPoint(), null, null, mboSet.getUserInfo()).create(mboSet,
					start, maxRows);
			// The root element is renamed to the interface, whatever the integration object calls
			// it.
			struc.getData().getRootElement().setName(ifaceName);
			datas.add(new ExternalDataInfo(struc.getDataAsBytes()));
		}
		Map bySystem = new HashMap();
		bySystem.put(sender, datas);
		List list = new ArrayList();
		// The list always has one entry: this sender to its data.
		list.add(bySystem);
		return list;
	}

	// ---- outbound messages (a business object's events go out through MicListener)

	/** Writes an outbound message as a flat file (FLATFILEDIR, FLATFILESEP: see XMLToInterfaceWriter). */
	public void writeToFlatFile(byte[] data, Map info) throws MXException, RemoteException
	{
		XMLToInterfaceWriter.writeToFlatFile(data, info, "MAXIMO");
	}

	/** Writes an outbound message into its interface table through the end point. */
	public void writeToIfaceTable(byte[] data, String endPointName) throws MXException, RemoteException
	{
		XMLToInterfaceWriter.writeToIfaceTable(data, null, endPointName);
	}

	// ---- the integration applications: caches refreshed after their commits,
	// adapter installs, interface XML and interface tables

	public void refreshMaxIfaceType() throws MXException
	{
		MaxIfaceType.getMaxIfaceType().reload();
	}

	/** The end points keep the classes of their handlers. */
	public void refreshRouter() throws MXException
	{
		refreshMaxEndPoint();
	}

	public void refreshMaxEndPoint() throws MXException
	{
		MaxEndPoint.getMaxEndPoint().reload();
	}

	public void refreshMaxIntWSProps() throws MXException
	{
		MaxIntWSProps.getMaxIntWSProps().reload();
	}

	public void refreshMaxIntPoint() throws MXException
	{
		// The int points are refreshed before their listeners are reloaded.
		MaxIntPoint.getMaxIntPoint().refresh();
		MaxIntPointListener.getMaxIntPointListener().reload();
	}

	public void refreshInterface() throws MXException
	{
		MaxInterface.getMaxInterface().reload();
	}

	public void refreshExtIfacesIn() throws MXException
	{
		MaxExtIfaceIn.getMaxExtIfaceIn().reload();
	}

	public void refreshExtIfacesOut() throws MXException
	{
		MaxExtIfaceOut.getMaxExtIfaceOut().reload();
	}

	/**
	 * The adapters that may be installed (name -> AdapterInstallInfo), from
	 * the install file mxe.int.adapterinstall; null without one.
	 */
	public Map getInstallAdapterCofig() throws MXException
	{
		String file = getMXServer().getConfig().getProperty("mxe.int.adapterinstall");
		// No install property means no adapters: the result is null, not an empty map.
		return file == null ? null : AdapterInstallInfo.readInstallFile(new File(file));
	}

	/**
	 * Loads a system-data file of an adapter (named relative to the install
	 * file) through the business objects, in a transaction of that INTLEVEL:
	 * each element is a row of the object it names, its attributes the values,
	 * its elements rows of the relationships they name; a row with the same
	 * key is updated. With refresh, every integration cache is read again.
	 */
	public void loadSystemData(String adapter, String cfgFile, String intLevel, boolean refresh) throws MXException,
			RemoteException
	{
		MicUtil.INTEGRATIONLOGGER.info("Loading " + cfgFile + " of adapter " + adapter);
		// cfgFile is relative to the folder of the install file.
		File file = new File(new File(getMXServer().getConfig().getProperty("mxe.int.adapterinstall")).getParentFile(),
				cfgFile);
		List rows;
		try
		{
			rows = new SAXBuilder().build(file).getRootElement().getChildren();
		}
		catch (Exception e)
		{
			throw new MXSystemException("iface", "ioexception", e);
		}
		for (int i = 0; i < rows.size(); i++)
		{
			Element row = (Element) rows.get(i);
			// Each top-level element gets its own set and save, so rows saved before a failing one
			// stay saved.
			MboSetRemote set = getMboSet(row.getName(), serviceUserInfo);
			set.getMXTransaction().setProperty("INTLEVEL", intLevel);
			String[] keys = set.getMboSetInfo().getKeyAttributes();
			set.setQbeExactMatch(true);
			// Key attributes are looked for in lower case (key SITEID as attribute siteid). A key
			// without its attribute does not narrow the query.
			for (int k = 0; k < keys.length; k++)
				if (row.getAttributeValue(keys[k].toLowerCase()) != null)
					set.setQbe(keys[k], "=" + row.getAttributeValue(keys[k].toLowerCase()));
			loadRow(set, row);
			set.save();
		}
		if (refresh)
		{
			// The integration objects are refreshed before the other caches are reloaded.
			integrationDD.refresh();
			String[] caches = {"MAXEXTSYSTEM", "MAXENDPOINT", "MAXIFACETYPE", "MAXIFACE", "MAXEXTIFACEIN", "MAXEXTIFACEOUT",
					"INTPOINT", "INTPOINTLISTENER", MaxInterfaceProc.NAME, MaxIfaceControl.NAME, "MAXINTWSPROPS"};
			for (int i = 0; i < caches.length; i++)
				getMXServer().reloadMaximoCache(caches[i], true);
		}
	}

	private void loadRow(MboSetRemote set, Element row) throws MXException, RemoteException
	{
		String[] keys = set.getMboSetInfo().getKeyAttributes();
		MboRemote mbo = null;
		// The first row whose keys given in the element match, ignoring case, is updated; with no
		// match a row is added. Keys the element lacks match any row.
		for (int i = 0; mbo == null && set.getMbo(i) != null; i++)
		{
			mbo = set.getMbo(i);
			for (int k = 0; mbo != null && k < keys.length; k++)
			{
				String key = row.getAttributeValue(keys[k].toLowerCase());
				if (key != null && !key.equalsIgnoreCase(mbo.getString(keys[k])))
					mbo = null;
			}
		}
		if (mbo == null)
			mbo = set.add();
		for (Iterator it = row.getAttributes().iterator(); it.hasNext();)
		{
			Attribute value = (Attribute) it.next();
			// No access check, field validation or action runs, so the file must hold consistent
			// values itself.
			mbo.setValue(value.getName(), value.getValue(), MboConstants.NOACCESSCHECK | MboConstants.NOVALIDATION
					| MboConstants.NOACTION);
		}
		for (Iterator it = row.getChildren().iterator(); it.hasNext();)
		{
			Element child = (Element) it.next();
			// A child element names a relationship of the row. Its rows are matched by the keys of
			// that set.
			loadRow(mbo.getMboSet(child.getName()), child);
		}
	}

	/**
	 * The XML of an interface: under the interface's element, the elements of
	 * its integration object's objects, each with an element per column.
	 */
	public String getIfaceXml(String ifacename, String ifacetype) throws MXException
	{
		MaxInterfaceInfo info = MaxInterface.getMaxInterface().getInterface(ifacename, ifacetype);
		// No interface, or one without an integration object, gives null.
		if (info == null || info.getIntObjectName() == null)
			return null;
		Element intObject = new Element(info.getIntObjectName());
		List objects = integrationDD.getMicSetInfo(info.getIntObjectName());
		// Only top-level objects are added here; their children come from getObjectXml.
		for (int i = 0; objects != null && i < objects.size(); i++)
			if (((MicSetInfo) objects.get(i)).getParentObjName() == null)
				intObject.addContent(getObjectXml((MicSetInfo) objects.get(i)));
		// The bytes are read as UTF-8.
		return new String(XMLUtils.convertDocumentToBytes(new Document(new Element(ifacename).addContent(intObject))),
				java.nio.charset.StandardCharsets.UTF_8);
	}

	private Element getObjectXml(MicSetInfo object)
	{
		Element element = new Element(object.getObjectName());
		List columns = integrationDD.getColumnsList(object.getIntObjectName(), object.getObjectName());
		for (int i = 0; columns != null && i < columns.size(); i++)
			element.addContent(new Element(((IfaceColumnInfo) columns.get(i)).getIfaceTbColName()));
		// Child objects follow the columns, each nested in its parent, so the tree runs interface,
		// integration object, object, then its columns and child objects.
		for (int i = 0; i < object.getChildren().size(); i++)
			element.addContent(getObjectXml((MicSetInfo) object.getChildren().get(i)));
		return element;
	}

	/**
	 * Creates the interface tables, in this database or a remote one: a
	 * transaction id and sequence, then the columns of the objects of the
	 * table's integration object (the first of a name). A table that exists is
	 * dropped first, copied to name_BAK when asked. Returns null, or the error.
	 */
	public String createInterfaceTable(UserInfo userInfo, List tables, boolean remote, String driver, String url,
			String user, String password, boolean backup) throws MXException, RemoteException
	{
		Connection conn = null;
		try
		{
			// A remote database is reached with the given driver and url. Otherwise the server's
			// own connection is used and closed at the end.
			if (remote)
			{
				Class.forName(driver);
				conn = DriverManager.getConnection(url, user, password);
			}
			else
				conn = getMXServer().getDBManager().getConnection();
			Statement s = conn.createStatement();
			for (int t = 0; t < tables.size(); t++)
			{
				// Names are upper-cased before the lookup and in the DDL.
				String table = ((String) tables.get(t)).toUpperCase();
				String intObject = MaxInterface.getMaxInterface().getIntObjNameForTable(table);
				// An unknown table stops the run; tables created before it stay.
				if (intObject == null)
					return "No interface of an integration object uses the table " + table;
				StringBuffer ddl = new StringBuffer("create table " + table + " (TRANSID bigint not null, TRANSSEQ integer");
				HashSet names = new HashSet();
				List objects = integrationDD.getMicSetInfo(intObject);
				for (int i = 0; i < objects.size(); i++)
				{
					List columns = integrationDD.getColumnsList(intObject, ((MicSetInfo) objects.get(i)).getObjectName());
					for (int c = 0; columns != null && c < columns.size(); c++)
					{
						IfaceColumnInfo col = (IfaceColumnInfo) columns.get(c);
						// Column names are unique ignoring case, and the first object that has one
						// sets its type. Example: table T with an ALN column C of length 12 gives
						// "create table T (TRANSID bigint not null, TRANSSEQ integer, C
						// varchar(12))".
						if (names.add(col.getIfaceTbColName().toUpperCase()))
							ddl.append(", ").append(col.getIfaceTbColName()).append(" ").append(getColumnType(col.getMboValueInfo()));
					}
				}
				if (conn.getMetaData().getTables(null, null, table, null).next())
				{
					if (backup)
					{
						// An old backup is dropped so the new copy can take its name.
						if (conn.getMetaData().getTables(null, null, table + "_BAK", null).next())
							s.execute("drop table " + table + "_BAK");
						s.execute("create table " + table + "_BAK as select * from " + table);
					}
					// Without backup the old table and its rows are lost.
					s.execute("drop table " + table);
				}
				s.execute(ddl.append(")").toString());
				MicUtil.INTEGRATIONLOGGER.info("Interface table " + table + " created");
			}
			return null;
		}
		catch (Exception e)
		{
			// Errors are returned as text, not thrown, so the caller must check the result.
			MicUtil.INTEGRATIONLOGGER.error(e.getMessage(), e);
			return e.getMessage();
		}
		finally
		{
			try
			{
				if (conn != null)
					conn.close();
			}
			catch (SQLException e)
			{
			}
		}
	}

	private static String getColumnType(MboValueInfo info)
	{
		// With no value info, or a type not listed, the column is text.
		switch (info == null ? MaxType.ALN : info.getTypeAsInt())
		{
			case MaxType.DATE:
			case MaxType.DATETIME:
			case MaxType.TIME:
				return "timestamp";
			case MaxType.INTEGER:
				return "bigint";
			case MaxType.SMALLINT:
			// YORN is stored as a number.
			case MaxType.YORN:
				return "integer";
			case MaxType.FLOAT:
			case MaxType.DECIMAL:
			case MaxType.DURATION:
			case MaxType.AMOUNT:
				return "double";
			default:
				// A length of 0 or less becomes 254.
				return "varchar(" + (info == null || info.getLength() <= 0 ? 254 : info.getLength()) + ")";
		}
	}

	/** Deploys the interface as a web service of the integration web application. */
	public void deployWebService(String ifacename, String replyIfacename) throws MXException
	{
		WSDeploymentManager.deployWS(ifacename, replyIfacename);
	}

	public void undeployWebService(String ifacename) throws MXException
	{
		WSDeploymentManager.undeployWS(ifacename);
	}
}
