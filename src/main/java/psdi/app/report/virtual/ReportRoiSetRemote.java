/*
 * Remote interface implemented by ReportRoiSet, adding nothing to NonPersistentMboSetRemote.
 */
package psdi.app.report.virtual;

import psdi.mbo.NonPersistentMboSetRemote;

public interface ReportRoiSetRemote extends NonPersistentMboSetRemote {
	// No methods
}
