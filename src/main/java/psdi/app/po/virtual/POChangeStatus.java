package psdi.app.po.virtual;

import java.rmi.RemoteException;

import psdi.mbo.MboSet;
import psdi.mbo.NonPersistentMbo;
import psdi.util.MXException;

/**
 * A row of the change-status dialog of a purchase order: the new status and a
 * memo. fromResult is set when the status is put in by the program rather
 * than chosen, so that it is not checked again.
 */
public class POChangeStatus extends NonPersistentMbo
{
	public boolean fromResult = false;

	public POChangeStatus(MboSet ms) throws MXException, RemoteException
	{
		super(ms);
	}
}
