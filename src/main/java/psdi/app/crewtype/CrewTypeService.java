package psdi.app.crewtype;

import java.rmi.RemoteException;

import psdi.server.AppService;
import psdi.server.AppServiceRemote;
import psdi.server.MXServer;

/**
 * Application service for crew types; it adds only the two constructors to AppService.
 */
public class CrewTypeService extends AppService implements AppServiceRemote
{
	/**
	 * Default constructor.
	 * @exception java.rmi.RemoteException The exception description
	 */
	public CrewTypeService () throws RemoteException
	{
	}

	/**
	 * Creates the service for the given server.
	 * @param mxServer psdi.server.MXServer
	 * @exception java.rmi.RemoteException The exception description
	 */
	public CrewTypeService (MXServer mxServer) throws RemoteException
	{
		super(mxServer);
	}



}
