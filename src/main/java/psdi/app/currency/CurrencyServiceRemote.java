package psdi.app.currency;

import java.rmi.RemoteException;

import psdi.security.UserInfo;
import psdi.server.AppServiceRemote;
import psdi.util.MXException;

/**
 * The currency service (service CURRENCY) as its callers see it.
 */
public interface CurrencyServiceRemote extends AppServiceRemote
{
	/** The first base currency of an organization. */
	String getBaseCurrency1(String orgId, UserInfo userInfo) throws MXException, RemoteException;

	/** The second base currency of an organization. */
	String getBaseCurrency2(String orgId, UserInfo userInfo) throws MXException, RemoteException;
}
