/*
 * Reads one file into a byte array and sends it to the processExternalData operation of an EJB
 * looked up by name, then prints the elapsed time. The file name, provider URL and context factory
 * come from system properties, each with a default.
 */
package psdi.iface.util;

import java.io.File;
import java.io.FileInputStream;

public class GatewayEjbClient {
	
	
    public static void main(String [] args)
	throws Exception
	{
    	System.out.println("-----222222222222222222---------------data===========");
	    try{
		String filename = System.getProperty("filename");
		if(filename==null)
		    filename="test.xml";
		
		String prividerurl = System.getProperty("prividerurl");
		if(prividerurl==null)
		    prividerurl="t3://localhost:80";
		
		
		String ctxfactory = System.getProperty("ctxfactory");
		if(ctxfactory==null)
		    ctxfactory="weblogic.jndi.WLInitialContextFactory";
	
		EJBClient client = EJBClientFactory.getInstance(prividerurl, ctxfactory, null, null).getEJBClient("syncMaximoDataService");
		
		// One byte[] argument, matching callArgs below.
		Class[] paramTypes = new Class[] {
		    byte[].class
		};
		// Timing starts before the file read, so the printed time covers reading plus the remote
		// call.
		long t1 = System.currentTimeMillis();
		
		File f = new File(filename);
		byte [] data = new byte[(int)f.length()];
		FileInputStream fi = new FileInputStream(f);
		fi.read(data);
		fi.close();
		Object [] callArgs = new Object [] { data };
		client.invoke("processExternalData", paramTypes, callArgs);
		long t2 = System.currentTimeMillis();
		System.out.println("-------------time to write="+(t2-t1));
	    }
	    catch(Exception e){
		// Failures are printed, not rethrown, so main returns normally.
		e.printStackTrace();
	    }
	}

}
