package psdi.iface.webservices;

import java.rmi.RemoteException;

import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.Namespace;
import org.w3c.dom.Document;

import psdi.iface.jms.MessageUtil;
import psdi.iface.mic.MaxInterface;
import psdi.iface.mic.MaxInterfaceInfo;
import psdi.iface.mic.MicService;
import psdi.iface.mic.MicUtil;
import psdi.iface.mic.StructureData;
import psdi.iface.util.XMLUtils;
import psdi.security.UserInfo;
import psdi.server.MXServer;
import psdi.util.MXApplicationException;
import psdi.util.MXException;
import psdi.util.logging.MXLogger;

/**
 * Processes incoming soap messages.  This class must be stateless, 
 * e.g. to process multiple requests in parallel
 */
public class SoapMessageProcessor
{
	
	public static final Namespace meaNS = Namespace.getNamespace("http://www.mro.com/mx/integration");
	protected static final MXLogger integrationLogger = MicUtil.INTEGRATIONLOGGER;

	/**
	 * Holds no per-request state, so one instance can serve concurrent requests.
	 */
	public SoapMessageProcessor()
	{
	}
	
	/**
	 * Processes an incoming document for the interface named by the service.
	 * @param doc incoming document
	 * @param serviceName name of the service, which is the interface name
	 * @return reply document for query interfaces, otherwise null
	 * @throws MXException
	 */
	public Document processDataIn(Document doc, String serviceName) throws MXException, RemoteException
	{
		if(integrationLogger.isDebugEnabled())
		{
			integrationLogger.debug("Entering SoapMessageProcessor.processDataIn");
			integrationLogger.debug("serviceName=" + serviceName);
		}
		// Stays null for Notify messages; only Query produces a reply document.
		Document returnDoc = null;

		/* Convert the data in Doc to JDOM Doc */
        org.jdom.Document jdomDoc = WebServicesUtil.convertToJDOM(doc);
        
        /* Get ahold of the root element */ 
        Element root = jdomDoc.getRootElement();
        
        /* No document? */
        if (root == null)
        {
        	throw new MXApplicationException("iface", "nodocument");
        }

        /* Validate the Qname for root element */ 
        checkRootQName(root, serviceName);
        
        /* Get the Header element */ 
        Element applicationArea = root.getChild("Header", meaNS);
        
        if (applicationArea == null)
        {
        	throw new MXApplicationException("iface", "missing_header");
        }
        
		// Get the sender
		Element senderElement = applicationArea.getChild("SenderID", meaNS);			
		if (senderElement == null)
		{
			throw new MXApplicationException("iface", "missing_sender");
		}
		
		// Trimmed, so a whitespace-only SenderID is rejected like a missing one.
		String sender = senderElement.getTextTrim();	
		if (sender.equals(""))
		{
			throw new MXApplicationException("iface", "missing_sender");
		}
       
		// Lookup the interface
		String interfaceName = serviceName;
		// The service name doubles as the interface name, and only MAXIMO-type interfaces are
		// looked up.
		String ifaceType = "MAXIMO";
		MaxInterfaceInfo info = MaxInterface.getMaxInterface().getInterface(interfaceName, ifaceType);
		
		if (info == null)
		{
			throw new MXApplicationException("iface", "invalid_interface", new String[] {interfaceName});
		}
		
		// Check service status
		
		if (!info.isWsDeployed())
		{
			// An interface that exists but is not deployed as a web service is refused.
			throw new MXApplicationException("iface", "ws_not_deployed");
		}
		
		// Get the message type
		String messageType = info.getMessageType();
		// The whole document, including the Header, is passed to MIC, not just the content.
		byte [] messageData = XMLUtils.convertDocumentToBytes(jdomDoc);
		
		MicService micService = (MicService)MXServer.getMXServer().lookup("MIC");
		// A fresh UserInfo is created for each request.
		UserInfo userInfo = micService.getNewUserInfo();
		
		if (messageType.equals("Notify"))
		{
			micService.processExternalData(messageData,
					sender, 
					interfaceName, 
					ifaceType, 
					userInfo, 
					null);
		}
		else if (messageType.equals("Query"))
		{
			byte [] returnXML = micService.query(messageData, userInfo);
			org.jdom.Document returnJdomDoc = null;

			// When the query returns nothing, an empty reply is built for the reply interface,
			// addressed to the sender with a new message ID, so the caller still receives a
			// document.
			if (returnXML == null)
			{
				StructureData struc = new StructureData(info.getReplyIfaceName(),
														ifaceType, 
														MicUtil.getMaxVar("MXSYSID"), 
														0,
														false);
                struc.setRecipient(sender);
				struc.setMessageID(MessageUtil.generateUniqueID());
				
				returnJdomDoc = struc.getData();
			}
			else
			{
				returnJdomDoc = XMLUtils.convertBytesToDocument(returnXML);		
			}
			
			try
			{
				returnDoc= WebServicesUtil.convertToDOM(returnJdomDoc);
			}
			catch (JDOMException jdome)
			{
				if (integrationLogger.isErrorEnabled())
				{
					integrationLogger.error("Error converting JDOM Document to DOM document", jdome);
				}
				throw new MXApplicationException("iface", "domconversion", jdome);
			}
		}
		else
		{
			// Reached only after the interface lookup, for any message type other than Notify or
			// Query.
			throw new MXApplicationException("iface", "message_type_not_supported", new String[] {messageType});
		}

		integrationLogger.debug("Leaving SoapMessageProcessor.processDataIn");
		return returnDoc;
	}
	
	/**
	 * Checks that the expected root element is found, e.g. {http://www.mro.com/mx/integration}ATTINIFACE
	 * @param root
	 * @param serviceName
	 * @throws MXException
	 */
	private void checkRootQName(Element root, String serviceName) throws MXException
	{
		String interfaceName = root.getName();
		
		// Both the local name and the namespace URI must match; the prefix is ignored. The name
		// comparison is case-sensitive.
		if (!(serviceName.equals(interfaceName) && meaNS.getURI().equals(root.getNamespaceURI())))
		{
			throw new MXApplicationException("iface", "invalid_rootelement", new String[]{"{http://www.mro.com/mx/integration}" + serviceName});
		}
	}
}
