package psdi.iface.mic;

import java.rmi.RemoteException;

import psdi.iface.jms.LoadQueueConfig;
import psdi.iface.proc.MaxIfaceControl;
import psdi.iface.proc.MaxInterfaceProc;
import psdi.iface.webservices.MaxIntWSProps;
import psdi.security.UserInfo;
import psdi.server.AppService;
import psdi.server.MXServer;
import psdi.util.MXException;
import psdi.util.MXSystemException;

/**
 * The integration service "MIC": when the server has started its services it
 * loads the integration definitions into their caches, the integration
 * objects first, and registers the listeners of the outbound int points.
 */
public class MicService extends AppService implements MicServiceRemote
{
	private IntegrationDD integrationDD;
	private UserInfo serviceUserInfo;

	public MicService(MXServer mxServer) throws RemoteException
	{
		super(mxServer);
		String user = mxServer.getConfig().getProperty("mxe.int.dfltuser", "MXINTADM");
		serviceUserInfo = new UserInfo(user, user, "EN");
	}

	public void init() throws MXException
	{
		integrationDD = new IntegrationDD();
		integrationDD.init();
		ExtSystem.getExtSystem();
		MaxEndPoint.getMaxEndPoint();
		MaxIfaceType.getMaxIfaceType();
		MaxInterface.getMaxInterface();
		MaxExtIfaceIn.getMaxExtIfaceIn();
		MaxExtIfaceOut.getMaxExtIfaceOut();
		MaxIntPoint.getMaxIntPoint();
		MaxIntPointListener.getMaxIntPointListener();
		try
		{
			MaxInterfaceProc.getMaxInterfaceProc();
		}
		catch (RemoteException re)
		{
			throw new MXSystemException("system", "remoteexception", re);
		}
		MaxIfaceControl.getIfaceControl();
		MaxIntWSProps.getMaxIntWSProps();
		LoadQueueConfig.getInstance();
	}

	/** The integration objects (structures). */
	public IntegrationDD getIntegrationDD()
	{
		return integrationDD;
	}

	/** The user integration works as (mxe.int.dfltuser). */
	public UserInfo getServiceUserInfo()
	{
		return serviceUserInfo;
	}
}
