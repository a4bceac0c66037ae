/*
 * Remote interface for that set, adding nothing beyond NonPersistentMboSetRemote.
 */
package psdi.iface.app.extsystem;

import psdi.mbo.NonPersistentMboSetRemote;

public interface MaxIfaceTbPropsSetRemote extends NonPersistentMboSetRemote {
}
