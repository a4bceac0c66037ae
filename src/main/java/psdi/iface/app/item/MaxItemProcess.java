package psdi.iface.app.item;

import java.rmi.RemoteException;

import psdi.iface.mic.MicSetIn;
import psdi.util.MXException;

/**
 * The inbound processor of items (an int point's class): MicSetIn's processing.
 */
public class MaxItemProcess extends MicSetIn
{
	public MaxItemProcess() throws MXException, RemoteException
	{
	}
}
