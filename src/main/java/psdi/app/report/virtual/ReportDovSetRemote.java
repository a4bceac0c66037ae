/*
 * Remote interface implemented by ReportDovSet, adding nothing to NonPersistentMboSetRemote.
 */
package psdi.app.report.virtual;

import psdi.mbo.NonPersistentMboSetRemote;

public interface ReportDovSetRemote extends NonPersistentMboSetRemote {
	// No Methods
}
