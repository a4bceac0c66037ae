/*
 * Craft line of a crew type, kept in step with the owner's CTQUALIFICATION set. New crafts take
 * crewtypeid and orgid from the owner. Deleting a craft marks the quals tied to its position and
 * then caps the remaining quals' quantities at the live craft count. Undeleting restores the quals
 * for its position. Copies skip crewtypeid.
 */
package psdi.app.crewtype;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValueInfo;
import psdi.util.MXException;

public class CTCraft extends Mbo implements CTCraftRemote {
    public CTCraft(MboSet ms) throws MXException, RemoteException {
        super(ms);
    }

    public void init() throws MXException {
        super.init();
        String[] readOnly = {
            "skilllevel"
        };
        // skilllevel is always locked, whether the record is new or existing.
        setFieldFlag(readOnly, READONLY, true);
        // craft can be edited only while the record is new; existing crafts keep their craft
        // value.
        if (!toBeAdded()) {
            setFieldFlag("craft", READONLY, true);
        }
    }

    public void add() throws MXException, RemoteException {
        MboRemote owner = getOwner();
        // With no owner the keys are left unset; otherwise NOACCESSCHECK writes them regardless of
        // field flags.
        if (owner != null) {
            setValue("crewtypeid", owner.getString("crewtypeid"), NOACCESSCHECK);
            setValue("orgid", owner.getString("orgid"), NOACCESSCHECK);
        }
    }

    public void canDelete() throws MXException, RemoteException {
        Mbo owner = (Mbo) getOwner();
        CTQualificationSet quals = (CTQualificationSet) owner.getMboSet("CTQUALIFICATION");
        if (quals.findByPosition(getString("position")) != null) {
        }

        if (quals.findByQuantity(getThisMboSet().count(NOTDELETED)) != null) {
        }
    }

    public void delete() throws MXException, RemoteException {
        super.delete();
        // Cleanup runs only when the base delete actually marked this record, so a refused delete
        // leaves the quals as they are.
        if (toBeDeleted()) {
            deleteAssociatedQuals(getString("position"));
            // The count excludes marked records, which include this one. Example: three crafts
            // with one now marked gives 2, so a qual needing 3 is lowered to 2.
            adjustCraftQuantities();
        }
    }

    public void undelete() throws MXException, RemoteException {
        super.undelete();
        undeleteAssociatedQuals();
    }

    protected boolean skipCopyField(MboValueInfo mvi) throws RemoteException, MXException {
        // Returning true keeps the source's crewtypeid out of a copied craft, so the copy does not
        // carry the old owner key.
        if (mvi.getName().equals("CREWTYPEID")) {
            return true;
        } else {
            return false;
        }
    }

    protected void deleteAssociatedQuals(String position) throws RemoteException, MXException {
        MboRemote owner = getOwner();
        CTQualificationSet quals = (CTQualificationSet) owner.getMboSet("CTQUALIFICATION");
        for (int i = 0; i < quals.count(); i++) {
            MboRemote qual = quals.getMbo(i);
            // Only quals whose position matches this craft's position are marked. Quals with other
            // or empty positions are left untouched.
            if (position.equals(qual.getString("position"))) {
                qual.delete(11L);
            }
        }
    }

    protected void undeleteAssociatedQuals() throws RemoteException, MXException {
        // A craft without a position has no position-tied quals to restore, so the loop is
        // skipped.
        if (isNull("position")) {
            return;
        }
        String position = getString("position");
        MboRemote owner = getOwner();
        MboSetRemote quals = owner.getMboSet("CTQUALIFICATION");
        for (int i = 0; i < quals.count(); i++) {
            MboRemote qual = quals.getMbo(i);
            // Any qual with the same position is undeleted. CTQualification.undelete then checks
            // that a live craft for that position exists.
            if (position.equals(qual.getString("position"))) {
                qual.undelete();
            }
        }
    }

    protected void adjustCraftQuantities() throws RemoteException, MXException {
        MboRemote owner = getOwner();
        CTQualificationSet quals = (CTQualificationSet) owner.getMboSet("CTQUALIFICATION");
        // Passes the live craft count; CTQualificationSet.adjustCraftQuantities lowers or deletes
        // quals that need more crafts than that.
        quals.adjustCraftQuantities(getThisMboSet().count(NOTDELETED));
    }

}
