package psdi.app.signature;

import java.rmi.RemoteException;

import psdi.mbo.CustomMbo;
import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;

/**
 * The set of security groups (object MAXGROUP).
 */
public class MaxGroupSet extends MboSet implements MaxGroupSetRemote
{
	public MaxGroupSet(MboServerInterface ms) throws RemoteException
	{
		super(ms);
	}

	protected Mbo getMboInstance(MboSet ms) throws RemoteException
	{
		return new CustomMbo(ms);
	}

	/**
	 * Every user may administer every site: the server keeps no site
	 * administration rights.
	 */
	public String getAdminWhereSiteSubselect() throws RemoteException
	{
		return "";
	}
}
