/*
 * Remote marker interface for interface type records; it adds nothing to MboRemote.
 */
package psdi.iface.app.intrface;

import psdi.mbo.MboRemote;

public interface MaxIfaceTypeRemote extends MboRemote
{
}
