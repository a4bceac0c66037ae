/*
 * Remote interface for the crew type header; it adds no methods.
 */
package psdi.app.crewtype;

import psdi.mbo.MboRemote;

public interface CrewTypeRemote extends MboRemote
{


}
