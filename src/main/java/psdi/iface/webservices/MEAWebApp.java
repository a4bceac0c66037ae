package psdi.iface.webservices;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URL;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.axis.WSDDEngineConfiguration;
import org.apache.axis.deployment.wsdd.WSDDConstants;
import org.apache.axis.deployment.wsdd.WSDDService;
import org.apache.axis.transport.http.AxisServlet;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;

import psdi.iface.gateway.MEAGatewayServlet;
import psdi.iface.gateway.MEAGatewayService;
import psdi.iface.mic.MicUtil;
import psdi.util.MXException;

/**
 * The integration web application of this server, in an embedded servlet
 * container listening on this machine at the port and path of
 * mxe.int.webappurl: Axis's servlet at services/ (the interfaces' web
 * services, the admin service and the RPC-style gateway service
 * syncMaximoDataService), this servlet, which serves the stored WSDL files at
 * wsdl/ and the schema folder at schema/, and the HTTP receiver of inbound
 * messages at gateway.
 */
public class MEAWebApp extends HttpServlet
{
	/**
	 * Set only after a start has succeeded, so a failed start can be tried again by a later call.
	 */
	private static Server server;

	public static synchronized void start()
	{
		if (server != null)
			return;
		String webAppURL = WebServicesUtil.getMEAWebAPPURL();
		try
		{
			URL url = new URL(webAppURL);
			// The server listens only on the URL's host; without a port it takes the default port
			// of the URL's scheme.
			Server jetty = new Server(new InetSocketAddress(url.getHost(), url.getPort() == -1 ? url.getDefaultPort() : url.getPort()));
			ServletContextHandler context = new ServletContextHandler();
			context.setContextPath(url.getPath());
			AxisServlet axis = new AxisServlet();
			ServletHolder axisHolder = new ServletHolder(axis);
			// Initialised when the container starts, because its engine is used right after the
			// start to deploy the gateway service.
			axisHolder.setInitOrder(1);
			context.addServlet(axisHolder, "/services/*");
			context.addServlet(new ServletHolder(new MEAGatewayServlet()), "/gateway");
			// A single instance serves both paths; doGet tells them apart by the servlet path.
			ServletHolder resources = new ServletHolder(new MEAWebApp());
			context.addServlet(resources, "/wsdl/*");
			context.addServlet(resources, "/schema/*");
			jetty.setHandler(context);
			jetty.start();
			WSDDService gateway = new WSDDService();
			gateway.setName("syncMaximoDataService");
			gateway.setProviderQName(WSDDConstants.QNAME_JAVARPC_PROVIDER);
			gateway.setParameter("className", MEAGatewayService.class.getName());
			gateway.setParameter("allowedMethods", "*");
			gateway.setParameter("wsdlServiceElement", "MEAGatewayService");
			((WSDDEngineConfiguration) axis.getEngine().getConfig()).getDeployment().deployService(gateway);
			server = jetty;
			MicUtil.INTEGRATIONLOGGER.info("Integration web application at " + webAppURL);
		}
		catch (Exception e)
		{
			// A failure is logged, not thrown, and server stays null.
			MicUtil.INTEGRATIONLOGGER.error("The integration web application could not be started at " + webAppURL, e);
		}
	}

	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException
	{
		// The path info without its leading "/"; "" when there is none.
		String name = request.getPathInfo() == null ? "" : request.getPathInfo().substring(1);
		String text;
		try
		{
			// /wsdl is served from the stored WSDL files; the only other path mapped here is
			// /schema.
			text = request.getServletPath().equals("/wsdl") ? ResourceUtil.getWsdl(name) : ResourceUtil.getSchema(name);
		}
		catch (MXException e)
		{
			throw new IOException(e.getMessage(), e);
		}
		// An unknown name gets a 404.
		if (text == null)
		{
			response.sendError(HttpServletResponse.SC_NOT_FOUND);
			return;
		}
		response.setContentType("text/xml; charset=UTF-8");
		response.getWriter().write(text);
	}
}
