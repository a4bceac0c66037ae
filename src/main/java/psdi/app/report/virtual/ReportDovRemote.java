package psdi.app.report.virtual;

import psdi.mbo.NonPersistentMboRemote;

/**
 * Place holder for ReportDovRemote interface.
 */
public interface ReportDovRemote extends NonPersistentMboRemote {
	// No methods
}
