package psdi.app.location;

import java.rmi.RemoteException;

import psdi.server.AppServiceRemote;
import psdi.util.MXException;

/**
 * The location service (service LOCATION) as its callers see it.
 */
public interface LocationServiceRemote extends AppServiceRemote
{
	/** The where clause on LOCATIONS of the locations of a kind (a LOCTYPE value). */
	String getCriteria(String criteriaName) throws MXException, RemoteException;
}
