package psdi.app.signature;

import java.rmi.RemoteException;

import psdi.mbo.MboSetRemote;

/**
 * The security groups as their callers see them.
 */
public interface MaxGroupSetRemote extends MboSetRemote
{
	/**
	 * The condition on SITE of the sites the user may administer, "" when the
	 * user may administer every site.
	 */
	String getAdminWhereSiteSubselect() throws RemoteException;
}
