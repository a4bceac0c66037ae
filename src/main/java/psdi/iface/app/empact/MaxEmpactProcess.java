package psdi.iface.app.empact;

import java.rmi.RemoteException;

import psdi.iface.mic.MicSetIn;
import psdi.util.MXException;

/**
 * The inbound processor of labor transactions (an int point's class): MicSetIn's processing.
 */
public class MaxEmpactProcess extends MicSetIn
{
	public MaxEmpactProcess() throws MXException, RemoteException
	{
	}
}
