package psdi.iface.app.location;

import java.rmi.RemoteException;

import psdi.iface.mic.MicSetOut;
import psdi.util.MXException;

/**
 * The outbound processor of locations (an int point's class): MicSetOut's processing.
 */
public class MoutLocProcess extends MicSetOut
{
	public MoutLocProcess() throws MXException, RemoteException
	{
	}
}
