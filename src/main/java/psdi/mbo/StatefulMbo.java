package psdi.mbo;

import java.rmi.RemoteException;
import java.util.Date;

import psdi.util.MXException;

/**
 * A business object with a status: the status changes through its status
 * handler, and each change adds a row to its status history.
 */
public abstract class StatefulMbo extends Mbo
{
	public StatefulMbo(MboSet ms) throws MXException, RemoteException
	{
		super(ms);
	}

	protected abstract StatusHandler getStatusHandler();

	protected abstract MboSetRemote getStatusHistory() throws MXException, RemoteException;

	/** The synonym domain of the status. */
	public abstract String getStatusListName();

	/**
	 * Asks the status handler for the change (a status outside the domain of
	 * the status attribute is not valid) and has it made; when the status
	 * did change, a status history row is added (it copies the new status).
	 */
	public void changeStatus(String status, Date date, String memo) throws MXException, RemoteException
	{
		String current = getString("status");
		getMboValue("status").checkDomain(status);
		StatusHandler handler = getStatusHandler();
		handler.checkStatusChangeAuthorization(status);
		handler.changeStatus(current, status, date, memo);
		if (!getString("status").equals(current))
			getStatusHistory().add();
	}
}
