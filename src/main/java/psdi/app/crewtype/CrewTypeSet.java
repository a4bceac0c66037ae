/*
 * Set class for crew type records; the framework calls getMboInstance to build each member, and it
 * always returns a CrewType bound to this set.
 */
package psdi.app.crewtype;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class CrewTypeSet extends MboSet implements CrewTypeSetRemote 
{

	public CrewTypeSet(MboServerInterface ms) throws MXException, RemoteException 
	{
		super(ms);
	}

	protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException 
	{
		return new CrewType(ms);
	}
	
}
