package psdi.iface.router;

import java.util.List;

/**
 * A handler that sends integration data to an end point (MAXHANDLER names its
 * class); it is created by its public no-argument constructor.
 */
public abstract class RouterHandler
{
	/** The properties an end point of this handler sets (RouterPropsInfo). */
	public abstract List getProperties();
}
