/*
 * Parses each SOAP request and dispatches on the local name of the first element in the Body,
 * answering from tModels held in memory.
 */
package uddi;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for a UDDI (version 2) registry, a host that cannot be had here: a
 * plain registry on this machine (any path of its port is both its inquiry
 * and its publish URL) that keeps tModels in memory and answers the SOAP
 * requests get_authToken, save_tModel, find_tModel (by the start of the name),
 * get_tModelDetail and delete_tModel. Start: java uddi.UDDIRegistry port
 */
public class UDDIRegistry implements HttpHandler
{
	private static final String NS = "urn:uddi-org:api_v2";
	private HttpServer server;
	private Map tModels = new LinkedHashMap();
	private int nextKey = 1;

	public UDDIRegistry(int port) throws IOException
	{
		server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", this);
		server.start();
	}

	public void stop()
	{
		server.stop(0);
	}

	public static void main(String[] args) throws IOException
	{
		new UDDIRegistry(Integer.parseInt(args[0]));
		System.out.println("UDDI registry stand-in at http://localhost:" + args[0] + "/");
	}

	public void handle(HttpExchange exchange) throws IOException
	{
		String answer;
		int status = 200;
		try
		{
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			Element envelope = factory.newDocumentBuilder().parse(exchange.getRequestBody()).getDocumentElement();
			answer = answer(firstChild(firstChild(envelope, "Body"), null));
		}
		catch (Exception e)
		{
			status = 500;
			answer = "<soapenv:Fault><faultcode>soapenv:Client</faultcode><faultstring>" + escape(String.valueOf(e.getMessage()))
					+ "</faultstring></soapenv:Fault>";
		}
		byte[] bytes = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><soapenv:Envelope xmlns:soapenv="
				+ "\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Body>" + answer + "</soapenv:Body></soapenv:Envelope>")
				.getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private synchronized String answer(Element request) throws Exception
	{
		String op = request.getLocalName();
		String open = "<%s generic=\"2.0\" operator=\"localhost\" xmlns=\"" + NS + "\">";
		// Here any userID gets a token and no password is checked, unlike a real UDDI registry,
		// which rejects unknown users.
		if (op.equals("get_authToken"))
			return String.format(open, "authToken") + "<authInfo>" + escape(request.getAttribute("userID")) + "-"
					+ System.currentTimeMillis() + "</authInfo></authToken>";
		// The authInfo of save_tModel and delete_tModel is never checked here, whereas a real UDDI
		// registry requires a valid token for publish calls.
		if (op.equals("save_tModel"))
		{
			Element tModel = firstChild(request, "tModel");
			String key = tModel.getAttribute("tModelKey");
			if (key.length() == 0)
				key = "uuid:00000000-0000-0000-0000-" + String.format("%012d", new Object[] {new Integer(nextKey++)});
			Element doc = firstChild(tModel, "overviewDoc");
			tModels.put(key, new String[] {text(tModel, "name"), text(tModel, "description"),
					doc == null ? "" : text(doc, "overviewURL")});
			return String.format(open, "tModelDetail") + tModel(key) + "</tModelDetail>";
		}
		if (op.equals("find_tModel"))
		{
			String name = text(request, "name").toLowerCase();
			StringBuffer infos = new StringBuffer();
			for (Iterator it = tModels.keySet().iterator(); it.hasNext();)
			{
				String key = (String) it.next();
				String[] t = (String[]) tModels.get(key);
				if (t[0].toLowerCase().startsWith(name))
					infos.append("<tModelInfo tModelKey=\"" + key + "\"><name>" + escape(t[0]) + "</name></tModelInfo>");
			}
			return String.format(open, "tModelList") + "<tModelInfos>" + infos + "</tModelInfos></tModelList>";
		}
		String key = text(request, "tModelKey");
		if (!tModels.containsKey(key))
			throw new Exception("E_invalidKeyPassed: " + key);
		if (op.equals("get_tModelDetail"))
			return String.format(open, "tModelDetail") + tModel(key) + "</tModelDetail>";
		if (op.equals("delete_tModel"))
		{
			tModels.remove(key);
			return String.format(open, "dispositionReport") + "<result errno=\"0\"><errInfo errCode=\"E_success\"/></result>"
					+ "</dispositionReport>";
		}
		throw new Exception("E_unsupported: " + op);
	}

	private String tModel(String key)
	{
		String[] t = (String[]) tModels.get(key);
		return "<tModel tModelKey=\"" + key + "\"><name>" + escape(t[0]) + "</name><description>" + escape(t[1])
				+ "</description><overviewDoc><overviewURL>" + escape(t[2]) + "</overviewURL></overviewDoc></tModel>";
	}

	private static Element firstChild(Element parent, String name)
	{
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
			if (n instanceof Element && (name == null || name.equals(n.getLocalName())))
				return (Element) n;
		return null;
	}

	private static String text(Element parent, String name)
	{
		Element child = firstChild(parent, name);
		return child == null ? "" : child.getTextContent().trim();
	}

	private static String escape(String s)
	{
		return s.replaceAll("&", "&amp;").replaceAll("<", "&lt;").replaceAll(">", "&gt;").replaceAll("\"", "&quot;");
	}
}
