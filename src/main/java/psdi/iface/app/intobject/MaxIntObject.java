package psdi.iface.app.intobject;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetInfo;
import psdi.mbo.MboSetRemote;
import psdi.server.MXServer;
import psdi.util.MXException;

/**
 * An integration object: the objects it is made of (MAXINTOBJDETAIL).
 */
public class MaxIntObject extends Mbo
{
	public MaxIntObject(MboSet ms) throws MXException, RemoteException
	{
		super(ms);
	}

	/** Whether an object of it is one of the system's own (MAXOBJECT.internal). */
	public boolean isForInternalObjects() throws MXException, RemoteException
	{
		MboSetRemote details = getMboSet("MAXINTOBJDETAIL");
		MboRemote detail;
		for (int i = 0; (detail = details.getMbo(i)) != null; i++)
		{
			MboSetInfo object = MXServer.getMXServer().getMaximoDD().getMboSetInfo(detail.getString("objectname"));
			if (object != null && object.isInternal())
				return true;
		}
		return false;
	}
}
