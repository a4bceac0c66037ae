/*
 * Remote interface for a crew-type qualification record; it adds no methods.
 */
package psdi.app.crewtype;

import psdi.mbo.MboRemote;

public interface CTQualificationRemote extends MboRemote
{


}
