/*
 * Remote interface of the craft set. It exposes the field-value lookup that
 * CTQualification.undelete uses to confirm that a position's craft still exists.
 */
package psdi.app.crewtype;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.util.MXException;

public interface CTCraftSetRemote extends MboSetRemote {

    MboRemote findByKeyValue(String keyName, String keyValue) throws MXException, RemoteException;


}
