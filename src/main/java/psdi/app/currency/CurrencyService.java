package psdi.app.currency;

import java.rmi.RemoteException;

import psdi.security.UserInfo;
import psdi.server.AppService;
import psdi.server.MXServer;
import psdi.util.MXException;

/**
 * The currency service (service CURRENCY): the base currencies of an
 * organization are its server variables BASECURRENCY1 and BASECURRENCY2.
 */
public class CurrencyService extends AppService implements CurrencyServiceRemote
{
	public CurrencyService(MXServer mxServer) throws RemoteException
	{
		super(mxServer);
	}

	public String getBaseCurrency1(String orgId, UserInfo userInfo) throws MXException, RemoteException
	{
		return getMaxVar().getString("BASECURRENCY1", orgId);
	}

	public String getBaseCurrency2(String orgId, UserInfo userInfo) throws MXException, RemoteException
	{
		return getMaxVar().getString("BASECURRENCY2", orgId);
	}
}
