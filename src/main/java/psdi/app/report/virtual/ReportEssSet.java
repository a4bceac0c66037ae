/*
 * Non-persistent set whose rows are ReportEss objects; it adds only the factory method that builds
 * each row.
 */
package psdi.app.report.virtual;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.mbo.NonPersistentMboSet;
import psdi.util.MXException;

public class ReportEssSet extends NonPersistentMboSet
		implements
			ReportEssSetRemote {

	public ReportEssSet(MboServerInterface ms) throws MXException,
			RemoteException {
		super(ms);
	}

	/**
	 * Each row created for this set is a ReportEss bound to the set passed in.
	 */
	protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException {
		return new ReportEss(ms);
	}
}
