package psdi.iface.router;

import java.rmi.RemoteException;
import java.util.List;

import psdi.util.MXException;

/**
 * A handler that sends integration data to an end point (MAXHANDLER names its
 * class); it is created by its public no-argument constructor.
 */
public abstract class RouterHandler
{
	/** The properties an end point of this handler sets (RouterPropsInfo). */
	public abstract List getProperties();

	/** Delivers an outbound message (its XML) of an interface of that type to the end point of that name. */
	public abstract void sendData(String endPointName, byte[] data, String ifaceType) throws MXException, RemoteException;
}
