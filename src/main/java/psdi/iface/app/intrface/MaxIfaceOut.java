/*
 * Business object for one outbound mapping row under an interface, deciding who may add or delete
 * it and keeping it consistent with its integration point. init locks fields. add seeds key fields
 * from the owner and stamps the change data. appValidate and canDelete check the transaction's
 * INTLEVEL value and related sets. copy duplicates the record together with the MAXIFACEPROCOUT
 * children of each MAXINTOBJDETAIL row. Several checks run only when the owner is named MAXIFACE.
 */
package psdi.iface.app.intrface;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import psdi.iface.mic.MicUtil;
import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValueInfo;
import psdi.server.MXServer;
import psdi.util.MXApplicationException;
import psdi.util.MXException;
import psdi.util.MXSystemException;

public class MaxIfaceOut extends Mbo
{
		
	/**
	 * Upper-case attribute names that skipCopyField reports as not to be copied; the static block
	 * fills the list once and every instance shares it.
	 */
	private static List skipFieldCopy = new ArrayList();
	
	static
	{
		skipFieldCopy.add("IFACENAME");
		skipFieldCopy.add("USERDEFINED");
		skipFieldCopy.add("CHANGEBY");
		skipFieldCopy.add("CHANGEDATE");
	}
	
	/**
	 * Leaves a field out of a copy when its name is in skipFieldCopy; List.contains matches
	 * exactly and is case-sensitive, so a lower-case "ifacename" would not be skipped.
	 */
	protected boolean skipCopyField(MboValueInfo mvi) throws MXException, RemoteException {
		if(skipFieldCopy.contains(mvi.getName()))
			return true;
		return false;
	}
	
	public MaxIfaceOut(MboSet ms) throws MXException, RemoteException
	{
		super(ms);
	}
	
	public void init() throws MXException
	{
		super.init();
			// userdefined is locked on every record, new or saved.
			String [] readOnlyAllways = {"userdefined"};
			setFieldFlag(readOnlyAllways, READONLY, true);
			
			String [] readOnlyAfterSave = {"intpointname"};
			try {
					// Extra locking and the intobjectname lookup apply only when the owner is
					// named MAXIFACE; with no owner or another owner, intpointname stays editable.
					if ( getOwner() != null && getOwner().getName().equals("MAXIFACE") )
					{
					
						// For a saved record, intpointname becomes read-only and intobjectname is
						// refreshed from the first MAXINTPOINT row, with access checks bypassed.
						if ( !toBeAdded() )

						{
							setFieldFlag(readOnlyAfterSave, READONLY, true); 
							try {
								setValue("intobjectname", getMboSet("MAXINTPOINT").moveFirst().getString("intobjectname"), NOACCESSCHECK);
							} catch (RemoteException re)
							{
								throw new MXSystemException("system", "unknownobject", re);
							}
						}
					}
			} catch (RemoteException re)
			{
				re.printStackTrace();
			}
	}
	
	public void appValidate() throws MXException, RemoteException
	{
		MicUtil.INTEGRATIONLOGGER.debug("------------in appValidate of maxifaceout-------------");
			super.appValidate();
			
			// A record that is not user-defined may be inserted only when the transaction's
			// INTLEVEL is exactly "1"; null or any other value, such as "2", raises
			// cannotadduserdefmap.
			if ( !getBoolean("userdefined") && toBeAdded() )
			{
				if ( getMXTransaction().getString("INTLEVEL") == 
					null || 
					!getMXTransaction().getString("INTLEVEL").equals("1") 
				)
				{
					throw new MXApplicationException("iface", "cannotadduserdefmap");
				}
			}
			
			
			MboSetRemote maxintPoint = null;
			
					maxintPoint = getMboSet("MAXINTPOINT");
			
			if ( getOwner() != null && getOwner().getName().equals("MAXIFACE") )
			{
				// reset makes the MAXINTPOINT set fetch its rows again, so the comparisons below
				// read current data for row 0.
				maxintPoint.reset();
				/**
				 * If intobjectname in maxiface is not null and not the same as the one in maxintpoint,
				 * throw intobjectmismatch.
				 */
				if ( getOwner().getString("intobjectname") != null && getOwner().getString("intobjectname").trim().length() > 0
						&& 	( ! getOwner().getString("intobjectname").equals(maxintPoint.getMbo(0).getString("intobjectname")) ) )
				{
					throw new MXApplicationException("iface", "intobjectmismatch");
				}
				// A non-blank owner messagetype must equal the first integration point's
				// messagetype; the error message names that integration point's intpointname.
				if ( getOwner().getString("messagetype") != null && getOwner().getString("messagetype").trim().length() > 0
						&& !getOwner().getString("messagetype").equals(maxintPoint.getMbo(0).getString("messagetype")))
				{
					String [] params = {maxintPoint.getMbo(0).getString("intpointname")};
					throw new MXApplicationException("iface", "InvalidIntpoint", params);
				}
			}
		MicUtil.INTEGRATIONLOGGER.debug("------------after appValidate of maxifaceout-------------");
	}
	
