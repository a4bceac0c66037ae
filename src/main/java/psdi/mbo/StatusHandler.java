package psdi.mbo;

import java.rmi.RemoteException;
import java.util.Date;

import psdi.util.MXException;

/**
 * Decides and makes the status changes of a StatefulMbo.
 */
public class StatusHandler implements MboConstants
{
	private StatefulMbo mbo;

	public StatusHandler(StatefulMbo sm)
	{
		mbo = sm;
	}

	/** Throws when the user may not change to that status. */
	public void checkStatusChangeAuthorization(String desiredStatus) throws MXException, RemoteException
	{
	}

	/** Sets the new status. */
	public void changeStatus(String currentStatus, String desiredStatus, Date date, String memo) throws MXException,
			RemoteException
	{
		mbo.setValue("status", desiredStatus, NOACCESSCHECK | NOVALIDATION | NOACTION);
	}
}
