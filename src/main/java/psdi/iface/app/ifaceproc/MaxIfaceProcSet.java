package psdi.iface.app.ifaceproc;

import java.rmi.RemoteException;
import java.util.HashMap;

import psdi.iface.proc.MaxInterfaceProc;
import psdi.mbo.CustomMbo;
import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.server.MXServer;
import psdi.util.MXException;

/**
 * Processing rules, with the parents of rules changed here (procname ->
 * parentprocname).
 */
public class MaxIfaceProcSet extends MboSet
{
	private HashMap parents = new HashMap();

	public MaxIfaceProcSet(MboServerInterface ms) throws MXException, RemoteException
	{
		super(ms);
	}

	protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException
	{
		return new CustomMbo(ms);
	}

	/** The parent of a rule, as changed here, else as its row holds it; or null. */
	public String getParent(String child) throws MXException, RemoteException
	{
		if (parents.containsKey(child))
			return (String) parents.get(child);
		MboRemote proc;
		for (int i = 0; (proc = getMbo(i)) != null; i++)
			if (proc.getString("procname").equals(child) && !proc.isNull("parentprocname"))
				return proc.getString("parentprocname");
		return null;
	}

	public void setParent(String child, String parent)
	{
		parents.put(child, parent);
	}

	public void removeParent(String child)
	{
		parents.put(child, null);
	}

	public void reset() throws MXException, RemoteException
	{
		super.reset();
		parents.clear();
	}

	/** The processing rules are read again. */
	public void commit() throws MXException, RemoteException
	{
		super.commit();
		MXServer.getMXServer().reloadMaximoCache(MaxInterfaceProc.NAME, true);
	}
}
