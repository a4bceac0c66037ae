package psdi.iface.app.pr;

import java.rmi.RemoteException;

import psdi.iface.mic.MicSetIn;
import psdi.util.MXException;

/**
 * The inbound processor of purchase requisitions (an int point's class): MicSetIn's processing.
 */
public class MaxPRProcess extends MicSetIn
{
	public MaxPRProcess() throws MXException, RemoteException
	{
	}
}
