package psdi.iface.app.ap;

import java.rmi.RemoteException;

import psdi.iface.mic.MicSetIn;
import psdi.util.MXException;

/**
 * The inbound processor of invoices (an int point's class): MicSetIn's processing.
 */
public class MaxAPProcess extends MicSetIn
{
	public MaxAPProcess() throws MXException, RemoteException
	{
	}
}
