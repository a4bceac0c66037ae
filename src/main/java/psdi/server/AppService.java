package psdi.server;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSetRemote;
import psdi.security.UserInfo;
import psdi.util.MXException;

/**
 * A service of the server (a MAXSERVICE row), created by the server when it
 * starts; it serves the sets of the objects that name it.
 */
public class AppService extends UnicastRemoteObject implements AppServiceRemote, MboServerInterface
{
	private MXServer mxServer;

	public AppService() throws RemoteException
	{
	}

	public AppService(MXServer mxServer) throws RemoteException
	{
		this.mxServer = mxServer;
	}

	public MXServer getMXServer()
	{
		return mxServer == null ? MXServer.getMXServer() : mxServer;
	}

	/** Called by the server once every service exists. */
	public void init() throws MXException
	{
	}

	public MboSetRemote getMboSet(String objectName, UserInfo userInfo) throws MXException, RemoteException
	{
		return getMXServer().getMboSet(objectName, userInfo);
	}

	public MaxVars getMaxVar() throws MXException, RemoteException
	{
		return getMXServer().getMaxVar();
	}
}
