package psdi.iface.mic;

import java.rmi.RemoteException;
import java.util.List;
import java.util.Map;

import psdi.security.UserInfo;
import psdi.server.AppServiceRemote;
import psdi.util.MXException;

/**
 * The integration service "MIC" as remote clients see it.
 */
public interface MicServiceRemote extends AppServiceRemote
{
	public List viewQueueData(String queueName, String selector, int count, UserInfo userInfo) throws MXException, RemoteException;

	public int deleteQueueData(String queueName, String selector, int count, UserInfo userInfo) throws MXException, RemoteException;
	// inbound messages and queries
	void processExternalData(byte[] data, String sender, String ifaceName, String ifaceType, UserInfo userInfo, Map props)
			throws MXException, RemoteException;

	byte[] query(byte[] data, UserInfo userInfo) throws MXException, RemoteException;
	// outbound messages
	void writeToFlatFile(byte[] data, Map info) throws MXException, RemoteException;

	void writeToIfaceTable(byte[] data, String endPointName) throws MXException, RemoteException;
	/** Times each inbound message in the log from level 1 on (0 or less: not). */
	void resfreshStopWatch(int level) throws RemoteException;
	/** Creates interface tables; null, or the error. */
	String createInterfaceTable(UserInfo userInfo, List tables, boolean remote, String driver, String url, String user,
			String password, boolean backup) throws MXException, RemoteException;
}
