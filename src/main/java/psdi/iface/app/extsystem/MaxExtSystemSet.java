/*
 * Keeps external-system rows. After each commit it reloads the server's caches of external systems
 * and interface controls, then refreshes the inbound and outbound interfaces.
 */
package psdi.iface.app.extsystem;

import java.rmi.RemoteException;

import psdi.iface.mic.MicService;
import psdi.iface.proc.MaxIfaceControl;
import psdi.mbo.CustomMbo;
import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

/**
 * External systems: their controls and interfaces are read again after a
 * commit.
 */
public class MaxExtSystemSet extends MboSet
{
	public MaxExtSystemSet(MboServerInterface ms) throws MXException, RemoteException
	{
		super(ms);
	}

	protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException
	{
		return new CustomMbo(ms);
	}

	public void commit() throws MXException, RemoteException
	{
		// Runs before the reloads, so a commit that throws leaves the caches and interfaces
		// unreloaded.
		super.commit();
		// The set's server must be a MicService, or this cast fails after the commit has already
		// happened.
		MicService mic = (MicService) getMboServer();
		mic.getMXServer().reloadMaximoCache("MAXEXTSYSTEM", true);
		mic.getMXServer().reloadMaximoCache(MaxIfaceControl.NAME, true);
		mic.refreshExtIfacesIn();
		mic.refreshExtIfacesOut();
	}
}
