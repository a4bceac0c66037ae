package psdi.iface.app.invvendor;

import java.rmi.RemoteException;

import psdi.iface.mic.MicSetIn;
import psdi.util.MXException;

/**
 * The inbound processor of the vendors of items (an int point's class): MicSetIn's processing.
 */
public class MaxInvVendorProcess extends MicSetIn
{
	public MaxInvVendorProcess() throws MXException, RemoteException
	{
	}
}
