/*
 * Exercises schema generation, web-service deployment and SOAP calls against a web application and
 * a UDDI registry that start sets up once. start fixes webApp, runs the registry on a free port
 * and points the MXINTUDDI URL properties at it so deployments publish there; stop shuts the
 * registry down after all tests. iface reads an interface record through a new set on each call.
 * http sends a GET or a SOAP post and reduces a failure to a status tag or the fault text. The
 * tests that deploy inside a try undeploy in its finally.
 */
package psdi.iface.webservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.sql.Statement;
import java.util.Scanner;

import javax.wsdl.Definition;
import javax.wsdl.extensions.soap.SOAPAddress;
import javax.wsdl.factory.WSDLFactory;
import javax.xml.XMLConstants;
import javax.xml.namespace.QName;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.xml.sax.SAXException;

import psdi.TestServer;
import psdi.iface.app.intrface.MaxIfaceRemote;
import psdi.iface.mic.InboundTest;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.server.MXServer;
import uddi.UDDIRegistry;

/**
 * The integration web services: schemas of BUDGETIN, its deployment from the
 * interface application through Axis's admin service with its WSDL published
 * in the UDDI stand-in, SOAP messages of EXTSYS1 to the web application
 * started on a free port.
 */
public class WebServicesTest
{
	static MXServer server;
	/**
	 * Kept from configuration if set there, otherwise a free port is chosen in start.
	 */
	static String webApp;
	/**
	 * Inquiry URL of the local registry, which UDDIClient uses to read what deployment published.
	 */
	static String uddiURL;
	static UDDIRegistry uddi;

	@BeforeClass
	public static void start() throws Exception
	{
		server = TestServer.get();
		// getProperty with a default keeps an existing setting, and writing the value back before
		// MEAWebApp.start makes the server and the tests use the same URL.
		webApp = server.getConfig().getProperty("mxe.int.webappurl", "http://localhost:" + freePort() + "/meaweb");
		server.getConfig().setProperty("mxe.int.webappurl", webApp);
		MEAWebApp.start();
		int port = freePort();
		uddi = new UDDIRegistry(port);
		uddiURL = "http://localhost:" + port + "/uddi/inquiry";
		// Only URLs containing :8095/ change, to the registry's port, and the reload makes the
		// server read them.
		server.getDBManager().getSystemConnection().createStatement().executeUpdate("update maxintwsprops set value = "
				+ "replace(value, ':8095/', ':" + port + "/') where property like 'MXINTUDDI%URL'");
		server.reloadMaximoCache("MAXINTWSPROPS", true);
	}

	@AfterClass
	public static void stop()
	{
		// Only the registry is stopped here.
		uddi.stop();
	}

	static int freePort() throws Exception
	{
		// Port 0 lets the operating system choose; the socket is closed at once and its port
		// number is returned.
		ServerSocket socket = new ServerSocket(0);
		socket.close();
		return socket.getLocalPort();
	}

	static MaxIfaceRemote iface(String name) throws Exception
	{
		MboSetRemote set = server.getMboSet("MAXIFACE", server.getSystemUserInfo());
		// name is pasted between quotes into the where clause, and getMbo(0) is the first match.
		set.setWhere("ifacename = '" + name + "'");
		return (MaxIfaceRemote) set.getMbo(0);
	}

	/** The answer to a GET or (with a body) a SOAP POST; "<status>" when not 200, or the fault. */
	static String http(String url, String soapBody) throws Exception
	{
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		// With a body the request becomes a POST, through setDoOutput, holding a SOAP envelope
		// with an empty SOAPAction; without a body it stays a GET.
		if (soapBody != null)
		{
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
			c.setRequestProperty("SOAPAction", "\"\"");
			OutputStream out = c.getOutputStream();
			out.write(("<soapenv:Envelope xmlns:soapenv='http://schemas.xmlsoap.org/soap/envelope/'><soapenv:Body>" + soapBody
					+ "</soapenv:Body></soapenv:Envelope>").getBytes("UTF-8"));
			out.close();
		}
		// For status 400 and above the body is only on the error stream, which may be null.
		InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
		// The \A delimiter makes Scanner read the whole stream as one token.
		String text = in == null ? "" : new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		// A 200 body, or any text containing Fault, comes back as it is, so a SOAP fault sent with
		// an error status still shows; anything else returns just the status, such as <404>.
		return c.getResponseCode() == 200 || text.contains("Fault") ? text : "<" + c.getResponseCode() + ">";
	}

