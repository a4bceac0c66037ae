package psdi.iface.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.rmi.Naming;
import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jdom.Element;

import psdi.iface.mic.IfaceColumnInfo;
import psdi.iface.mic.IntegrationDD;
import psdi.iface.mic.MaxEndPoint;
import psdi.iface.mic.MaxInterface;
import psdi.iface.mic.MaxInterfaceInfo;
import psdi.iface.mic.MicConstants;
import psdi.iface.mic.MicService;
import psdi.iface.mic.MicServiceRemote;
import psdi.iface.mic.MicSetInfo;
import psdi.iface.mic.MicUtil;
import psdi.iface.mic.StructureData;
import psdi.server.MXServer;
import psdi.server.MXServerRemote;
import psdi.util.MXApplicationException;
import psdi.util.MXException;
import psdi.util.MXSystemException;
import psdi.util.MaxType;

/**
 * Writes an integration message (XML of the layout of StructureData, the
 * root named after its interface) in the flat layout of its interface: one
 * row per record and child object (per innermost object), holding the
 * columns of the object and of its parents, each named as in the interface
 * table (IfaceColumnInfo.getIfaceTbColName()).
 *
 * Into the interface table of the interface (MAXIFACE.ifacetbname: TRANSID,
 * TRANSSEQ, then those columns), each record a new TRANSID, its rows
 * TRANSSEQ 1, 2..., in the database of the end point (ISREMOTE 1: DRIVER,
 * URL, USERNAME, PASSWORD) or this one; or as a flat file: a line
 * SENDER,INTERFACE[,action], a line of the column names, then the rows.
 */
public class XMLToInterfaceWriter
{
	/**
	 * Together with the time, this makes file names differ when several files are written in the
	 * same millisecond in this server. It is changed only under the class lock.
	 */
	private static int fileCount;

	/**
	 * Writes the message into the interface table through the end point,
	 * here or (rmiUrl, rmi://host:port/name) in that server.
	 */
	public static void writeToIfaceTable(byte[] data, String rmiUrl, String endPointName) throws MXException, RemoteException
	{
		writeToIfaceTable(data, rmiUrl, endPointName, "MAXIMO");
	}

	/** The same for an interface of that type (here only). */
	public static void writeToIfaceTable(byte[] data, String rmiUrl, String endPointName, String ifaceType) throws MXException,
			RemoteException
	{
		// Remotely the other server's MIC service writes the message with its own end point
		// settings; ifaceType is not passed on.
		if (rmiUrl != null)
		{
			try
			{
				((MicServiceRemote) ((MXServerRemote) Naming.lookup(rmiUrl)).lookup("MIC")).writeToIfaceTable(data, endPointName);
				return;
			}
			catch (RemoteException e)
			{
				// A RemoteException goes on as it is; any other lookup failure is wrapped with the
				// URL as its message.
				throw e;
			}
			catch (Exception e)
			{
				throw new RemoteException(rmiUrl, e);
			}
		}
		StructureData struc = new StructureData(data, null, false, false, false);
		MaxInterfaceInfo iface = getInterface(struc, ifaceType);
		Map props = MaxEndPoint.getMaxEndPoint().getEndPointProperties(endPointName);
		Connection con = null;
		try
		{
			// Only the exact value "1" uses the end point's own database; anything else, or none,
			// uses this server's connection.
			if ("1".equals(props.get("ISREMOTE")))
			{
				// DRIVER is optional and loaded only when it is set.
				if (props.get("DRIVER") != null)
					Class.forName((String) props.get("DRIVER"));
				con = DriverManager.getConnection((String) props.get("URL"), (String) props.get("USERNAME"), (String) props
						.get("PASSWORD"));
			}
			else
				con = MXServer.getMXServer().getDBManager().getConnection();
			// The whole message is committed once, after all its records; any failure is rolled
			// back in finally.
			con.setAutoCommit(false);
			String table = iface.getIfaceTbName();
			Map columns = getColumns(iface.getIntObjectName());
			for (int i = 0; i < struc.getSize(); i++)
			{
				struc.setCurrentPosition(i);
				// The TRANSID is one past the highest in the table (0 + 1 = 1 when it is empty; 41
				// gives 42). It is read in this transaction, so earlier records of this message
				// count.
				ResultSet rs = con.createStatement().executeQuery("select coalesce(max(transid), 0) + 1 from " + table);
				rs.next();
				long transId = rs.getLong(1);
				// Each record has at least one row, since an element without child elements is a
				// row of its own.
				List rows = getRows(struc, iface.getIntObjectName());
				for (int seq = 0; seq < rows.size(); seq++)
					insert(con, table, transId, seq + 1, (Map) rows.get(seq), columns);
			}
			con.commit();
		}
		catch (SQLException e)
		{
			throw new MXSystemException("system", "sql", new Object[] {e.getMessage()}, e);
		}
		catch (ClassNotFoundException e)
		{
			throw new MXSystemException("system", "noclass", new Object[] {props.get("DRIVER")}, e);
		}
		finally
		{
			try
			{
				if (con != null)
				{
					// a message written in part is undone; nothing is left to undo once committed
					con.rollback();
					con.close();
				}
			}
			catch (SQLException e)
			{
				MicUtil.INTEGRATIONLOGGER.error(e.getMessage(), e);
			}
		}
	}

