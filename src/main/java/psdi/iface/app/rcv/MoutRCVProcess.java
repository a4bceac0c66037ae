package psdi.iface.app.rcv;

import java.rmi.RemoteException;

import psdi.iface.mic.MicSetOut;
import psdi.util.MXException;

/**
 * The outbound processor of receipts (an int point's class): MicSetOut's processing.
 */
public class MoutRCVProcess extends MicSetOut
{
	public MoutRCVProcess() throws MXException, RemoteException
	{
	}
}
