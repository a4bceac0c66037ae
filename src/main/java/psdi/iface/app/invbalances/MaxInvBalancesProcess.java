package psdi.iface.app.invbalances;

import java.rmi.RemoteException;

import psdi.iface.mic.MicSetIn;
import psdi.util.MXException;

/**
 * The inbound processor of inventory balances (an int point's class): MicSetIn's processing.
 */
public class MaxInvBalancesProcess extends MicSetIn
{
	public MaxInvBalancesProcess() throws MXException, RemoteException
	{
	}
}
