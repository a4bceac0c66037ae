/*
 * Remote interface for a crew-type status history record; it adds no methods.
 */
package psdi.app.crewtype;

import psdi.mbo.MboRemote;

public interface CTStatusHistRemote extends MboRemote {
}
