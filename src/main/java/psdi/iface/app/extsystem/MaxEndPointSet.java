/*
 * Set of endpoints that builds MaxEndPoint records and, after a commit succeeds, tells the
 * integration service to reload its endpoint definitions.
 */
package psdi.iface.app.extsystem;

import java.rmi.RemoteException;

import psdi.iface.mic.MicService;
import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class MaxEndPointSet extends MboSet {

    public MaxEndPointSet(MboServerInterface ms) throws MXException,
            RemoteException {
        super(ms);
    }
    
    protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException
	{
		return new MaxEndPoint(ms);
	}
    
    public void commit() throws MXException, RemoteException
    {
    	// The refresh runs only after super.commit returns, so a failed commit throws first; the
    	// cast requires the set's server to be the integration service.
    	super.commit();
    	((MicService) getMboServer()).refreshMaxEndPoint();
    }
}
