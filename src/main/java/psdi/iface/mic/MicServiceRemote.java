package psdi.iface.mic;

import java.rmi.RemoteException;
import java.util.List;

import psdi.security.UserInfo;
import psdi.server.AppServiceRemote;
import psdi.util.MXException;

/**
 * The integration service "MIC" as remote clients see it.
 */
public interface MicServiceRemote extends AppServiceRemote
{
	/** Creates interface tables; null, or the error. */
	String createInterfaceTable(UserInfo userInfo, List tables, boolean remote, String driver, String url, String user,
			String password, boolean backup) throws MXException, RemoteException;
}
