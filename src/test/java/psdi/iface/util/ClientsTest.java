/*
 * Sends one inbound budget message through each client and checks its effect with
 * InboundTest.cost. A wrong sender or password then checks the error each transport reports. start
 * fills the state every test shares: webApp for the web application and registry for the RMI
 * registry, both on ports taken from freePort. message builds a budget Add for a given sender and
 * query builds a BUDGETQUERY for one id; each test uses its own budget ids so records from other
 * tests do not match.
 */
package psdi.iface.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.apache.axis.AxisFault;
import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Document;

import psdi.TestServer;
import psdi.iface.app.intrface.MaxIfaceRemote;
import psdi.iface.mic.InboundTest;
import psdi.iface.mic.MicServiceRemote;
import psdi.iface.webservices.MEAWebApp;
import psdi.iface.webservices.WSCallClient;
import psdi.iface.webservices.WebServicesUtil;
import psdi.mbo.MboSetRemote;
import psdi.server.MXServer;
import psdi.util.MXException;
import psdi.util.MXSession;
import uddi.UDDIRegistry;

/**
 * The integration clients, each through its transport to the server started
 * here (its RMI registry and integration web application on free ports):
 * EJB (JNDI over the registry), HTTP, SOAP RPC, SOAP document, RMI session.
 */
public class ClientsTest
{
	static MXServer server;
	/**
	 * Base URL of the integration web application, read back after MEAWebApp.start.
	 */
	static String webApp;
	/**
	 * host:port of the RMI registry, used in the JNDI provider URLs and as the session host.
	 */
	static String registry;

	@BeforeClass
	public static void start() throws Exception
	{
		server = TestServer.get();
		// An existing webappurl setting is kept; only when none is set does a free port go into
		// it, and this happens before MEAWebApp.start.
		if (server.getConfig().getProperty("mxe.int.webappurl") == null)
			server.getConfig().setProperty("mxe.int.webappurl", "http://localhost:" + freePort() + "/meaweb");
		MEAWebApp.start();
		webApp = WebServicesUtil.getMEAWebAPPURL();
		// The port is set before MXServer.main, so the registry address read back below uses the
		// port chosen here.
		server.getConfig().setProperty("mxe.registry.port", String.valueOf(freePort()));
		MXServer.main(new String[0]);
		registry = "localhost:" + server.getConfig().getProperty("mxe.registry.port");
	}

	static int freePort() throws IOException
	{
		// Port 0 lets the operating system pick a free port; the socket is closed at once, and its
		// port number can still be read after close.
		ServerSocket socket = new ServerSocket(0);
		socket.close();
		return socket.getLocalPort();
	}

	static byte[] message(String id, String sender) throws Exception
	{
		// The bytes are decoded and every EXTSYS1 is replaced by sender, for example NOSYS to get
		// the unknown-system error; each record has one TOTAL cost line of 250, the value the
		// tests check.
		return new String(InboundTest.message("<MXBUDGET><BUDGET action='Add'><BUDGETID>" + id + "</BUDGETID><SITEID>BEDFORD"
				+ "</SITEID><BUDGETCOST><EXPENDITURETYPE>TOTAL</EXPENDITURETYPE><BUDGETCOST>250</BUDGETCOST></BUDGETCOST>"
				+ "</BUDGET></MXBUDGET>"), "UTF-8").replace("EXTSYS1", sender).getBytes("UTF-8");
	}

	static byte[] query(String id) throws Exception
	{
		// A BUDGETQUERY from EXTSYS1 for one BUDGETID, with no paging attributes.
		return ("<BUDGETQUERY xmlns='http://www.mro.com/mx/integration'><Header><SenderID>EXTSYS1</SenderID></Header><Content>"
				+ "<MXBUDGET><BUDGET><BUDGETID>" + id + "</BUDGETID></BUDGET></MXBUDGET></Content></BUDGETQUERY>").getBytes("UTF-8");
	}