	/**
	 * A budget Add for WS1 with one TOTAL cost line of 700, the amount checked after the SOAP
	 * call.
	 */
	static final String RECORD = "<MXBUDGET><BUDGET action='Add'><BUDGETID>WS1</BUDGETID><SITEID>BEDFORD</SITEID>"
			+ "<STARTDATE>2026-03-01T00:00:00</STARTDATE><BUDGETCOST><BUDGETCOST>700</BUDGETCOST><EXPENDITURETYPE>TOTAL"
			+ "</EXPENDITURETYPE></BUDGETCOST></BUDGET></MXBUDGET>";
	/**
	 * A BUDGETQUERY for WS1 already in the integration namespace, sent as a SOAP body and also
	 * validated against the served schema.
	 */
	static final String QUERY = "<BUDGETQUERY xmlns='http://www.mro.com/mx/integration'><Header><SenderID>EXTSYS1</SenderID>"
			+ "</Header><Content><MXBUDGET><BUDGET><BUDGETID>WS1</BUDGETID></BUDGET></MXBUDGET></Content></BUDGETQUERY>";

	@Test
	public void schemasValidateAMessageOfTheInterface() throws Exception
	{
		// Generating the interface schema must also write the MXBUDGET object schema, checked here
		// as a file.
		new InterfaceSchemaGenerator("BUDGETIN", null).generateSchema();
		assertTrue(new File(IntObjectSchemaGenerator.getSchemaFileLoc("MXBUDGET")).isFile());
		Validator validator = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI).newSchema(
				new File(InterfaceSchemaGenerator.getSchemaFileLoc("BUDGETIN"))).newValidator();
		validator.validate(new StreamSource(new ByteArrayInputStream(InboundTest.message(RECORD))));
		try
		{
			// Renaming SITEID to SITE everywhere makes an element the schema does not allow, so
			// validation must throw SAXException; the empty catch is the passing path.
			validator.validate(new StreamSource(new ByteArrayInputStream(InboundTest.message(RECORD.replaceAll("SITEID",
					"SITE")))));
			fail("no column SITE");
		}
		catch (SAXException e)
		{
		}
	}

	@Test
	public void selfReferencingObjectHoldsItselfInItsSchema() throws Exception
	{
		Statement s = server.getDBManager().getSystemConnection().createStatement();
		// MXLOCTREE is defined with one detail row on LOCATIONS, written directly into the tables,
		// and the cache reload lets the generator see it.
		s.executeUpdate("insert into maxintobject values ('MXLOCTREE', 0, 1)");
		s.executeUpdate("insert into maxintobjdetail values ('MXLOCTREE', 'LOCATIONS', null, null, 1, 1, null)");
		server.reloadMaximoCache("INTOBJECT", true);
		try
		{
			IntObjectSchemaGenerator generator = new IntObjectSchemaGenerator("MXLOCTREE");
			generator.generateSchema();
			// The expected element uses the type MXLOCTREE_LOCATIONS with minOccurs 0 and
			// maxOccurs unbounded.
			assertTrue(generator.getSchemaDocAsString().contains(
					"<xsd:element name=\"LOCATIONS\" type=\"MXLOCTREE_LOCATIONS\" minOccurs=\"0\" maxOccurs=\"unbounded\""));
		}
		finally
		{
			// Runs whether or not the check passed, deleting the rows and reloading so MXLOCTREE
			// leaves the cache.
			s.executeUpdate("delete from maxintobjdetail where intobjectname = 'MXLOCTREE'");
			s.executeUpdate("delete from maxintobject where intobjectname = 'MXLOCTREE'");
			server.reloadMaximoCache("INTOBJECT", true);
		}
	}

	@Test
	public void interfaceDeployedAndUndeployedAsWebService() throws Exception
	{
		iface("BUDGETIN").deployWebService();
		assertTrue(iface("BUDGETIN").getBoolean("iswsdeployed"));
		// Deployment must show in three places: the record's iswsdeployed flag, the WSDL served by
		// the service and the WSDL URL published in the registry.
		assertTrue(http(webApp + "/services/BUDGETIN?wsdl", null).contains("<wsdl:service name=\"BUDGETIN\">"));
		UDDIClient registry = new UDDIClient(uddiURL, uddiURL, null, null);
		assertEquals(webApp + "/wsdl/BUDGETIN.wsdl", registry.query("BUDGETIN"));

		// Undeploying must undo all three and also delete the WSDL file at WSDLGenerator's
		// location.
		iface("BUDGETIN").undeployWebService();
		assertFalse(iface("BUDGETIN").getBoolean("iswsdeployed"));
		assertFalse(new File(WSDLGenerator.getWSDLFileLoc("BUDGETIN")).exists());
		assertFalse(http(webApp + "/services/BUDGETIN?wsdl", null).contains("<wsdl:service"));
		assertNull(registry.query("BUDGETIN"));
	}

	@Test
	public void soapMessagesReachTheBusinessObjects() throws Exception
	{
		iface("BUDGETIN").deployWebService();
		iface("BUDGETQUERY").deployWebService();
		// BUDGETOUT is deployed through WSDeploymentManager and not from its interface record, and
		// a message to it must get a fault saying it is not deployed as a web service.
		WSDeploymentManager.deployWS("BUDGETOUT", null);
		try
		{
			// The SOAP body is the whole integration message; an answer without Fault and a TOTAL
			// of 700 show the message was taken in.
			assertFalse(http(webApp + "/services/BUDGETIN", new String(InboundTest.message(RECORD), "UTF-8")).contains("Fault"));
			assertEquals(700, InboundTest.cost("WS1", "TOTAL"), 0);
			String answer = http(webApp + "/services/BUDGETQUERY", QUERY);
			assertTrue(answer, answer.matches(".*BUDGETRESPONSE .*BUDGETID>WS1</.*"));
			// The same message renamed to BUDGETOUT; http returns the fault text despite the error
			// status because the text contains Fault.
			String fault = http(webApp + "/services/BUDGETOUT", new String(InboundTest.message(RECORD), "UTF-8").replaceAll(
					"BUDGETIN", "BUDGETOUT"));
			assertTrue(fault, fault.contains("<faultstring>The interface is not deployed as a web service.</faultstring>"));
		}
		finally
		{
			iface("BUDGETIN").undeployWebService();
			iface("BUDGETQUERY").undeployWebService();
			WSDeploymentManager.undeployWS("BUDGETOUT");
		}
	}

	@Test
	public void storedWsdlAndSchemasServed() throws Exception
	{
		iface("BUDGETQUERY").deployWebService();
		try
		{
			// Reads the WSDL stored on the server and checks that the SOAP address of
			// BUDGETQUERYPort points back at the service URL.
			Definition wsdl = WSDLFactory.newInstance().newWSDLReader().readWSDL(webApp + "/wsdl/BUDGETQUERY.wsdl");
			assertEquals(webApp + "/services/BUDGETQUERY", ((SOAPAddress) wsdl.getService(new QName(
					SoapMessageProcessor.meaNS.getURI(), "BUDGETQUERY")).getPort("BUDGETQUERYPort").getExtensibilityElements()
					.get(0)).getLocationURI());
			// The interface schema served over HTTP must accept the QUERY text.
			SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI).newSchema(
					new URL(webApp + "/schema/Interfaces/BUDGETQUERY.xsd")).newValidator().validate(new StreamSource(
					new ByteArrayInputStream(QUERY.getBytes())));
		}
		finally
		{
			iface("BUDGETQUERY").undeployWebService();
		}
		// The finally undeploys before this line runs, after which the stored WSDL is gone and
		// http gives <404> for it.
		assertEquals("<404>", http(webApp + "/wsdl/BUDGETQUERY.wsdl", null));
	}
}
