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
	public List viewQueueData(String queueName, String selector, int count, UserInfo userInfo) throws MXException, RemoteException;

	public int deleteQueueData(String queueName, String selector, int count, UserInfo userInfo) throws MXException, RemoteException;
}
