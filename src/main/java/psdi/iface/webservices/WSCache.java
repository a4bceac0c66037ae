/*
 * Builds one shared set of deployed service names from the WSDL folder's file names, and registers
 * it with the server under its own name before any caller gets it.
 */
package psdi.iface.webservices;

import java.io.File;
import java.rmi.RemoteException;
import java.util.HashSet;
import java.util.Set;

import psdi.iface.mic.MicUtil;
import psdi.mbo.MaximoCache;
import psdi.server.MXServer;
import psdi.util.MXException;
import psdi.util.MXSystemException;

/**
 * Cache "WSCACHE": the interfaces whose web service is deployed on this
 * server, known by their stored WSDL files; reloaded after each deployment.
 */
public class WSCache implements MaximoCache
{
	private static WSCache wsCache = null;
	private Set services = new HashSet();

	public static synchronized WSCache getWSCache() throws MXException
	{
		if (wsCache == null)
		{
			WSCache cache = new WSCache();
			cache.init();
			try
			{
				MXServer.getMXServer().addToMaximoCache(cache.getName(), cache);
			}
			catch (RemoteException re)
			{
				MicUtil.INTEGRATIONLOGGER.error(re.getMessage(), re);
				throw new MXSystemException("system", "remoteexception", re);
			}
			// Assigned only after registration succeeds, so a failed addToMaximoCache leaves the
			// field null and the next call tries again.
			wsCache = cache;
		}
		return wsCache;
	}

	public String getName()
	{
		return "WSCACHE";
	}

	public synchronized void init()
	{
		String[] files = new File(WSDLGenerator.wsdlDir).list();
		// A missing folder makes list() return null, which leaves the set empty. Otherwise the
		// five-character ".wsdl" suffix is cut off, so "ORDER.wsdl" becomes "ORDER".
		for (int i = 0; files != null && i < files.length; i++)
			if (files[i].endsWith(".wsdl"))
				services.add(files[i].substring(0, files[i].length() - 5));
	}

	public synchronized void reload()
	{
		services.clear();
		init();
	}

	public void reload(String key)
	{
	}
}
