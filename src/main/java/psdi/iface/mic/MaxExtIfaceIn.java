package psdi.iface.mic;

import java.util.HashMap;
import java.util.List;

import psdi.mbo.MaximoCache;
import psdi.util.MXException;

/**
 * The inbound interfaces of the external systems (MAXEXTIFACEIN with the int
 * points of MAXIFACEIN, and the classes of its exits), by system, interface and interface type.
 */
public class MaxExtIfaceIn implements MaximoCache
{
	private static MaxExtIfaceIn singleton;
	private HashMap ifaces = new HashMap();

	public static MaxExtIfaceIn getMaxExtIfaceIn() throws MXException
	{
		if (singleton == null)
			singleton = new MaxExtIfaceIn();
		return singleton;
	}

	private MaxExtIfaceIn() throws MXException
	{
		init();
		MicUtil.addToMaximoCache(this);
	}

	public void init() throws MXException
	{
		ifaces = MaxExtIfaceOut.load("select e.extsysname, e.ifacename, e.ifacetype, i.intpointname, e.enabled, e.iscontinuous,"
				+ " e.exitclass, e.userexitclass"
				+ " from maxextifacein e, maxifacein i where i.ifacename = e.ifacename and i.ifacetype = e.ifacetype"
				+ " order by e.extsysname, e.ifacename, i.ifacemaporder");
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
		return "MAXEXTIFACEIN";
	}

	/** The inbound interfaces (MaxExtIfaceInInfo) of a system, in map order, or null. */
	public List getExtIfaceInList(String extSystem, String ifaceName, String ifaceType)
	{
		return (List) ifaces.get(extSystem + "|" + ifaceName + "|" + ifaceType);
	}
}
