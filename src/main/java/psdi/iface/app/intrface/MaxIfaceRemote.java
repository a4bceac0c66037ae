/*
 * Remote interface for an interface record, exposing XML creation, the XML check, and web service
 * deployment and undeployment to callers over RMI.
 */
package psdi.iface.app.intrface;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.util.MXException;

public interface MaxIfaceRemote extends MboRemote
{
	public void canHaveXML() throws MXException, RemoteException;
	public void deployWebService() throws MXException, RemoteException;
	public void undeployWebService() throws MXException, RemoteException;
	public void createXML() throws MXException, RemoteException;
}
