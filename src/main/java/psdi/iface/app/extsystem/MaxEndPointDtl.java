/*
 * Business object for one property row of an endpoint. When a stored row is loaded under a
 * MAXENDPOINT owner, init finds the owner's handler, instantiates its class, and locks value or
 * password by whether the matching property is crypto, the same rule the handler-name action
 * applies to new rows. Stored rows under any other owner get both fields locked, and add and save
 * copy the owner's endpoint name into the row.
 */
package psdi.iface.app.extsystem;

import java.rmi.RemoteException;
import java.util.List;

import psdi.iface.mic.MicUtil;
import psdi.iface.router.RouterHandler;
import psdi.iface.router.RouterPropsInfo;
import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.server.MXServer;
import psdi.util.MXAccessException;
import psdi.util.MXApplicationException;
import psdi.util.MXException;
import psdi.util.MXSystemException;
import psdi.util.logging.MXLogger;

public class MaxEndPointDtl extends Mbo
{	
	private static final MXLogger logger = MicUtil.INTEGRATIONLOGGER;
	
	public MaxEndPointDtl(MboSet mbs) throws MXException, RemoteException
	{
		super(mbs);
	}

	public void init() throws MXException
	{
		super.init();
		// Property names come from the handler, so this field is read-only on every row.
		setFieldFlag("property", READONLY, true);
		// New rows are skipped here; their locks are set when the handler-name action creates
		// them.
		if(!toBeAdded())
		{
			try
			{
				MboRemote owner = getOwner();
				if(owner.getName().equals("MAXENDPOINT"))
				{
					MboSetRemote maxhandler = owner.getMboSet("MAXHANDLER");
					// An owner whose handler name has no MAXHANDLER row makes the row fail to
					// load.
					if(maxhandler.isEmpty())
					{
						throw new MXApplicationException("iface", "InvalidHandler", new String[] { getOwner().getString("handlername") });
					}
					String className = maxhandler.getMbo(0).getString("handlerclassname");
					Class hClass = Class.forName(className);
					RouterHandler hInstance = (RouterHandler) hClass.newInstance();
					List propertynames = hInstance.getProperties();
					// A handler with no properties is an error here, whereas the handler-name
					// action simply adds no rows.
					if(propertynames != null && propertynames.size() > 0)
					{
						MboRemote msr = null;
						for(int j = 0, size = propertynames.size(); j < size; j++)
						{
							RouterPropsInfo rpi = (RouterPropsInfo)propertynames.get(j);
							// Rows are matched by exact property name; a row whose property the
							// handler no longer reports keeps both fields editable.
							if(rpi.getName().equals(getString("property")))
							{
								if(rpi.isCrypto())
								{
									setFieldFlag("value", READONLY, true);
								}
								else
								{
									setFieldFlag("password", READONLY, true);
								}
								break;
							}
						}
					}
					else
					{
						throw new MXApplicationException("iface", "no_router_props", new String[] { className });
					}
				}
				else
				{
					// Under any other owner both inputs are read-only.
					setFieldFlag(new String[] {"value","password"}, READONLY, true);
				}
			} 
			catch (java.rmi.RemoteException re)
			{
				logger.error(re.getMessage(), re);
				throw new MXSystemException("system", "remoteexception", re);
			}
			catch (ClassNotFoundException nce)
			{
				throw new MXSystemException("system", "noclass", nce);
			}
			catch (IllegalAccessException ae)
			{
				throw new MXAccessException("access", "method", ae);
			}
			catch (InstantiationException ie)
			{
				throw new MXSystemException("system", "access", ie);
			}
		}
	}
	
    public void save() throws MXException, RemoteException
    {
    	MboRemote owner = getOwner();
    	// The owner's current endpointname is copied on every save, whatever the owner's type.
    	if(owner != null)
		{
			setValue("endpointname", getOwner().getString("endpointname"), 11L);
		}
    	super.save();
    }
    
    public void add() throws MXException, RemoteException
    {
    	MboRemote owner = getOwner();
    	// On add only an endpoint owner supplies the name; rows under other owners get it at save.
    	if(owner != null && owner.getName().equals("MAXENDPOINT"))
		{
			setValue("endpointname", getOwner().getString("endpointname"), 11L);
		}
    	setValue("changedate", MXServer.getMXServer().getDate(), 11L);
		setValue("changeby", getUserName(), 11L);
    }
    
    public void modify() throws MXException, RemoteException
    {
    	setValue("changedate", MXServer.getMXServer().getDate(), 11L);
    	setValue("changeby", getUserName(), 11L);
    }
}
