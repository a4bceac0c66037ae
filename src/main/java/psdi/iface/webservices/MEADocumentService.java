package psdi.iface.webservices;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;

import org.apache.axis.MessageContext;
import org.apache.axis.transport.http.HTTPConstants;
import org.w3c.dom.Document;

import psdi.iface.mic.MicUtil;
import psdi.util.MXApplicationException;
import psdi.util.MXException;
import psdi.util.logging.MXLogger;

/**
 * MEADocumentService is the document style web service
 * implementation. It checks the size of the incoming request
 * and hands the XML document to SoapMessageProcessor.
 */
	
public class MEADocumentService
{
	private SoapMessageProcessor soapProcessor; 
	/**
	 * Zero marks "not yet looked up". The value is set lazily by the first request on this
	 * instance.
	 */
	private int MAX_REQUEST_SIZE;
	protected static final MXLogger integrationLogger = MicUtil.INTEGRATIONLOGGER;
	
	/**
	 * Default size (in bytes) for the max allowable
	 * size of a web services post. 
	 */
	private static final int DEFAULT_MAX_REQUEST_SIZE = 5242880; // 5 MB 
	
	/**
	 * Constructor
	 */
	public MEADocumentService()
	{
		this.soapProcessor = new SoapMessageProcessor();
	}
	
	/**
	 * This is the wsdl operation that processes the web services request.  
	 * @param doc the soap msg encapsulated in a Document element
	 * @return Document element containing the resulting soap msg
	 */
	public Document processDocument(Document doc) throws RemoteException
	{
		try
		{
			integrationLogger.debug("Entering MEADocumentService.processDocument");
			
			// This unsynchronized test skips the lock once the value is set. initMaxRequestSize
			// repeats the test under the lock.
			if(MAX_REQUEST_SIZE == 0)
			{
				initMaxRequestSize();
			}
			
			HttpServletRequest request = (HttpServletRequest) getMessageContext().
					getProperty(HTTPConstants.MC_HTTP_SERVLETREQUEST);
			
			int contentLength = request.getContentLength();

			// An unknown length (-1) is not rejected. Only a declared length above the limit
			// fails.
			if(contentLength != -1 && contentLength > MAX_REQUEST_SIZE)
			{
				String params[] = { String.valueOf(contentLength), String.valueOf(MAX_REQUEST_SIZE) };
				
				throw new MXApplicationException("iface", "content_length_exceeded", params);
			}
		
			Document returnDocument = this.soapProcessor.processDataIn(doc, getMessageContext().getTargetService());
			
			integrationLogger.debug("Leaving MEADocumentService.processDocument");
			
			return returnDocument;

		}
		catch (Exception e)
		{
			// Every failure, including the size limit, is logged and returned to the caller as a
			// SOAP fault.
			if (integrationLogger.isErrorEnabled())
			{
				integrationLogger.error("Error processing SOAP message:" + e.getMessage(), e);
			}
			// Wrap in SoapFault
			throw SoapFault.makeSoapFault(e);
		}
	}
	
	private MessageContext getMessageContext() throws MXException
	{  
		MessageContext context = MessageContext.getCurrentContext();
		if(context == null)
		{
			throw new MXApplicationException("iface", "nomessagecontext");
		}
		return context;
	}
	
	private synchronized void initMaxRequestSize() throws MXException
	{
		// synchronized for thread safety, test and set to avoid repetitive lookups of servlet context 
		// and parsing of init params.
		
		if(MAX_REQUEST_SIZE > 0)
		{
			return;
		}
		
		// fails if there is no current message context
		getMessageContext();
		
		// get servlet
		HttpServlet srv = (HttpServlet) MessageContext.getCurrentContext().getProperty(HTTPConstants.MC_HTTP_SERVLET);

		// look for IntegrationPostSize as init param of servlet
		String value = srv.getInitParameter("IntegrationPostSize");
		
		// it's not set as init param of servlet, so look for it as context param
		if(value == null)
		{
			value = srv.getServletContext().getInitParameter("IntegrationPostSize");
		}
		
		// it's not set as init param or context param, so use default
		if(value == null)
		{
			MAX_REQUEST_SIZE = DEFAULT_MAX_REQUEST_SIZE;
		}
		else
		{
			// convert String into integer
			try
			{
				// The value is not range checked. A configured value of zero or less fails the > 0
				// test above, so the lookup repeats on the next request.
				MAX_REQUEST_SIZE = Integer.parseInt(value);
			}
			catch(NumberFormatException nfe)
			{
				if (integrationLogger.isErrorEnabled())
				{
					integrationLogger.error("Error parsing 'IntegrationPostSize' context param from web.xml for IntegrationWebServicesServlet. Using default value of 5 MB");
				}
				
				MAX_REQUEST_SIZE = DEFAULT_MAX_REQUEST_SIZE;
			}
		}
	}
}
