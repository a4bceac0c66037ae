package psdi.iface.app.inventory;

import java.rmi.RemoteException;

import psdi.iface.mic.MicSetOut;
import psdi.util.MXException;

/**
 * The outbound processor of reservations of material (an int point's class): MicSetOut's processing.
 */
public class MoutRSVProcess extends MicSetOut
{
	public MoutRSVProcess() throws MXException, RemoteException
	{
	}
}
