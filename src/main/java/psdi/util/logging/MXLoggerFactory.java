/*
 * Caches loggers in a static map under a class-wide lock, so concurrent first requests for one
 * name still share a single MXLogger.
 */
package psdi.util.logging;

import java.util.HashMap;

/**
 * Gives the one MXLogger of each name.
 */
public class MXLoggerFactory
{
	private static HashMap loggers = new HashMap();

	public static synchronized MXLogger getLogger(String name)
	{
		MXLogger logger = (MXLogger) loggers.get(name);
		if (logger == null)
		{
			logger = new MXLogger(name);
			loggers.put(name, logger);
		}
		return logger;
	}
}
