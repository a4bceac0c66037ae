/*
 * ReportDov row type; it only passes its owning set to the NonPersistentMbo constructor and adds
 * no behaviour.
 */
package psdi.app.report.virtual;

import java.rmi.RemoteException;

import psdi.mbo.MboSet;
import psdi.mbo.NonPersistentMbo;
import psdi.util.MXException;

public class ReportDov extends NonPersistentMbo
		implements
			ReportDovRemote {
	/**
	 * Constructor for ReportDov NonPersistentMbo.
	 */
	public ReportDov(MboSet ms) throws MXException, RemoteException {
		super(ms);
	}
}
