package psdi.app.workorder;

import java.rmi.RemoteException;

import psdi.app.location.Location;
import psdi.mbo.Mbo;
import psdi.mbo.MboSet;
import psdi.util.MXException;

/**
 * A work order (object WORKORDER) of a site, on an asset; it may move the
 * asset to another location, bin or parent (movetoloc, movetobinnum,
 * movetoparent, performmoveto).
 */
public class WO extends Mbo
{
	public WO(MboSet ms) throws RemoteException
	{
		super(ms);
	}

	/** Whether the location the asset moves to is a storeroom of the site. */
	public boolean isStoreDestinationLocation() throws MXException, RemoteException
	{
		Location loc = (Location) getMboSet("$movetoloc", "LOCATIONS", "location = :movetoloc and siteid = :siteid").getMbo(0);
		return loc != null && loc.isInventory();
	}
}