	private static void insert(Connection con, String table, long transId, int seq, Map row, Map columns) throws SQLException,
			MXException
	{
		// Only the columns the row holds are written, in the row's order; the other columns get
		// the table's defaults.
		StringBuffer cols = new StringBuffer("transid, transseq");
		StringBuffer marks = new StringBuffer("?, ?");
		for (Iterator it = row.keySet().iterator(); it.hasNext();)
		{
			cols.append(", ").append(it.next());
			marks.append(", ?");
		}
		PreparedStatement ps = con.prepareStatement("insert into " + table + " (" + cols + ") values (" + marks + ")");
		try
		{
			ps.setLong(1, transId);
			ps.setInt(2, seq);
			int i = 3;
			for (Iterator it = row.keySet().iterator(); it.hasNext(); i++)
			{
				String name = (String) it.next();
				String value = (String) row.get(name);
				// Every key of the row must be a key of columns, or this throws a
				// NullPointerException.
				int type = ((IfaceColumnInfo) columns.get(name)).getMboValueInfo().getTypeAsInt();
				// Types from DATE to TIME are written as timestamps (an unparsable value gives
				// unparsedate). For YORN, "Y", "y" and "1" become 1 and any other value 0. A null
				// is written as a null string.
				if (value != null && type >= MaxType.DATE && type <= MaxType.TIME)
					ps.setTimestamp(i, new Timestamp(MicUtil.jmigStringToDateTime(value).getTime()));
				else if (value != null && type == MaxType.YORN)
					ps.setInt(i, value.equalsIgnoreCase("Y") || value.equals("1") ? 1 : 0);
				else
					ps.setString(i, value);
			}
			ps.executeUpdate();
		}
		catch (java.text.ParseException e)
		{
			throw new MXApplicationException("iface", "unparsedate", e);
		}
		finally
		{
			ps.close();
		}
	}

	/**
	 * Writes the message as a flat file into the directory FLATFILEDIR (one
	 * relative to the integration's folder), values separated by FLATFILESEP
	 * (a value holding it, or a quote, is quoted); the interface of that type.
	 */
	public static void writeToFlatFile(byte[] data, Map info, String ifaceType) throws MXException
	{
		StructureData struc = new StructureData(data, null, false, false, false);
		MaxInterfaceInfo iface = getInterface(struc, ifaceType);
		String sep = (String) info.get("FLATFILESEP");
		// Every line has one field per name, in this order; a field the row lacks is left empty.
		List names = new ArrayList(getColumns(iface.getIntObjectName()).keySet());
		StringBuffer text = new StringBuffer();
		Element header = struc.getData().getRootElement().getChild("Header", StructureData.NAMESPACE);
		// Without a Header element, the sender field is empty.
		text.append(header == null ? "" : header.getChildTextTrim("SenderID", StructureData.NAMESPACE)).append(sep).append(
				iface.getIfaceName());
		if (struc.getAction() != null)
			text.append(sep).append(struc.getAction());
		text.append('\n').append(line(names, sep)).append('\n');
		for (int i = 0; i < struc.getSize(); i++)
		{
			struc.setCurrentPosition(i);
			List rows = getRows(struc, iface.getIntObjectName());
			for (int r = 0; r < rows.size(); r++)
			{
				List values = new ArrayList();
				for (int c = 0; c < names.size(); c++)
					values.add(((Map) rows.get(r)).get(names.get(c)));
				text.append(line(values, sep)).append('\n');
			}
		}
		File dir = new File((String) info.get("FLATFILEDIR"));
		// A relative directory is taken under meaGlobalDir.
		if (!dir.isAbsolute())
			dir = new File(MicConstants.meaGlobalDir, dir.getPath());
		try
		{
			// If the directory cannot be made, opening the file fails and gives ioerror.
			dir.mkdirs();
			File file;
			synchronized (XMLToInterfaceWriter.class)
			{
				// For example MYIFACE_<millis>_3.dat.
				file = new File(dir, iface.getIfaceName() + "_" + System.currentTimeMillis() + "_" + (++fileCount) + ".dat");
			}
			// Written in UTF-8 whatever the platform default is.
			Writer out = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
			out.write(text.toString());
			out.close();
		}
		catch (IOException e)
		{
			throw new MXSystemException("iface", "ioerror", e);
		}
	}

