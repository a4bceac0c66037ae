/*
 * Business object for a message handler definition. Handlers created through add are marked
 * userdefined; stored handlers that are not userdefined become non-updatable and cannot be
 * deleted, and a handler still used by any endpoint cannot be deleted either.
 */
package psdi.iface.app.extsystem;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.server.MXServer;
import psdi.util.MXApplicationException;
import psdi.util.MXException;
import psdi.util.MXSystemException;

public class MaxHandler extends Mbo
{
	public MaxHandler(MboSet mbs) throws MXException, RemoteException
	{
		super(mbs);
	}

	public void init() throws MXException
	{
		super.init();
		// userdefined is set by add, never by the user.
		setFieldFlag("userdefined", READONLY, true);
		if(!toBeAdded())
		{
			setFieldFlag("handlername", READONLY, true);
			try
			{
				// Built-in handlers are frozen as a whole record, not field by field.
				if(!getBoolean("userdefined"))
				{
					setFlag(NOUPDATE, true);
				}
			} catch (java.rmi.RemoteException re)
			{
				throw new MXSystemException("system", "remoteexception", re);
			}
		}
	}
	
	public void add() throws MXException, RemoteException
	{
		setValue("userdefined", true, 11L);
		setValue("changedate", MXServer.getMXServer().getDate(), 11L);
		setValue("changeby", getUserName(), 11L);
	}
	
    public void modify() throws MXException, RemoteException
    {
    	setValue("changedate", MXServer.getMXServer().getDate(), 11L);
		setValue("changeby", getUserName(), 11L);
    }
    
    public void canDelete() throws MXException, RemoteException
    {
    	// Both checks run before the base checks, e.g. a userdefined handler referenced by one
    	// endpoint fails with cannotdeletehandler.
    	if(!getBoolean("userdefined"))
		{
			throw new MXApplicationException("iface", "cannotdeletenuhandler", new String[] { getString("handlername") });
		}
		MboSetRemote endPointSet = getMboSet("MAXENDPOINT");
		if(!endPointSet.isEmpty())
		{
			throw new MXApplicationException("iface", "cannotdeletehandler", new String[] { getString("handlername") });
		}
		super.canDelete();
    }
}
