/*
 * Set of endpoint property rows whose only override makes each record a MaxEndPointDtl, so the
 * loading and locking rules there apply to every row.
 */
package psdi.iface.app.extsystem;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class MaxEndPointDtlSet extends MboSet {

    public MaxEndPointDtlSet(MboServerInterface ms) throws MXException,
            RemoteException {
        super(ms);
    }
    
    protected Mbo getMboInstance(MboSet mboset) throws MXException, RemoteException
	{
		return new MaxEndPointDtl(mboset);
	}
}
