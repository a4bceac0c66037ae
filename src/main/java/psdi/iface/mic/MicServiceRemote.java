package psdi.iface.mic;

import java.rmi.RemoteException;
import java.util.Map;

import psdi.security.UserInfo;
import psdi.server.AppServiceRemote;
import psdi.util.MXException;

/**
 * The integration service "MIC" as remote clients see it.
 */
public interface MicServiceRemote extends AppServiceRemote
{
	// inbound messages and queries
	void processExternalData(byte[] data, String sender, String ifaceName, String ifaceType, UserInfo userInfo, Map props)
			throws MXException, RemoteException;

	byte[] query(byte[] data, UserInfo userInfo) throws MXException, RemoteException;
}
