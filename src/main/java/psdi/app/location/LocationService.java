package psdi.app.location;

import java.rmi.RemoteException;

import psdi.server.AppService;
import psdi.server.MXServer;
import psdi.util.MXException;

/**
 * The location service (service LOCATION): it serves the location sets and
 * the criteria that pick locations by kind.
 */
public class LocationService extends AppService implements LocationServiceRemote
{
	public LocationService(MXServer mxServer) throws RemoteException
	{
		super(mxServer);
	}

	/**
	 * The locations whose type is one of the external values of that
	 * internal LOCTYPE value, e.g. STOREROOM.
	 */
	public String getCriteria(String criteriaName) throws MXException, RemoteException
	{
		return "type in (" + getMXServer().getMaximoDD().getTranslator().toExternalList("LOCTYPE", criteriaName) + ")";
	}
}
