package psdi.server;

import psdi.util.logging.MXLogger;
import psdi.util.logging.MXLoggerFactory;

/**
 * The base of a cron task; created by the server by its no-argument
 * constructor.
 */
public abstract class SimpleCronTask implements CronTask
{
	public MXLogger getCronTaskLogger()
	{
		return MXLoggerFactory.getLogger("maximo.crontask");
	}
}
