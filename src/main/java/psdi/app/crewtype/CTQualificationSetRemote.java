/*
 * Remote view of the qualification set. It exposes the three lookups and the quantity cap that
 * CTCraft applies after a craft is deleted.
 */
package psdi.app.crewtype;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.util.MXException;

public interface CTQualificationSetRemote extends MboSetRemote
{
    MboRemote findByAttribute(String attrName, String attrValue) throws MXException, RemoteException;

    MboRemote findByQuantity(int quantity) throws MXException, RemoteException;

    MboRemote findByPosition(String position) throws MXException, RemoteException;

    void adjustCraftQuantities(int quantity) throws MXException, RemoteException;
}
