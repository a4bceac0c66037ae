package psdi.iface.app.isu;

import java.rmi.RemoteException;

import psdi.iface.mic.MicSetIn;
import psdi.util.MXException;

/**
 * The inbound processor of issues of material (an int point's class): MicSetIn's processing.
 */
public class MaxISUProcess extends MicSetIn
{
	public MaxISUProcess() throws MXException, RemoteException
	{
	}
}
