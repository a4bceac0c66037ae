package psdi.iface.router;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import psdi.iface.util.XMLToInterfaceWriter;
import psdi.util.MXException;

/**
 * The handler of end points that write to interface tables, in this database
 * or a remote one.
 */
public class InterfaceTableHandler extends RouterHandler
{
	public List getProperties()
	{
		List props = new ArrayList();
		props.add(new RouterPropsInfo("ISREMOTE", false));
		props.add(new RouterPropsInfo("DRIVER", false));
		props.add(new RouterPropsInfo("URL", false));
		props.add(new RouterPropsInfo("USERNAME", false));
		props.add(new RouterPropsInfo("PASSWORD", true));
		return props;
	}

	/** Writes the records of the message as rows of its interface's table. */
	public void sendData(String endPointName, byte[] data, String ifaceType) throws MXException, RemoteException
	{
		XMLToInterfaceWriter.writeToIfaceTable(data, null, endPointName, ifaceType);
	}
}
