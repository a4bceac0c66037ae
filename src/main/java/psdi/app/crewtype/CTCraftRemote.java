/*
 * Remote interface for a crew-type craft record; it adds no methods.
 */
package psdi.app.crewtype;

import psdi.mbo.MboRemote;

public interface CTCraftRemote extends MboRemote {



}
