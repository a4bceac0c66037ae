package psdi.iface.app.company;

import java.rmi.RemoteException;

import psdi.iface.mic.MicSetIn;
import psdi.util.MXException;

/**
 * The inbound processor of companies (an int point's class): MicSetIn's processing.
 */
public class MaxComProcess extends MicSetIn
{
	public MaxComProcess() throws MXException, RemoteException
	{
	}
}
