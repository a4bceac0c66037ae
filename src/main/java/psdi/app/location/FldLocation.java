package psdi.app.location;

import java.rmi.RemoteException;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboValue;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

/**
 * A field naming a location: it must be a location of the Mbo's site.
 */
public class FldLocation extends MAXTableDomain
{
	public FldLocation(MboValue mbv) throws MXException
	{
		super(mbv);
		setRelationship("LOCATIONS", "location = :" + mbv.getName() + " and siteid = :siteid");
	}

	public void validate() throws MXException, RemoteException
	{
		if (!getMboValue().isNull() && getMboSet().isEmpty())
			throw new MXApplicationException("locations", "invalidlocationsite", new Object[] {getMboValue().getString(),
					getMboValue().getMbo().getString("siteid")});
	}
}
