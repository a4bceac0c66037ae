/*
 * Set of interface types that creates a MaxIfaceType for each row. Once super.commit returns
 * without throwing, it has the owning MicService refresh its interface type data.
 */
package psdi.iface.app.intrface;

import java.rmi.RemoteException;

import psdi.iface.mic.MicService;
import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class MaxIfaceTypeSet extends MboSet implements MaxIfaceTypeSetRemote
{
	public MaxIfaceTypeSet(MboServerInterface ms) throws MXException,RemoteException
	{
		super(ms);
	}
	
	public void commit() throws MXException, RemoteException
	{
		super.commit();
		
		((MicService)getMboServer()).refreshMaxIfaceType();
	}

	protected Mbo getMboInstance(MboSet ms) throws MXException,RemoteException
	{
		return new MaxIfaceType(ms);
	}
}
