/*
 * Remote interface implemented by ReportEss, adding nothing to NonPersistentMboRemote.
 */
package psdi.app.report.virtual;

import psdi.mbo.NonPersistentMboRemote;

public interface ReportEssRemote extends NonPersistentMboRemote {
	// No methods
}
