/*
 * Set of crew-type qualifications with lookups by field, position or quantity, plus a quantity cap
 * applied when crafts are deleted. findByAttribute also matches records marked for deletion and
 * moves the current record; CTTool relies on this to restore quals. findByPosition and
 * findByQuantity return only live records and leave the current record as it is.
 */
package psdi.app.crewtype;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class CTQualificationSet extends MboSet implements CTQualificationSetRemote {
    public CTQualificationSet(MboServerInterface ms) throws MXException, RemoteException {
        super(ms);
    }

    protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException {
        return new CTQualification(ms);
    }

    public MboRemote findByAttribute(String attrName, String attrValue) throws MXException, RemoteException {

        // A null or empty field name, or a null value, returns null.
        if (attrName == null || attrName.equals("") || attrValue == null) {
            return null;
        }


        for (int i = 0; i < count(); i++) {
            MboRemote mbo = getMbo(i);
            // There is no toBeDeleted check, so a marked qual can be returned; callers test
            // toBeDeleted themselves.
            if ((mbo.getString(attrName)).equals(attrValue)) {
                return moveTo(i);
            }
        }
        return null;
    }

    public MboRemote findByPosition(String position) throws MXException, RemoteException {
        // An empty position returns null, so quals not tied to a position never match.
        if (position == null || position.equals("")) {
            return null;
        }
        for (int i = 0; i < count(); i++) {
            MboRemote qual = getMbo(i);
            if (!qual.toBeDeleted()) {
                if (position.equals(qual.getString("position"))) {
                    return qual;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first live qual whose quantity equals the given one, or null.
     */
    public MboRemote findByQuantity(int quantity) throws MXException, RemoteException {
        for (int i = 0; i < count(); i++) {
            MboRemote qual = getMbo(i);
            if (!qual.toBeDeleted()) {
                if (quantity == qual.getInt("quantity")) {
                    return qual;
                }
            }
        }
        return null;
    }

    /**
     * Caps each live qual's quantity at the given craft count. Example: with a count of 2, a qual
     * needing 3 is lowered to 2 and a qual needing 1 is unchanged. With a count of 0, a qual
     * needing 1 is deleted.
     */
    public void adjustCraftQuantities(int quantity) throws MXException, RemoteException {
        // A negative count changes nothing.
        if (quantity < 0) {
            return;
        }

        for (int i = 0; i < count(); i++) {
            MboRemote qual = getMbo(i);
            if (!qual.toBeDeleted()) {
                if (quantity < qual.getInt("quantity")) {
                    if (quantity >= 1) {
                        qual.setValue("quantity", quantity, 11L);
                    } else {
                        qual.delete(11L);
                    }
                }
            }
        }
    }
}
