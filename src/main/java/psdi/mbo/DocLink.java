package psdi.mbo;

import java.rmi.RemoteException;

import psdi.util.MXException;

/**
 * An attachment: a new one, or a copy, belongs to the record its set hangs
 * from (its object and first key value).
 */
public class DocLink extends Mbo
{
	public DocLink(MboSet ms) throws RemoteException
	{
		super(ms);
	}

	public void add() throws MXException, RemoteException
	{
		Mbo owner = (Mbo) getOwner();
		if (owner == null)
			return;
		setValue("ownertable", owner.getName(), NOACCESSCHECK);
		setValue("ownerid", owner.getString(owner.getMboSetInfo().getKeyAttributes()[0]), NOACCESSCHECK);
	}

	protected boolean skipCopyField(MboValueInfo info) throws MXException, RemoteException
	{
		return info.getName().equals("OWNERTABLE") || info.getName().equals("OWNERID");
	}
}
