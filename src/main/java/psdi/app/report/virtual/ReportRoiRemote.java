/*
 * Remote interface implemented by ReportRoi, adding nothing to NonPersistentMboRemote.
 */
package psdi.app.report.virtual;

import psdi.mbo.NonPersistentMboRemote;

public interface ReportRoiRemote extends NonPersistentMboRemote {
	// No methods
}