	public void canDelete() throws MXException, RemoteException
	{
		
		MicUtil.INTEGRATIONLOGGER.debug("in canDelete of MAXIFACEOUT************************************");
		
		super.canDelete();
			
			// Deleting a map that is not user-defined needs INTLEVEL "1", the same gate that
			// appValidate uses for adding.
			if ( !getBoolean("userdefined") && ( getMXTransaction().getString("INTLEVEL") == 
				null || !getMXTransaction().getString("INTLEVEL").equals("1") ) 
			)
			{
				throw new MXApplicationException("iface", "cannotdeletemap");
			}
		
			MicUtil.INTEGRATIONLOGGER.debug("in 222222222canDelete of MAXIFACEOUT************************************");
		
			MboSetRemote outExtIfaceSet = getMboSet("MAXEXTIFACEOUT");
			
			int i = 0;
			
			MboRemote mbo = outExtIfaceSet.getMbo(i);
			
			// A NOTDELETED count of 1 or less means this is the only remaining map, so it cannot
			// go while any MAXEXTIFACEOUT row has the same ifacetype; for example, one map left
			// plus an external row of that type raises cannotdeleteasextifaceoutref.
			if ( this.getThisMboSet().count(NOTDELETED) <= 1  )//mean last map file being deleted
			{
				// getMbo returns null once the index passes the last row, which ends the scan.
				while ( mbo != null )
				{
					if ( mbo.getString("ifacetype").equals(getString("ifacetype")) )
					{
						
						//cannot delete because an external out interface of the same type exists
						String [] params = {getString("intpointname"), getString("ifacename")};
						throw new MXApplicationException("iface", "cannotdeleteasextifaceoutref", params);
					}
					++i;
					mbo = outExtIfaceSet.getMbo(i);
				}
			}
			else//multiple maps exist
			{
				// When other maps remain, deletion is refused if the owner's first MAXIFACETYPE
				// row is marked ISINTERNAL.
				if ( getOwner().getMboSet("MAXIFACETYPE").getMbo(0).getBoolean("ISINTERNAL") )
					throw new MXApplicationException("iface", "cannotaddoutmap");  
			}
				
			MboSetRemote mboSet = getMboSet("MAXINTOBJDETAIL");
			
			int count = mboSet.count();
			
			int j = 0;
			
			// Any MAXINTOBJDETAIL row that still has MAXIFACEPROCOUT entries blocks the deletion.
			for ( ; j < count; ++j )
			{
				MboSetRemote outSet = mboSet.getMbo(j).getMboSet("MAXIFACEPROCOUT");
				
				int outCount = outSet.count();
				
				if ( outCount > 0 )
				{
					throw new MXApplicationException("iface", "intptdelnotallowed");
				}
			}
				MicUtil.INTEGRATIONLOGGER.debug("in 333333333canDelete of MAXIFACEOUT************************************");
	}
	
	public void add() throws MXException, RemoteException
	{
		setValue("userdefined", true, NOACCESSCHECK);
		
		// The userdefined flag is set even without an owner, but then there is no source for
		// ifacetype and ifacename, so the change stamps are skipped as well.
		if ( getOwner() == null )
		{
			return;
		}
		
		setValue("ifacetype", getOwner().getString("ifacetype"), NOACCESSCHECK);
		
		setValue("ifacename", getOwner().getString("ifacename"), NOACCESSCHECK);
		
		setValue("changedate", MXServer.getMXServer().getDate(), 11L);
		
		setValue("changeby", getUserName(), 11L);
	}
	
	/**
	 * Every modification restamps changedate with the server date and changeby with the current
	 * user.
	 */
	public void modify() throws MXException, RemoteException {
		setValue("changedate", MXServer.getMXServer().getDate(), 11L);
		setValue("changeby", getUserName(), 11L);
	}
	
	public MboRemote copy(MboSetRemote newSet) throws MXException,
			RemoteException {
		MboRemote newMaxIfaceOutRemote;
		
		newMaxIfaceOutRemote = super.copy(newSet);
		
		MboSetRemote intobjSet, newIntobjSet;
		
		try
		{
			intobjSet = getMboSet("MAXINTOBJDETAIL");
			
			newIntobjSet = newMaxIfaceOutRemote.getMboSet("MAXINTOBJDETAIL");
			
			// Rows are paired by position: the loop takes row i of each MAXINTOBJDETAIL set,
			// copies its MAXIFACEPROCOUT children into the matching new row, and stops at the
			// first index where the source has no row.
			if(!intobjSet.isEmpty()) {
				for(int i=0;;i++) {
					MboRemote intobjMbo, newIntobjMbo;
					
					intobjMbo = null;
					newIntobjMbo = null;
					
					intobjMbo = intobjSet.getMbo(i);
					
					if(intobjMbo != null) {
						newIntobjMbo = newIntobjSet.getMbo(i);
						MboSetRemote ifaceProcSet, newIfaceProcSet;
						
						ifaceProcSet = intobjMbo.getMboSet("MAXIFACEPROCOUT");
						newIfaceProcSet = newIntobjMbo.getMboSet("MAXIFACEPROCOUT");
						
						ifaceProcSet.copy(newIfaceProcSet);
					}
					else {
						break;	
					}
				}
			}
			return newMaxIfaceOutRemote;
		}
		catch(MXException mxException)
		{
			getThisMboSet().deleteAndRemove();
			throw mxException;
		}
		catch(RemoteException remoteException)
		{
			getThisMboSet().deleteAndRemove();
			throw remoteException;	
		}
	}

}
