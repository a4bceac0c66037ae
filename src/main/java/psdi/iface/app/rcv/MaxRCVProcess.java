package psdi.iface.app.rcv;

import java.rmi.RemoteException;

import psdi.iface.mic.MicSetIn;
import psdi.util.MXException;

/**
 * The inbound processor of receipts (an int point's class): MicSetIn's processing.
 */
public class MaxRCVProcess extends MicSetIn
{
	public MaxRCVProcess() throws MXException, RemoteException
	{
	}
}
