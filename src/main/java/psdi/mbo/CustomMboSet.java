package psdi.mbo;

import java.rmi.RemoteException;

import psdi.util.MXException;

/**
 * The set of an object that has no class of its own (MAXOBJECT.classname).
 */
public class CustomMboSet extends MboSet
{
	public CustomMboSet(MboServerInterface ms) throws RemoteException
	{
		super(ms);
	}

	protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException
	{
		return new CustomMbo(ms);
	}
}
