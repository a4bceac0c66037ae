package psdi.iface.app.extsystem;

import java.rmi.RemoteException;

import psdi.iface.mic.MicService;
import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class MaxIntWSPropsSet extends MboSet {
	/**
	 * MboConstructor
	 * 
	 * @param ms
	 *            Mbo set to which the new mbo belongs to
	 * @throws MXException
	 * @throws RemoteException
	 */
	public MaxIntWSPropsSet(MboServerInterface ms) throws MXException, RemoteException {
		super(ms);
	}

	/**
	 * getMboInstance must be overridden to return an instance of the mbo
	 * related to this mbo set
	 */
	protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException 
	{
		return new MaxIntWSProps(ms);
	}
	
	public void commit() throws MXException, RemoteException {
		// The refresh runs only after super.commit returns. If the commit throws, the refresh is
		// skipped.
		super.commit();
		((MicService) getMboServer()).refreshMaxIntWSProps();
	}
}
