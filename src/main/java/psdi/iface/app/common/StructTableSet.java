/*
 * Non-persistent set whose only override makes each record a StructTable, so every record it
 * creates gets that copy rule.
 */
package psdi.iface.app.common;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.mbo.NonPersistentMboSet;
import psdi.util.MXException;

public class StructTableSet extends NonPersistentMboSet implements StructTableSetRemote
{

	public StructTableSet(MboServerInterface ms) throws MXException, RemoteException {
		super(ms);
	}

	/**
	 * Factory hook the base set uses to create its records.
	 */
	protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException {
		return new StructTable(ms);
	}

}
