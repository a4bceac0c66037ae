package psdi.iface.mic;

import java.rmi.RemoteException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import psdi.mbo.MaximoCache;
import psdi.server.MXServer;
import psdi.util.MXException;
import psdi.util.MXSystemException;

/**
 * The outbound interfaces of the external systems (MAXEXTIFACEOUT with the
 * int points of MAXIFACEOUT), by system, interface and interface type.
 */
public class MaxExtIfaceOut implements MaximoCache
{
	private static MaxExtIfaceOut singleton;
	// "system|iface|type" -> list of infos in map order
	private HashMap ifaces = new HashMap();

	public static MaxExtIfaceOut getMaxExtIfaceOut() throws MXException
	{
		if (singleton == null)
			singleton = new MaxExtIfaceOut();
		return singleton;
	}

	private MaxExtIfaceOut() throws MXException
	{
		init();
		MicUtil.addToMaximoCache(this);
	}

	public void init() throws MXException
	{
		ifaces = load("select e.extsysname, e.ifacename, e.ifacetype, i.intpointname, e.enabled, e.exitclass, e.userexitclass"
				+ " from maxextifaceout e, maxifaceout i"
				+ " where i.ifacename = e.ifacename and i.ifacetype = e.ifacetype order by e.extsysname, e.ifacename, i.intpointname");
	}

	/**
	 * Reads rows (system, iface, type, int point, enabled[, continuous], exit
	 * classes) into
	 * lists of infos by system, interface and type.
	 */
	static HashMap load(String sql) throws MXException
	{
		HashMap map = new HashMap();
		Statement s = null;
		try
		{
			s = MXServer.getMXServer().getDBManager().getSystemConnection().createStatement();
			ResultSet rs = s.executeQuery(sql);
			boolean inbound = rs.getMetaData().getColumnCount() > 7;
			while (rs.next())
			{
				String key = rs.getString(1) + "|" + rs.getString(2) + "|" + rs.getString(3);
				List list = (List) map.get(key);
				if (list == null)
					map.put(key, list = new ArrayList());
				MaxExtIfaceOutInfo info = inbound ? new MaxExtIfaceInInfo(rs.getString(4), rs.getInt(5), rs.getInt(6), rs
						.getString(7), rs.getString(8)) : new MaxExtIfaceOutInfo(rs.getString(4), rs.getInt(5), rs.getString(6), rs
						.getString(7));
				info.setExtIface(rs.getString(1), rs.getString(2), rs.getString(3));
				list.add(info);
			}
			s.close();
		}
		catch (SQLException e)
		{
			throw new MXSystemException("system", "sql", new Object[] {String.valueOf(e.getErrorCode())}, e);
		}
		catch (RemoteException re)
		{
			throw new MXSystemException("system", "remoteexception", re);
		}
		return map;
	}

	public synchronized void reload() throws MXException
	{
		init();
	}

	public void reload(String key) throws MXException
	{
	}

	public String getName()
	{
		return "MAXEXTIFACEOUT";
	}

	/** The outbound interfaces (MaxExtIfaceOutInfo) of a system, or null. */
	public List getExtIfaceOutList(String extSystem, String ifaceName, String ifaceType)
	{
		return (List) ifaces.get(extSystem + "|" + ifaceName + "|" + ifaceType);
	}

	/** The int point of an outbound interface of a system, or null. */
	public String getIntPointName(String extSystem, String ifaceName, String ifaceType)
	{
		List list = getExtIfaceOutList(extSystem, ifaceName, ifaceType);
		return list == null ? null : ((MaxExtIfaceOutInfo) list.get(0)).getIntPoint();
	}

	/** The outbound interfaces of the systems through an int point (MaxExtIfaceOutInfo). */
	public List getIntPointIfaces(String intPoint)
	{
		List list = new ArrayList();
		for (Iterator it = ifaces.values().iterator(); it.hasNext();)
		{
			List infos = (List) it.next();
			for (int i = 0; i < infos.size(); i++)
				if (((MaxExtIfaceOutInfo) infos.get(i)).getIntPoint().equals(intPoint))
					list.add(infos.get(i));
		}
		return list;
	}
}
