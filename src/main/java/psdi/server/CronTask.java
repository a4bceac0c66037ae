package psdi.server;

import psdi.util.logging.MXLogger;

/**
 * A task the server runs on a schedule (CRONTASKDEF): init() once when the
 * server starts, then cronAction() every schedule seconds.
 */
public interface CronTask
{
	void init();

	void cronAction();

	MXLogger getCronTaskLogger();
}
