package psdi.util;

import psdi.util.logging.FixedLoggers;
import psdi.util.logging.MXLogger;

/**
 * Creates instances of classes by name for the BEA jCOM bridge.
 *
 */
public class BEAComInstanciator
  implements com.bea.jcom.Instanciator
{
	/**
	 * Shared by every instance; debug and error output for all requested classes goes here.
	 */
	private static MXLogger logger = FixedLoggers.MAXIMOLOGGER;

	/**
	 * Instantiates the class requested
	 *
	 * @param javaClass fully qualified name of the class to instantiate
	 * @return instance of that class, or null if it could not be created
	 * @throws com.linar.jintegra.AutomationException
	 */
	public Object instanciate(String javaClass)
			throws com.linar.jintegra.AutomationException
	{
		logger.debug("the req class is ===="+javaClass);
		try {
			Class clazz = Class.forName(javaClass);
			// Needs an accessible no-argument constructor; any failure, including an unknown name,
			// is logged and ends in null.
			return clazz.newInstance();
		} catch (Exception t) {
			logger.error("Error loading class", t);
		}
		return null;

	}
}
