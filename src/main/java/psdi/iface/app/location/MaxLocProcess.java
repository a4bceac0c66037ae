package psdi.iface.app.location;

import java.rmi.RemoteException;

import psdi.iface.mic.MicSetIn;
import psdi.util.MXException;

/**
 * The inbound processor of locations (an int point's class): MicSetIn's processing.
 */
public class MaxLocProcess extends MicSetIn
{
	public MaxLocProcess() throws MXException, RemoteException
	{
	}
}
