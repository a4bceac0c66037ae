/*
 * Wraps the java.util.logging Logger of the same name, mapping debug to FINE, info to INFO, warn
 * to WARNING and error to SEVERE. The is*Enabled checks use the same levels, so callers can skip
 * building a message.
 */
package psdi.util.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A named logger of the server, on java.util.logging.
 */
public class MXLogger
{
	private Logger logger;

	/**
	 * Package-private, so loggers come from MXLoggerFactory.
	 */
	MXLogger(String name)
	{
		logger = Logger.getLogger(name);
	}

	public boolean isDebugEnabled()
	{
		return logger.isLoggable(Level.FINE);
	}

	public boolean isInfoEnabled()
	{
		return logger.isLoggable(Level.INFO);
	}

	public boolean isErrorEnabled()
	{
		return logger.isLoggable(Level.SEVERE);
	}

	public void debug(String msg)
	{
		logger.log(Level.FINE, msg);
	}

	public void debug(String msg, Throwable t)
	{
		logger.log(Level.FINE, msg, t);
	}

	public void info(String msg)
	{
		logger.log(Level.INFO, msg);
	}

	public void warn(String msg)
	{
		logger.log(Level.WARNING, msg);
	}

	public void error(String msg)
	{
		logger.log(Level.SEVERE, msg);
	}

	public void error(String msg, Throwable t)
	{
		logger.log(Level.SEVERE, msg, t);
	}
}
