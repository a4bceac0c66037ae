/*
 * Exposes the listener check, the XML check and the interface setup of an integration point to
 * remote callers.
 */
package psdi.iface.app.intpoint;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.util.MXException;

public interface MaxIntPointRemote extends MboRemote
{

    public abstract void canListen()
        throws MXException, RemoteException;

    public abstract void canHaveXML()
        throws MXException, RemoteException;

    public abstract void setValuesForIfacename()
        throws MXException, RemoteException;
}
