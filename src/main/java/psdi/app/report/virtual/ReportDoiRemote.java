package psdi.app.report.virtual;

import psdi.mbo.NonPersistentMboRemote;

/**
 * Place holder for ReportDoiRemote interface.
 */
public interface ReportDoiRemote extends NonPersistentMboRemote {
	// No methods

}
