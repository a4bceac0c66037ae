/*
 * Keeps integration objects as MaxIntObject rows and refreshes the integration dictionary after
 * each commit.
 */
package psdi.iface.app.intobject;

import java.rmi.RemoteException;

import psdi.iface.mic.MicService;
import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class MaxIntObjectSet extends MboSet
{
	public MaxIntObjectSet(MboServerInterface ms) throws MXException, RemoteException
	{
		super(ms);
	}

	protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException
	{
		return new MaxIntObject(ms);
	}

	/** The integration objects are read again. */
	public void commit() throws MXException, RemoteException
	{
		// The refresh follows the commit, so a commit that throws leaves the dictionary
		// unrefreshed.
		super.commit();
		((MicService) getMboServer()).getIntegrationDD().refresh();
	}
}
