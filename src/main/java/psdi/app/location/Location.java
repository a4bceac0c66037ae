package psdi.app.location;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboSet;
import psdi.util.MXException;

/**
 * A location of a site (object LOCATIONS): its type (LOCTYPE) and its status
 * (LOCASSETSTATUS).
 */
public class Location extends Mbo
{
	public Location(MboSet ms) throws RemoteException
	{
		super(ms);
	}

	/** Whether the location keeps inventory: its type is a storeroom. */
	public boolean isInventory() throws MXException, RemoteException
	{
		return "STOREROOM".equals(getTranslator().toInternalString("LOCTYPE", getString("type")));
	}
}
