package psdi.iface.webservices;

import java.io.InputStream;
import java.io.StringWriter;
import java.net.URL;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.apache.axis.message.SOAPBodyElement;
import org.w3c.dom.Document;

/**
 * Calls a document-style web service: the document is the SOAP body sent to
 * the end point URL; the body of the answer is the result. The URL and the
 * document's root say all a document call needs: the WSDL URL, service name
 * and target namespace are not read.
 */
public class WSCallClient
{
	public Document getDocument(InputStream in) throws Exception
	{
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		return factory.newDocumentBuilder().parse(in);
	}

	/**
	 * The answer's body as a document, null when it is empty or the call one
	 * way (nothing is waited for).
	 */
	public Document invokeWebService(String url, String wsdlURL, String serviceName, String targetNamespace, Document doc,
			String userName, String password, String soapAction, boolean oneWay) throws Exception
	{
		Call call = (Call) new Service().createCall();
		call.setTargetEndpointAddress(new URL(url));
		call.setUsername(userName);
		call.setPassword(password);
		call.setUseSOAPAction(true);
		call.setSOAPActionURI(soapAction == null ? "" : soapAction);
		Object[] body = {new SOAPBodyElement(doc.getDocumentElement())};
		if (oneWay)
		{
			call.invokeOneWay(body);
			return null;
		}
		Vector answer = (Vector) call.invoke(body);
		return answer == null || answer.isEmpty() ? null : ((SOAPBodyElement) answer.get(0)).getAsDocument();
	}

	/** The document as text, each level indented by the indent given. */
	public String getXMLOutput(Document doc, String indent) throws Exception
	{
		Transformer transformer = TransformerFactory.newInstance().newTransformer();
		transformer.setOutputProperty(OutputKeys.INDENT, "yes");
		transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", String.valueOf(indent.length()));
		StringWriter text = new StringWriter();
		transformer.transform(new DOMSource(doc), new StreamResult(text));
		return text.toString();
	}
}
