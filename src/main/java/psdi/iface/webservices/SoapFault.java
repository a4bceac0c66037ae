package psdi.iface.webservices;

import org.apache.axis.AxisFault;

/**
 * The SOAP fault an error of the integration web services is answered with:
 * fault code Server, the error's message as the fault string.
 */
public class SoapFault
{
	public static AxisFault makeSoapFault(Exception e)
	{
		if (e instanceof AxisFault)
			return (AxisFault) e;
		return new AxisFault(e.getMessage());
	}
}
