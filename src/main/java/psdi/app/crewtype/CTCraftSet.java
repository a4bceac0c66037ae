/*
 * Set of crew-type crafts. It creates CTCraft records and looks one up by the value of any string
 * field, skipping records marked for deletion.
 */
package psdi.app.crewtype;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class CTCraftSet extends MboSet implements CTCraftSetRemote {

    public CTCraftSet(MboServerInterface ms) throws MXException, RemoteException {
        super(ms);
    }

    protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException {
        return new CTCraft(ms);
    }


    public MboRemote findByKeyValue(String keyName, String keyValue) throws MXException, RemoteException {

        // A null or empty field name, or a null value, returns null without scanning.
        if (keyName == null || keyName.equals("") || keyValue == null) {
            return null;
        }


        for (int i = 0; i < count(); i++) {
            MboRemote mbo = getMbo(i);
            // Marked-deleted crafts are skipped, so a position whose only craft is marked counts
            // as missing.
            if (!mbo.toBeDeleted()) {
                if ((mbo.getString(keyName)).equals(keyValue)) {
                    // moveTo makes the first live match the set's current record as well as
                    // returning it.
                    return moveTo(i);
                }
            }
        }
        return null;
    }
}
