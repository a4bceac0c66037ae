package psdi.app.common;

import java.rmi.RemoteException;

import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;
import psdi.util.MXException;

/**
 * The new-status field of a change-status dialog; each application's dialog
 * checks the status it is given.
 */
public class FldChangeStatus extends MboValueAdapter
{
	public FldChangeStatus(MboValue mbv) throws MXException, RemoteException
	{
		super(mbv);
	}
}
