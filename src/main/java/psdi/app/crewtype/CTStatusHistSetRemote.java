/*
 * Remote interface for the status history set; it adds no methods.
 */
package psdi.app.crewtype;

import psdi.mbo.MboSetRemote;

public interface CTStatusHistSetRemote extends MboSetRemote {
}
