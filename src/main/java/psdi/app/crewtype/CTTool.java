/*
 * Tool line of a crew type that keeps the crew type's qualifications in step with the tools'
 * qualifications. Deleting a tool looks up its item's qualifications. It deletes each crew-type
 * qual that no other live tool still carries. Undeleting restores, or adds, a tool-flagged and
 * locked qual for each of the tool's qualifications. Both paths use the owner's CTQUALIFICATION
 * set and the sibling CTToolSet.findByQualId.
 */
package psdi.app.crewtype;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValueInfo;
import psdi.mbo.SqlFormat;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class CTTool extends Mbo implements CTToolRemote {
    public CTTool(MboSet ms) throws MXException, RemoteException {
        super(ms);
    }

    public void init() throws MXException {
        super.init();
        MboRemote owner = getOwner();
        if (owner != null) {
            try {
                // orgid is copied from the owner on every init, both for new and for existing
                // records.
                setValue("orgid", owner.getString("orgid"), NOACCESSCHECK);
            } catch (RemoteException e) {
                // The RemoteException is rethrown as an application error because init declares
                // only MXException.
                throw new MXApplicationException("crewtype", "cttool");
            }
        }
    }

    public void add() throws MXException, RemoteException {
        super.add();
        MboRemote owner = getOwner();

        setValue("crewtypeid", owner.getString("crewtypeid"), NOACCESSCHECK);
        setValue("orgid", owner.getString("orgid"), NOACCESSCHECK);

        CTToolSetRemote toolSet = (CTToolSetRemote) getThisMboSet();
    }

    protected boolean skipCopyField(MboValueInfo mvi) throws RemoteException, MXException {
        if (mvi.getName().equals("CREWTYPEID")) {
            return true;
        } else {
            return false;
        }
    }

    public void delete(long accessModifier) throws MXException, RemoteException {
        super.delete(accessModifier);

        // Cleanup runs only when the base delete actually marked this record.
        if (toBeDeleted()) {
            deleteAssociatedQuals(getString("itemnum"));
        }
    }

    public void undelete() throws MXException, RemoteException {
        super.undelete();
        undeleteAddAssociatedQuals();
    }

    protected void deleteAssociatedQuals(String itemNum) throws MXException, RemoteException {
        // Matches tool quals on item number and item set. The values are bound as typed parameters
        // through SqlFormat.
        SqlFormat sqlf = new SqlFormat(getUserInfo(), "itemnum=:1 and itemsetid=:2");
        sqlf.setObject(1, "TOOLQUAL", "ITEMNUM", itemNum);
        sqlf.setObject(2, "TOOLQUAL", "ITEMSETID", getString("itemsetid"));

        MboSetRemote toolQuals = getMboSet("$LOOKUPTOOLQUAL", "TOOLQUAL", sqlf.format());
        if (!toolQuals.isEmpty()) {
            MboRemote owner = getOwner();
            CTQualificationSet ctQuals = (CTQualificationSet) owner.getMboSet("CTQUALIFICATION");
            CTToolSet ctTools = (CTToolSet) getThisMboSet();

            for (int i = 0; i < toolQuals.count(); i++) {
                MboRemote toolQual = toolQuals.getMbo(i);
                String qualId = toolQual.getString("qualificationid");
                // If no other tool is assigned to the same qual, delete the qual tied to this tool
                MboRemote tool = ctTools.findByQualId(qualId);
                if (tool == null) {
                    // Takes the first crew-type qual with this qualificationid, whether or not it
                    // is already marked.
                    MboRemote qual = ctQuals.findByAttribute("qualificationid", qualId);
                    if (qual != null) {
                        qual.delete(11L);
                    }
                }

            }
        }
    }

    // Undeletes the crew type quals tied to this tool, adding any that are missing
    protected void undeleteAddAssociatedQuals() throws MXException, RemoteException {

        // Undelete reads the TOOLQUAL relationship rather than the item-and-item-set query used by
        // delete.
        MboSetRemote toolQuals = getMboSet("TOOLQUAL");
        if (!toolQuals.isEmpty()) {
            MboRemote owner = getOwner();
            CTQualificationSet ctQuals = (CTQualificationSet) owner.getMboSet("CTQUALIFICATION");

            for (int i = 0; i < toolQuals.count(); i++) {
                MboRemote mbo = toolQuals.getMbo(i);
                MboRemote qual = ctQuals.findByAttribute("qualificationid", mbo.getString("qualificationid"));

                // findByAttribute also returns marked quals. A marked one is restored, a missing
                // one is added, and a live one is left alone.
                if (qual != null && qual.toBeDeleted()) {
                    qual.undelete();
                } else if (qual == null) {
                    MboRemote tqual = ctQuals.addAtEnd();
                    // CTQualification.add sets tool to false, so it is switched to true here to
                    // tie the qual to a tool.
                    tqual.setValue("tool", true, 11L);
                    tqual.setValue("qualificationid", mbo.getString("qualificationid"), 11L);
                    // CTQualification.init locks these fields only on existing records, so a new
                    // qual would stay editable without these flags.
                    tqual.setFieldFlag("qualificationid", READONLY, true);
                    tqual.setFieldFlag("position", READONLY, true);
                    tqual.setFieldFlag("quantity", READONLY, true);
                }
            }
        }

    }
}
