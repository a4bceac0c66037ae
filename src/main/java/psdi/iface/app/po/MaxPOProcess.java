package psdi.iface.app.po;

import java.rmi.RemoteException;

import psdi.iface.mic.MicSetIn;
import psdi.util.MXException;

/**
 * The inbound processor of purchase orders (an int point's class): MicSetIn's processing.
 */
public class MaxPOProcess extends MicSetIn
{
	public MaxPOProcess() throws MXException, RemoteException
	{
	}
}
