package psdi.iface.router;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import psdi.iface.mic.MaxEndPoint;
import psdi.iface.util.XMLToInterfaceWriter;
import psdi.util.MXException;

/**
 * The handler of end points that write messages as flat files: into the
 * directory FLATFILEDIR (one relative to the integration's folder,
 * mxe.int.globaldir), values separated by FLATFILESEP.
 */
public class FlatFileHandler extends RouterHandler
{
	public List getProperties()
	{
		List props = new ArrayList();
		props.add(new RouterPropsInfo("FLATFILEDIR", false));
		props.add(new RouterPropsInfo("FLATFILESEP", false));
		return props;
	}

	public void sendData(String endPointName, byte[] data, String ifaceType) throws MXException, RemoteException
	{
		XMLToInterfaceWriter.writeToFlatFile(data, MaxEndPoint.getMaxEndPoint().getEndPointProperties(endPointName), ifaceType);
	}
}
