package psdi.mbo;

import java.rmi.RemoteException;

import psdi.security.UserInfo;
import psdi.server.MaxVars;
import psdi.util.MXException;

/**
 * What a business-object set is served by: the server or one of its services.
 */
public interface MboServerInterface
{
	MboSetRemote getMboSet(String objectName, UserInfo userInfo) throws MXException, RemoteException;

	/** The server's variables (MAXVARS). */
	MaxVars getMaxVar() throws MXException, RemoteException;
}