	private static String line(List values, String sep)
	{
		StringBuffer line = new StringBuffer();
		for (int i = 0; i < values.size(); i++)
		{
			String value = values.get(i) == null ? "" : (String) values.get(i);
			// A value holding the separator or a quote is quoted with its quotes doubled: with ","
			// as separator, a,"b" becomes "a,""b""". A null becomes an empty field.
			if (value.indexOf(sep) >= 0 || value.indexOf('"') >= 0)
				value = "\"" + value.replaceAll("\"", "\"\"") + "\"";
			line.append(i > 0 ? sep : "").append(value);
		}
		return line.toString();
	}

	private static IntegrationDD getDD() throws MXException
	{
		try
		{
			return ((MicService) MXServer.getMXServer().lookup("MIC")).getIntegrationDD();
		}
		catch (RemoteException e)
		{
			throw new MXSystemException("system", "remoteexception", e);
		}
	}

	/** The columns of an integration object's objects by interface-table name, each name once, in order. */
	private static Map getColumns(String intObject) throws MXException
	{
		Map columns = new LinkedHashMap();
		for (Iterator it = getDD().getColumnsMap(intObject).values().iterator(); it.hasNext();)
		{
			List list = (List) it.next();
			for (int i = 0; i < list.size(); i++)
				if (!columns.containsKey(((IfaceColumnInfo) list.get(i)).getIfaceTbColName()))
					columns.put(((IfaceColumnInfo) list.get(i)).getIfaceTbColName(), list.get(i));
		}
		return columns;
	}

	/** The interface of that type the message is of (its root), at its first record. */
	private static MaxInterfaceInfo getInterface(StructureData struc, String ifaceType) throws MXException
	{
		String name = struc.getData().getRootElement().getName();
		MaxInterfaceInfo iface = MaxInterface.getMaxInterface().getInterface(name, ifaceType);
		if (iface == null)
			throw new MXApplicationException("iface", "InvalidDestIface", new Object[] {name});
		// Callers rely on this move to the first record.
		struc.moveToFirstIntObject();
		return iface;
	}

	/**
	 * The rows of the record at the current position: each the interface
	 * column names to their values (null when empty).
	 */
	private static List getRows(StructureData struc, String intObject) throws MXException
	{
		List rows = new ArrayList();
		Element primary = struc.getPrimaryObject();
		addRows(struc, getDD(), getDD().getPrimaryInfo(intObject, primary.getName()), primary, new LinkedHashMap(), rows);
		return rows;
	}

	private static void addRows(StructureData struc, IntegrationDD dd, MicSetInfo info, Element element, Map parent, List rows)
	{
		// Each row starts as a copy of its parent's, so it carries the parent's columns and
		// siblings do not see each other's values.
		Map row = new LinkedHashMap(parent);
		struc.setAsCurrent(element);
		List columns = dd.getColumnsList(info.getIntObjectName(), info.getObjectName());
		for (int i = 0; i < columns.size(); i++)
		{
			IfaceColumnInfo col = (IfaceColumnInfo) columns.get(i);
			// A value overwrites the parent's value of the same name. An empty column is put only
			// when the name is not there yet, so it does not clear a parent's value. Columns the
			// element lacks are left out.
			if (struc.getCurrentData(col.getName()) != null || struc.isInCurrentData(col.getName())
					&& !row.containsKey(col.getIfaceTbColName()))
				row.put(col.getIfaceTbColName(), struc.getCurrentData(col.getName()));
		}
		boolean leaf = true;
		for (int i = 0; i < info.getChildren().size(); i++)
		{
			MicSetInfo child = (MicSetInfo) info.getChildren().get(i);
			List elements = element.getChildren(child.getObjectName(), StructureData.NAMESPACE);
			// leaf turns false after each child element, so only elements without child elements
			// add rows.
			for (int j = 0; j < elements.size(); j++, leaf = false)
				addRows(struc, dd, child, (Element) elements.get(j), row, rows);
		}
		if (leaf)
			rows.add(row);
	}
}
