package psdi.iface.app.isu;

import java.rmi.RemoteException;

import psdi.iface.mic.MicSetOut;
import psdi.util.MXException;

/**
 * The outbound processor of issues of material (an int point's class): MicSetOut's processing.
 */
public class MoutISUProcess extends MicSetOut
{
	public MoutISUProcess() throws MXException, RemoteException
	{
	}
}
