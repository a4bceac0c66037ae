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
 * Processing rules, with the parent of each rule as the rows hold it and as
 * it is changed here (procname -> parentprocname).
 */
public class MaxIfaceProcSet extends MboSet
{
	private HashMap parents;

	public MaxIfaceProcSet(MboServerInterface ms) throws MXException, RemoteException
	{
		super(ms);
	}

	protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException
	{
		return new CustomMbo(ms);
	}

	private HashMap getParents() throws MXException, RemoteException
	{
		if (parents == null)
		{
			parents = new HashMap();
			MboRemote proc;
			for (int i = 0; (proc = getMbo(i)) != null; i++)
				if (!proc.isNull("parentprocname"))
					parents.put(proc.getString("procname"), proc.getString("parentprocname"));
		}
		return parents;
	}

	/** The parent of a rule, or null. */
	public String getParent(String child) throws MXException, RemoteException
	{
		return (String) getParents().get(child);
	}

	public void setParent(String child, String parent) throws MXException, RemoteException
	{
		getParents().put(child, parent);
	}

	public void removeParent(String child) throws MXException, RemoteException
	{
		getParents().remove(child);
	}

	public void reset() throws MXException, RemoteException
	{
		super.reset();
		parents = null;
	}

	/** The processing rules are read again. */
	public void commit() throws MXException, RemoteException
	{
		super.commit();
		MXServer.getMXServer().reloadMaximoCache(MaxInterfaceProc.NAME, true);
	}
}
