package psdi.iface.mic;

import java.io.File;
import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

import psdi.iface.install.AdapterInstallInfo;
import psdi.iface.jms.LoadQueueConfig;
import psdi.iface.proc.MaxIfaceControl;
import psdi.iface.proc.MaxInterfaceProc;
import psdi.iface.util.XMLUtils;
import psdi.iface.webservices.MaxIntWSProps;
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

	public MicService(MXServer mxServer) throws RemoteException
	{
		super(mxServer);
		String user = mxServer.getConfig().getProperty("mxe.int.dfltuser", "MXINTADM");
		serviceUserInfo = new UserInfo(user, user, "EN");
	}

	public void init() throws MXException
	{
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
			throw new MXSystemException("system", "remoteexception", re);
		}
		MaxIfaceControl.getIfaceControl();
		MaxIntWSProps.getMaxIntWSProps();
		LoadQueueConfig.getInstance();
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
			MboSetRemote set = getMboSet(row.getName(), serviceUserInfo);
			set.getMXTransaction().setProperty("INTLEVEL", intLevel);
			String[] keys = set.getMboSetInfo().getKeyAttributes();
			set.setQbeExactMatch(true);
			for (int k = 0; k < keys.length; k++)
				if (row.getAttributeValue(keys[k].toLowerCase()) != null)
					set.setQbe(keys[k], "=" + row.getAttributeValue(keys[k].toLowerCase()));
			loadRow(set, row);
			set.save();
		}
		if (refresh)
		{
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
			mbo.setValue(value.getName(), value.getValue(), MboConstants.NOACCESSCHECK | MboConstants.NOVALIDATION
					| MboConstants.NOACTION);
		}
		for (Iterator it = row.getChildren().iterator(); it.hasNext();)
		{
			Element child = (Element) it.next();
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
		if (info == null || info.getIntObjectName() == null)
			return null;
		Element intObject = new Element(info.getIntObjectName());
		List objects = integrationDD.getMicSetInfo(info.getIntObjectName());
		for (int i = 0; objects != null && i < objects.size(); i++)
			if (((MicSetInfo) objects.get(i)).getParentObjName() == null)
				intObject.addContent(getObjectXml((MicSetInfo) objects.get(i)));
		return new String(XMLUtils.convertDocumentToBytes(new Document(new Element(ifacename).addContent(intObject))),
				java.nio.charset.StandardCharsets.UTF_8);
	}

	private Element getObjectXml(MicSetInfo object)
	{
		Element element = new Element(object.getObjectName());
		List columns = integrationDD.getColumnsList(object.getIntObjectName(), object.getObjectName());
		for (int i = 0; columns != null && i < columns.size(); i++)
			element.addContent(new Element(((IfaceColumnInfo) columns.get(i)).getIfaceTbColName()));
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
				String table = ((String) tables.get(t)).toUpperCase();
				String intObject = MaxInterface.getMaxInterface().getIntObjNameForTable(table);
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
						if (names.add(col.getIfaceTbColName().toUpperCase()))
							ddl.append(", ").append(col.getIfaceTbColName()).append(" ").append(getColumnType(col.getMboValueInfo()));
					}
				}
				if (conn.getMetaData().getTables(null, null, table, null).next())
				{
					if (backup)
					{
						if (conn.getMetaData().getTables(null, null, table + "_BAK", null).next())
							s.execute("drop table " + table + "_BAK");
						s.execute("create table " + table + "_BAK as select * from " + table);
					}
					s.execute("drop table " + table);
				}
				s.execute(ddl.append(")").toString());
				MicUtil.INTEGRATIONLOGGER.info("Interface table " + table + " created");
			}
			return null;
		}
		catch (Exception e)
		{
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
		switch (info == null ? MaxType.ALN : info.getTypeAsInt())
		{
			case MaxType.DATE:
			case MaxType.DATETIME:
			case MaxType.TIME:
				return "timestamp";
			case MaxType.INTEGER:
				return "bigint";
			case MaxType.SMALLINT:
			case MaxType.YORN:
				return "integer";
			case MaxType.FLOAT:
			case MaxType.DECIMAL:
			case MaxType.DURATION:
			case MaxType.AMOUNT:
				return "double";
			default:
				return "varchar(" + (info == null || info.getLength() <= 0 ? 254 : info.getLength()) + ")";
		}
	}

	/** Web services are deployed by another part of the server, not present here. */
	public void deployWebService(String ifacename, String replyIfacename) throws MXException
	{
		throw new MXApplicationException("iface", "wsnotavailable", new String[] {ifacename});
	}

	public void undeployWebService(String ifacename) throws MXException
	{
		throw new MXApplicationException("iface", "wsnotavailable", new String[] {ifacename});
	}
}
