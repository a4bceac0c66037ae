package psdi.app.common.virtual;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSetRemote;
import psdi.mbo.NonPersistentMboSet;
import psdi.util.MXException;

/**
 * The set of a change-status dialog: each row names the records to change
 * (getMboIntoSet) and the new status; execute() changes them
 * (changeMboStatus) and saves them.
 */
public abstract class ChangeStatusSet extends NonPersistentMboSet
{
	public ChangeStatusSet(MboServerInterface ms) throws MXException, RemoteException
	{
		super(ms);
	}

	/** The records a row of the dialog is about. */
	protected abstract MboSetRemote getMboIntoSet(MboRemote param) throws MXException, RemoteException;

	/** Changes the status of one record as the row of the dialog says. */
	protected abstract void changeMboStatus(MboRemote target, MboRemote param) throws MXException, RemoteException;

	public void execute() throws MXException, RemoteException
	{
		for (int i = 0; getMbo(i) != null; i++)
		{
			MboRemote param = getMbo(i);
			if (param.toBeDeleted())
				continue;
			MboSetRemote targets = getMboIntoSet(param);
			for (int j = 0; targets.getMbo(j) != null; j++)
				changeMboStatus(targets.getMbo(j), param);
			targets.save();
		}
	}
}
