/*
 * Remote interface for a crew-type tool record; it adds no methods.
 */
package psdi.app.crewtype;

import psdi.mbo.MboRemote;

public interface CTToolRemote extends MboRemote
{


}
