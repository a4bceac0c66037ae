package psdi.mbo;

import java.rmi.RemoteException;

/**
 * The business object of an object that has no class of its own.
 */
public class CustomMbo extends Mbo
{
	public CustomMbo(MboSet ms) throws RemoteException
	{
		super(ms);
	}
}
