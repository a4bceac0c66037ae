/*
 * Field action on a handler name that rebuilds the record's MAXENDPOINTDTL property rows whenever
 * the handler changes. It reads the handler's class name from MAXHANDLER, instantiates that class
 * by reflection as a RouterHandler, and adds one detail row per property it reports, locking
 * either value or password depending on whether the property is crypto.
 */
package psdi.iface.app.extsystem;

import java.rmi.RemoteException;
import java.util.List;

import psdi.iface.router.RouterHandler;
import psdi.iface.router.RouterPropsInfo;
import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValue;
import psdi.util.MXAccessException;
import psdi.util.MXApplicationException;
import psdi.util.MXException;
import psdi.util.MXSystemException;

public class FldHandlerName extends MAXTableDomain
{
	public FldHandlerName(MboValue mbo) throws MXException
	{
		super(mbo);
		setRelationship("MAXHANDLER", "handlername=:handlername");
	}

	public void action() throws MXException, RemoteException
	{
		MboValue mbv = getMboValue();
		if (mbv.isNull())
		{
			return;
		}
		// Re-entering the same handler name leaves the existing property rows untouched.
		if (mbv.getString().equals(mbv.getPreviousValue().asString()))
		{
			return;
		}
		MboSetRemote msrset = getMboValue().getMbo().getMboSet("MAXENDPOINTDTL");
		// Old rows are removed before new ones are added, so the details never mix properties of
		// two handlers.
		msrset.deleteAndRemoveAll();
		msrset.deleteAll(11L);
		MboSetRemote maxhandler = getMboValue().getMbo().getMboSet("MAXHANDLER");
		if(maxhandler.isEmpty())
		{
			throw new MXApplicationException("iface", "InvalidHandler", new String[] { mbv.getString() });
		}
		MboRemote handler = maxhandler.getMbo(0);
		String className = handler.getString("handlerclassname");
		
		try
		{
			Class hClass = Class.forName(className);
			// The class needs an accessible no-argument constructor and must implement
			// RouterHandler, otherwise instantiation or the cast fails.
			RouterHandler hInstance = (RouterHandler) hClass.newInstance();
			List propertynames = hInstance.getProperties();
			// A handler that reports no property list leaves the record with no detail rows.
			if(propertynames == null)
			{
				return;
			}
			MboRemote msr = null;
			for(int j = 0, size = propertynames.size(); j < size; j++)
			{
				RouterPropsInfo rpi = (RouterPropsInfo)propertynames.get(j);
				msr = msrset.add();
				msr.setValue("property", rpi.getName(), 11L);
				// Crypto properties are entered in password and others in value; the unused field
				// is made read-only, e.g. a crypto property gets a locked value field.
				if(rpi.isCrypto())
				{
					msr.setFieldFlag("value", READONLY, true);
				}
				else
				{
					msr.setFieldFlag("password", READONLY, true);
				}
			}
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
