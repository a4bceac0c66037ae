package psdi.app.location;

import psdi.mbo.MboSetRemote;

/**
 * A set of locations as its callers see it.
 */
public interface LocationSetRemote extends MboSetRemote
{
}
