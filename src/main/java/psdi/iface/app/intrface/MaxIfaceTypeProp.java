/*
 * Property row of an interface type. New rows default isxmltag to true and take their ifacetype
 * from the owning type. Each add or change restamps changedate and changeby on that owner rather
 * than on the property itself.
 */
package psdi.iface.app.intrface;

import java.rmi.RemoteException;

import psdi.iface.mic.MicUtil;
import psdi.mbo.Mbo;
import psdi.mbo.MboSet;
import psdi.server.MXServer;
import psdi.util.MXException;

public class MaxIfaceTypeProp extends Mbo
{
	public MaxIfaceTypeProp(MboSet ms) throws MXException, RemoteException 
	{
		super(ms);
	}

	public void init() throws MXException
	{
		super.init();
		
		try
		{
			if (toBeAdded())
			{
				setValue("isxmltag", true, NOACCESSCHECK);
			}
			
			
		} catch(RemoteException re)
		{
			MicUtil.INTEGRATIONLOGGER.error(re.getMessage(),re);
		}
	}
	
	public void canDelete() throws MXException, RemoteException
	{
		super.canDelete();
	}
	
	public void add() throws MXException, RemoteException
	{
		// add needs an owning type, whose ifacetype becomes this row's key and whose change stamps
		// are updated.
		setValue("ifacetype", getOwner().getString("ifacetype"), NOACCESSCHECK);
		getOwner().setValue("changedate", MXServer.getMXServer().getDate(), 11L);
		getOwner().setValue("changeby", getUserName(), 11L);		
	}
	
	public void modify() throws MXException, RemoteException
	{
		getOwner().setValue("changedate", MXServer.getMXServer().getDate(), 11L);
		getOwner().setValue("changeby", getUserName(), 11L);
	}

}