	@Test
	public void gatewayBeanLookedUpByJndiTakesMessagesIn() throws Exception
	{
		// GatewayEjbClient reads the file, provider URL and context factory from the system
		// properties set here, so the message goes through a temporary file.
		File file = File.createTempFile("gateway", ".xml");
		Files.write(file.toPath(), message("EJ1", "EXTSYS1"));
		System.setProperty("filename", file.getPath());
		System.setProperty("prividerurl", "rmi://" + registry);
		System.setProperty("ctxfactory", "com.sun.jndi.rmi.registry.RegistryContextFactory");
		GatewayEjbClient.main(new String[0]);
		file.delete();
		// The third argument is the delta that assertEquals takes for doubles, and 0 demands
		// exactly 250.
		assertEquals(250, InboundTest.cost("EJ1", "TOTAL"), 0);

		// processExternalDataWithParams takes the bytes, the interface and the external system, so
		// naming NOSYS fails with nosystem even though the message's own sender is EXTSYS1.
		EJBClient client = EJBClientFactory.getInstance("rmi://" + registry, "com.sun.jndi.rmi.registry.RegistryContextFactory",
				null, null).getEJBClient("syncMaximoDataService");
		Class[] types = {byte[].class, String.class, String.class};
		client.invoke("processExternalDataWithParams", types, new Object[] {message("EJ2", "EXTSYS1"), "BUDGETIN", "EXTSYS1"});
		assertEquals(250, InboundTest.cost("EJ2", "TOTAL"), 0);
		try
		{
			client.invoke("processExternalDataWithParams", types, new Object[] {message("EJ3", "EXTSYS1"), "BUDGETIN", "NOSYS"});
			fail("no system NOSYS");
		}
		catch (MXException e)
		{
			assertEquals("nosystem", e.getErrorKey());
		}
	}

	@Test
	public void httpPostTakenInOrAnsweredWithTheError() throws Exception
	{
		Map auth = new HashMap();
		auth.put("username", "mxintadm");
		auth.put("password", "secret");
		// The first post sends user and password in the auth map, and an empty response string
		// means the gateway took the message in.
		assertEquals("", HttpPostClient.getResponseString(HttpPostClient.postBinaryData(webApp + "/gateway", message("HT1",
				"EXTSYS1"), auth, null)));
		assertEquals(250, InboundTest.cost("HT1", "TOTAL"), 0);
		try
		{
			HttpPostClient.postBinaryData(webApp + "/gateway", message("HT2", "NOSYS"), null, null);
			fail("no system NOSYS");
		}
		catch (IOException e)
		{
			// The server's error reaches the client as an IOException whose message holds the 500
			// status and the server's text; (?s) lets .* match across line breaks.
			assertTrue(e.getMessage(), e.getMessage().matches("(?s).*: 500 .*External system NOSYS .*"));
		}
	}

	@Test
	public void soapRpcGatewayCalledAsItsWsdlSays() throws Exception
	{
		String url = webApp + "/services/syncMaximoDataService";
		// JAXRPCClient reads the WSDL at url?wsdl and calls the named operation;
		// processExternalDataWithParams returns nothing, hence null.
		assertNull(new JAXRPCClient(url + "?wsdl", "processExternalDataWithParams", null, "MEAGatewayService",
				"syncMaximoDataService", url).callService(new Object[] {message("RP1", "EXTSYS1"), "BUDGETIN", "EXTSYS1"}));
		assertEquals(250, InboundTest.cost("RP1", "TOTAL"), 0);
		try
		{
			// processExternalData takes the message and one more argument, given as null here; the
			// server's error comes back as an AxisFault whose fault string names the system.
			new JAXRPCClient(url + "?wsdl", "processExternalData", null, "MEAGatewayService", "syncMaximoDataService", url)
					.callService(new Object[] {message("RP2", "NOSYS"), null});
			fail("no system NOSYS");
		}
		catch (AxisFault e)
		{
			assertTrue(e.getFaultString(), e.getFaultString().startsWith("External system NOSYS "));
		}
	}

