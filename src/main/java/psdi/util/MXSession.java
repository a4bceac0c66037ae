package psdi.util;

import java.rmi.Naming;
import java.rmi.RemoteException;

import psdi.security.UserInfo;
import psdi.server.MXServerRemote;

/**
 * A login to a running server: the host names it in its RMI registry
 * (host:port/name), the user and password are checked by the server.
 */
public class MXSession
{
	private String host;
	private String userName;
	private String password;
	private MXServerRemote server;
	private UserInfo userInfo;

	public static MXSession getSession()
	{
		return new MXSession();
	}

	public void setHost(String host)
	{
		this.host = host;
	}

	public void setUserName(String userName)
	{
		this.userName = userName;
	}

	public void setPassword(String password)
	{
		this.password = password;
	}

	public void connect() throws MXException, RemoteException
	{
		try
		{
			server = (MXServerRemote) Naming.lookup("rmi://" + host);
		}
		catch (RemoteException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new RemoteException(host, e);
		}
		userInfo = server.getUserInfo(userName, password);
	}

	public String getUserName()
	{
		return userInfo.getUserName();
	}

	public UserInfo getUserInfo()
	{
		return userInfo;
	}

	/** The server's service of that name. */
	public Object lookup(String serviceName) throws MXException, RemoteException
	{
		return server.lookup(serviceName);
	}
}
