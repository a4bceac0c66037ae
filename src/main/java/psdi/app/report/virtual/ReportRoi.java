/*
 * ReportRoi row type; it only passes its owning set to the NonPersistentMbo constructor and adds
 * no behaviour.
 */
package psdi.app.report.virtual;

import java.rmi.RemoteException;

import psdi.mbo.MboSet;
import psdi.mbo.NonPersistentMbo;
import psdi.util.MXException;

public class ReportRoi extends NonPersistentMbo
		implements
			ReportRoiRemote {
	/**
	 * Constructor for ReportRoi NonPersistentMbo.
	 */
	public ReportRoi(MboSet ms) throws MXException, RemoteException {
		super(ms);
	}
}
