/*
 * Holds outbound mapping rows, creating a MaxIfaceOut for each row, and uses canAdd to decide
 * whether another one may be added under the current owner. The add checks read the owner's
 * userdefined, messagetype and interface type flags along with the transaction's INTLEVEL value.
 */
package psdi.iface.app.intrface;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class MaxIfaceOutSet extends MboSet implements MaxIfaceOutSetRemote
{
	public MaxIfaceOutSet(MboServerInterface ms) throws MXException,RemoteException
	{
		super(ms);
	}

	public void canAdd() throws MXException
	{
		try
		{
			if ( getOwner() != null ) 
			{
				// Once a map exists, adding another under an owner that is not user-defined needs
				// INTLEVEL "1".
				if ( count() > 0 )
				{
					if ( !getOwner().getBoolean("userdefined") )
					{
						if ( getMXTransaction().getString("INTLEVEL") == 
							null || 
							!getMXTransaction().getString("INTLEVEL").equals("1") 
						)
						{
							throw new MXApplicationException("iface", "cannotaddoutmap");  
						}
					}
				}
				// With an internal owner type and at least one undeleted map, the add is refused
				// when INTLEVEL is null or equal to "1".
				if ( count(NOTDELETED) > 0
						 &&
					  getOwner().getMboSet("MAXIFACETYPE").getMbo(0).getBoolean("ISINTERNAL")
					)
				{
					if  (
					( getMXTransaction().getString("INTLEVEL") == 
							null || 
							getMXTransaction().getString("INTLEVEL").equals("1") 
						) 
					)
						{
						
					throw new MXApplicationException("iface", "cannotaddoutmap"); 
					}

				}
				// An owner whose messagetype is "Query" refuses outbound maps, even when the set
				// has no rows yet.
				if ( getOwner().getString("messagetype").equals("Query") )
				{
					throw new MXApplicationException("iface", "cannotaddoutmapquery");  
				}
			}
		}
		catch (RemoteException re)
		{
			re.printStackTrace();
		}
	}

	protected Mbo getMboInstance(MboSet ms) throws MXException,RemoteException
	{
		return new MaxIfaceOut(ms);
	}

	/**
	 * Reports getSize, the number of rows the set currently holds.
	 */
	public int getNoOfMbos() throws RemoteException
	{
		return getSize();
	}
}