	@Test
	public void soapDocumentsToTheInterfacesWebServices() throws Exception
	{
		int port = freePort();
		// The registry runs on a free port, and the SQL rewrites the port in each MXINTUDDI...URL
		// property to it; %% is String.format's escape for the SQL wildcard %, and %s takes the
		// port.
		UDDIRegistry uddi = new UDDIRegistry(port);
		String sql = "update maxintwsprops set value = regexp_replace(value, ':[0-9]+/', ':%s/') where property like 'MXINTUDDI%%URL'";
		server.getDBManager().getSystemConnection().createStatement().executeUpdate(String.format(sql, port));
		// The cache reload makes the server read the rewritten URLs before the deployments below.
		server.reloadMaximoCache("MAXINTWSPROPS", true);
		MboSetRemote ifaces = server.getMboSet("MAXIFACE", server.getSystemUserInfo());
		ifaces.setWhere("ifacename in ('BUDGETIN', 'BUDGETQUERY')");
		// Ordered by name, so getMbo(0) is BUDGETIN and getMbo(1) is BUDGETQUERY.
		ifaces.setOrderBy("ifacename");
		((MaxIfaceRemote) ifaces.getMbo(0)).deployWebService();
		((MaxIfaceRemote) ifaces.getMbo(1)).deployWebService();
		try
		{
			WSCallClient client = new WSCallClient();
			// BUDGETIN answers an inbound message with nothing, hence null.
			assertNull(client.invokeWebService(webApp + "/services/BUDGETIN", null, null, null, client.getDocument(
					new ByteArrayInputStream(message("SD1", "EXTSYS1"))), null, null, "", false));
			Document answer = client.invokeWebService(webApp + "/services/BUDGETQUERY", null, null, null, client.getDocument(
					new ByteArrayInputStream(query("SD1"))), null, null, "", false);
			// Printed with a two-space indent, the query answer must show BUDGETRESPONSE and then
			// SD1 on a line indented six spaces.
			assertTrue(client.getXMLOutput(answer, "  ").matches("(?s).*BUDGETRESPONSE .*\n      .*BUDGETID>SD1</.*"));
		}
		finally
		{
			((MaxIfaceRemote) ifaces.getMbo(0)).undeployWebService();
			((MaxIfaceRemote) ifaces.getMbo(1)).undeployWebService();
			uddi.stop();
			// The finally sets the URLs to port 8095 and reloads the cache again, whether or not
			// the checks passed.
			server.getDBManager().getSystemConnection().createStatement().executeUpdate(String.format(sql, 8095));
			server.reloadMaximoCache("MAXINTWSPROPS", true);
		}
	}

	@Test
	public void rmiSessionLogsInAsADatabaseUserAndQueries() throws Exception
	{
		MXSession session = MXSession.getSession();
		// The host is the registry address followed by the server name from mxe.name.
		session.setHost(registry + "/" + server.getConfig().getProperty("mxe.name"));
		session.setUserName("maximo");
		session.setPassword("maximo");
		session.connect();
		// The user name comes back upper-cased.
		assertEquals("MAXIMO", session.getUserName());
		// The MIC service found through the session takes a message and answers a query, both with
		// the session's user info.
		MicServiceRemote mic = (MicServiceRemote) session.lookup("MIC");
		mic.processExternalData(message("RM1", "EXTSYS1"), null, null, null, session.getUserInfo(), null);
		assertTrue(new String(mic.query(query("RM1"), session.getUserInfo()), "UTF-8").contains("RM1</"));
		// Connecting the same session again with a wrong password must fail with invaliduser.
		session.setPassword("wrong");
		try
		{
			session.connect();
			fail("wrong password");
		}
		catch (MXException e)
		{
			assertEquals("invaliduser", e.getErrorKey());
		}
	}
}
