/*
 * Remote interface for the crew type set, exposing a DOCLINKS name constant.
 */
package psdi.app.crewtype;

import psdi.mbo.MboSetRemote;

public interface CrewTypeSetRemote extends MboSetRemote 
{

	static final String DOCLINKS = "DOCLINKS";

}
