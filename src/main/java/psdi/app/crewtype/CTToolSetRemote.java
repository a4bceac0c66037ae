/*
 * Remote interface for the tool set; it adds no methods.
 */
package psdi.app.crewtype;

import psdi.mbo.MboSetRemote;

public interface CTToolSetRemote extends MboSetRemote
{


}
