/*
 * Business object for an interface type; its creation and deletion depend on the userdefined flag
 * and the transaction's INTLEVEL value. init locks fields according to whether the row is saved,
 * and add gives new types default flags and change stamps. delete and undelete carry the
 * MAXIFACETYPEPROP and MAXIFACECONTROL children along with the type. canDelete also refuses while
 * interfaces or external systems still refer to the type.
 */
package psdi.iface.app.intrface;

import java.rmi.RemoteException;

import psdi.iface.mic.MicUtil;
import psdi.mbo.Mbo;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.server.MXServer;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class MaxIfaceType extends Mbo
{	
	public MaxIfaceType(MboSet ms) throws MXException, RemoteException 
	{
		super(ms);
	}
	
	public void init() throws MXException
	{
		MicUtil.INTEGRATIONLOGGER.debug("in init of MaxIfaceType ---");
		super.init();
		MicUtil.INTEGRATIONLOGGER.debug("after super init of MaxIfaceType ---");
			// userdefined is always read-only; for saved rows ifacetype is locked too, and saved
			// types that are not user-defined also lock INTERPRETERCLASS and EXPORTALLOWED.
			String [] readOnlyAllways = {"userdefined"};
			setFieldFlag(readOnlyAllways, READONLY, true);
			String [] readOnlyAfterSave = {"ifacetype"};
			if ( !toBeAdded() )
			{
				setFieldFlag(readOnlyAfterSave, READONLY, true);
				try
				{
					if ( !getBoolean("userdefined") )
					{
						setFieldFlag("INTERPRETERCLASS", READONLY, true);
						setFieldFlag("EXPORTALLOWED", READONLY, true);
					}
				} catch(RemoteException re)
				{
					MicUtil.INTEGRATIONLOGGER.error(re.getMessage(),re);
				}
			}
		
		MicUtil.INTEGRATIONLOGGER.debug("after init of MaxIfaceType ---");
	}
	

	public void add() throws MXException, RemoteException 
	{
		super.add();
		MicUtil.INTEGRATIONLOGGER.debug("in add of MaxIfaceType ---");
		// New types start as not internal and not exportable, and are flagged as user-defined;
		// NOACCESSCHECK lets these writes pass the read-only flag that init puts on userdefined.
		setValue("isinternal", false, NOACCESSCHECK);
		setValue("exportallowed", false, NOACCESSCHECK);
		setValue("userdefined", true, NOACCESSCHECK);
		setValue("changedate", MXServer.getMXServer().getDate(), 11L);
		setValue("changeby", getUserName(), 11L);
		
		MicUtil.INTEGRATIONLOGGER.debug("after add of MaxIfaceType ---");
		
	}
	
	public void appValidate() throws MXException, RemoteException
	{
		MicUtil.INTEGRATIONLOGGER.debug("------------in appValidate of maxifacetype-------------");
		super.appValidate();
		// User-defined rows and saved rows pass; only a new type that is not user-defined needs
		// INTLEVEL to be exactly "1".
		if ( getBoolean("userdefined") || !toBeAdded() )
		{
			return;
		}
		
		if ( getMXTransaction().getString("INTLEVEL") == null 
				|| 
				!getMXTransaction().getString("INTLEVEL").equals("1") 
		)
		{
			throw new MXApplicationException("iface", "cannotadduserdeftype"); 
		}
	}
	
	public void delete(long accessModifier) throws MXException, RemoteException
	{
		// Both child sets are deleted with the same access modifier after the type itself is
		// marked as deleted.
		super.delete(accessModifier);
		
		MboSetRemote ifaceTypeProp = getMboSet("MAXIFACETYPEPROP");
		
		ifaceTypeProp.deleteAll(accessModifier);
		
		MboSetRemote ifaceControl = getMboSet("MAXIFACECONTROL");
		
		ifaceControl.deleteAll(accessModifier);
		
	}
	
	public void modify() throws MXException, RemoteException {
		setValue("changedate", MXServer.getMXServer().getDate(), 11L);
		setValue("changeby", getUserName(), 11L);
	}
	
	public void canDelete() throws MXException, RemoteException
	{
		super.canDelete();
		// Deletion is allowed when the type is user-defined or INTLEVEL is "1"; for example, a
		// system type with INTLEVEL null is refused with cannotdeleteifacetype.
		if ( getBoolean("userdefined") || ( getMXTransaction().getString("INTLEVEL") != 
				null && getMXTransaction().getString("INTLEVEL").equals("1") ) 
			)
		{
			//allowed
		}
		else
		{
			throw new MXApplicationException("iface", "cannotdeleteifacetype");
		}
		
		// Even a permitted deletion fails while any INTERFACE or MAXEXTSYSTEM row still refers to
		// the type.
		MboSetRemote ifaceSet = getMboSet("INTERFACE");
		MboSetRemote extSysSet = getMboSet("MAXEXTSYSTEM");
		if ( ifaceSet.count() > 0 || extSysSet.count() > 0 )
		{
			throw new MXApplicationException("iface", "cannotdeletetype_ifaceref");
		}
	}
	

	public void undelete() throws MXException, RemoteException
	{
		// Mirrors delete: restoring the type also restores both child sets.
		super.undelete();
		
		MboSetRemote ifaceTypeProp = getMboSet("MAXIFACETYPEPROP");
		
		ifaceTypeProp.undeleteAll();
		
		MboSetRemote ifaceControl = getMboSet("MAXIFACECONTROL");
		
		ifaceControl.undeleteAll();
		
	}
}
