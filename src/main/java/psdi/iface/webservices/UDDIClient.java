package psdi.iface.webservices;

import java.net.URL;
import java.util.Iterator;
import java.util.Vector;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.apache.axis.message.SOAPBodyElement;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.Namespace;
import org.jdom.input.DOMBuilder;

import psdi.util.MXException;
import psdi.util.MXSystemException;

/**
 * Publishes the WSDL of a web service in a UDDI (version 2) registry: a tModel
 * named by the service whose overview URL is the WSDL's URL. Inquiries
 * (find_tModel, get_tModelDetail) go to the inquiry URL, publications
 * (get_authToken, save_tModel, delete_tModel) to the publish URL.
 */
public class UDDIClient
{
	private static final Namespace UDDI_NS = Namespace.getNamespace("urn:uddi-org:api_v2");

	private String inquiryURL;
	private String publishURL;
	private String userName;
	private String password;

	public UDDIClient(String inquiryURL, String publishURL, String userName, String password)
	{
		this.inquiryURL = inquiryURL;
		this.publishURL = publishURL;
		this.userName = userName;
		this.password = password;
	}

	/** Publishes the tModel of that name, replacing the one there is. */
	public void publish(String name, String description, String wsdlURL) throws MXException
	{
		String key = findKey(name);
		Element tModel = new Element("tModel", UDDI_NS).setAttribute("tModelKey", key == null ? "" : key);
		tModel.addContent(new Element("name", UDDI_NS).setText(name));
		tModel.addContent(new Element("description", UDDI_NS).setText(description));
		tModel.addContent(new Element("overviewDoc", UDDI_NS).addContent(new Element("overviewURL", UDDI_NS).setText(wsdlURL)));
		call(publishURL, request("save_tModel").addContent(authInfo()).addContent(tModel));
	}

	/** Deletes the tModel of that name, if there is one. */
	public void delete(String name) throws MXException
	{
		String key = findKey(name);
		if (key != null)
			call(publishURL, request("delete_tModel").addContent(authInfo()).addContent(
					new Element("tModelKey", UDDI_NS).setText(key)));
	}

	/** The WSDL URL of the tModel of that name, null when there is none. */
	public String query(String tModelName) throws MXException
	{
		String key = findKey(tModelName);
		if (key == null)
			return null;
		Element detail = call(inquiryURL, request("get_tModelDetail").addContent(new Element("tModelKey", UDDI_NS).setText(key)));
		return detail.getChild("tModel", UDDI_NS).getChild("overviewDoc", UDDI_NS).getChildText("overviewURL", UDDI_NS);
	}

	private String findKey(String name) throws MXException
	{
		Element list = call(inquiryURL, request("find_tModel").addContent(new Element("name", UDDI_NS).setText(name)));
		Element infos = list.getChild("tModelInfos", UDDI_NS);
		for (Iterator it = infos == null ? new Vector().iterator() : infos.getChildren("tModelInfo", UDDI_NS).iterator(); it.hasNext();)
		{
			Element info = (Element) it.next();
			if (name.equals(info.getChildText("name", UDDI_NS)))
				return info.getAttributeValue("tModelKey");
		}
		return null;
	}

	private Element authInfo() throws MXException
	{
		Element token = call(publishURL, request("get_authToken").setAttribute("userID", userName == null ? "" : userName)
				.setAttribute("cred", password == null ? "" : password));
		return new Element("authInfo", UDDI_NS).setText(token.getChildText("authInfo", UDDI_NS));
	}

	private Element request(String name)
	{
		return new Element(name, UDDI_NS).setAttribute("generic", "2.0");
	}

	private Element call(String url, Element request) throws MXException
	{
		try
		{
			Call call = (Call) new Service().createCall();
			call.setTargetEndpointAddress(new URL(url));
			call.setUseSOAPAction(true);
			call.setSOAPActionURI("");
			Vector result = (Vector) call.invoke(new Object[] {new SOAPBodyElement(WebServicesUtil.convertToDOM(
					new Document(request)).getDocumentElement())});
			return new DOMBuilder().build(((SOAPBodyElement) result.get(0)).getAsDOM());
		}
		catch (Exception e)
		{
			throw new MXSystemException("iface", "uddierror", new String[] {url, e.getMessage()}, e);
		}
	}
}
