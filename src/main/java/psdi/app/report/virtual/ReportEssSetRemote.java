/*
 * Remote interface implemented by ReportEssSet, adding nothing to NonPersistentMboSetRemote.
 */
package psdi.app.report.virtual;

import psdi.mbo.NonPersistentMboSetRemote;

public interface ReportEssSetRemote extends NonPersistentMboSetRemote {
	// No methods
}
