package psdi.iface.mic;

import java.net.URI;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;

import javax.jms.BytesMessage;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.Queue;
import javax.jms.QueueReceiver;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.naming.NamingException;

import org.apache.activemq.broker.BrokerService;

import psdi.iface.jms.JMSConfig;
import psdi.iface.jms.JMSConnectionStore;
import psdi.iface.jms.LoadQueueConfig;
import psdi.iface.jms.QueueConfig;
import psdi.iface.proc.MaxIfaceControl;
import psdi.iface.proc.MaxInterfaceProc;
import psdi.iface.webservices.MaxIntWSProps;
import psdi.security.UserInfo;
import psdi.server.AppService;
import psdi.server.MXServer;
import psdi.util.MXApplicationException;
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
		startBroker();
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

	/**
	 * Starts the embedded JMS broker (in memory) when mxe.int.jmsbroker names
	 * one on this machine: vm://name, or tcp://localhost:port to let other
	 * processes in too (this process reaches it as vm://localhost).
	 */
	private void startBroker() throws MXException
	{
		String url = getMXServer().getConfig().getProperty("mxe.int.jmsbroker");
		if (url == null)
			return;
		try
		{
			BrokerService broker = new BrokerService();
			broker.setBrokerName(new URI(url).getHost());
			broker.setPersistent(false);
			broker.setUseJmx(false);
			if (!url.startsWith("vm:"))
				broker.addConnector(url);
			broker.start();
		}
		catch (Exception e)
		{
			throw new MXSystemException("iface", "jmssystemerr", e);
		}
	}

	/**
	 * The messages of the queue (its JNDI name, a MAXQUEUE row) that the
	 * selector picks, at most count (all when count < 0): each as its
	 * properties, its JMSMessageID and its bytes under DATA.
	 */
	public List viewQueueData(String queueName, String selector, int count, UserInfo userInfo) throws MXException, RemoteException
	{
		return readQueue(queueName, selector, count, false);
	}

	/** Takes the messages viewQueueData shows off the queue; returns how many. */
	public int deleteQueueData(String queueName, String selector, int count, UserInfo userInfo) throws MXException, RemoteException
	{
		return readQueue(queueName, selector, count, true).size();
	}

	private List readQueue(String queueName, String selector, int count, boolean remove) throws MXException
	{
		QueueConfig cfg = LoadQueueConfig.getInstance().getQueueConfig(queueName);
		if (cfg == null)
			throw new MXApplicationException("iface", "jnditreesetuperr", new Object[] {queueName});
		QueueSession session = null;
		try
		{
			session = JMSConnectionStore.getInstance(cfg.getEnv()).getQueueConnection(cfg.getConfactName()).createQueueSession(false,
					Session.AUTO_ACKNOWLEDGE);
			Queue queue = (Queue) JMSConfig.getInstance(cfg.getEnv()).getDestination(queueName);
			List messages = new ArrayList();
			Enumeration e = session.createBrowser(queue, selector).getEnumeration();
			while (e.hasMoreElements() && (count < 0 || messages.size() < count))
				messages.add(messageData((Message) e.nextElement()));
			if (remove)
			{
				int found = messages.size();
				messages.clear();
				QueueReceiver receiver = session.createReceiver(queue, selector);
				Message msg;
				while (messages.size() < found && (msg = receiver.receive(5000)) != null)
					messages.add(messageData(msg));
			}
			return messages;
		}
		catch (NamingException e)
		{
			throw new MXApplicationException("iface", "jnditreesetuperr", new Object[] {queueName}, e);
		}
		catch (JMSException e)
		{
			throw new MXApplicationException("iface", "jmssystemerr", e);
		}
		finally
		{
			try
			{
				if (session != null)
					session.close();
			}
			catch (JMSException e)
			{
				MicUtil.INTEGRATIONLOGGER.error(e.getMessage(), e);
			}
		}
	}

	private static HashMap messageData(Message msg) throws JMSException
	{
		HashMap data = new HashMap();
		for (Enumeration names = msg.getPropertyNames(); names.hasMoreElements();)
		{
			String name = (String) names.nextElement();
			data.put(name, msg.getObjectProperty(name));
		}
		data.put("JMSMessageID", msg.getJMSMessageID());
		if (msg instanceof BytesMessage)
		{
			byte[] bytes = new byte[(int) ((BytesMessage) msg).getBodyLength()];
			((BytesMessage) msg).readBytes(bytes);
			data.put("DATA", bytes);
		}
		return data;
	}
}
