/*
 * Set of integration point records whose commit also refreshes the integration service's
 * integration points. Every record it creates is a MaxIntPoint, so the field rules and checks of
 * that class apply to each.
 */
package psdi.iface.app.intpoint;

import java.rmi.RemoteException;

import psdi.iface.mic.MicService;
import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class MaxIntPointSet extends MboSet
    implements MaxIntPointSetRemote
{

    public MaxIntPointSet(MboServerInterface ms)
        throws MXException, RemoteException
    {
        super(ms);
    }

    public void commit()
        throws MXException, RemoteException
    {
        // The refresh runs only after super.commit returns normally, so the service reloads points
        // once changes are saved.
        super.commit();
        ((MicService)getMboServer()).refreshMaxIntPoint();
    }

    protected Mbo getMboInstance(MboSet ms)
        throws MXException, RemoteException
    {
        return new MaxIntPoint(ms);
    }
}
