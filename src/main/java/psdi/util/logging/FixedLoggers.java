package psdi.util.logging;

/**
 * The server's loggers that every part may use by constant.
 */
public interface FixedLoggers
{
	MXLogger MAXIMOLOGGER = MXLoggerFactory.getLogger("maximo");
}
