package psdi.app.report.virtual;

import psdi.mbo.NonPersistentMboSetRemote;

/**
 * Place holder for ReportDoiSet Remote interface.
 */
public interface ReportDoiSetRemote extends NonPersistentMboSetRemote {
	// No Methods
}
