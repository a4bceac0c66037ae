package psdi.app.crewtype;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.mbo.MboValueInfo;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class CTQualification extends Mbo implements CTQualificationRemote
{
    public CTQualification(MboSet ms) throws MXException, RemoteException {
        super(ms);
    }

    /** Init is called when the object is created.
    * The tool field is always read only. For existing records position,
    * qualificationid and quantity are read only, except quantity for
    * quals tied neither to a position nor to a tool.
    */
    public void init() throws MXException {
        super.init();
        String[] alwaysReadOnly = {
            "tool"
        };
        setFieldFlag(alwaysReadOnly, READONLY, true);
        if (!toBeAdded()) {
            String[] readOnly = {
                "position", "qualificationid", "quantity"
            };
            setFieldFlag(readOnly, READONLY, true);
            try {
                if (isNull("position") && !getBoolean("tool")) {
                    setFieldFlag("quantity", READONLY, false);
                }
            } catch (RemoteException e) {
                throw new MXApplicationException("system", "remoteexception", e);
            }
        }
    }

    /**
    * Override add() to copy key values from the owner.
    */
    public void add() throws MXException, RemoteException {
        MboRemote owner = getOwner();
        setValue("crewtypeid", owner.getString("crewtypeid"), NOACCESSCHECK);
        setValue("orgid", owner.getString("orgid"), NOACCESSCHECK);
        // New quals start untied to a tool. CTTool sets tool to true afterwards on the quals it
        // adds.
        setValue("tool", false, NOACCESSCHECK);
    }
    
	public void appValidate() throws MXException,RemoteException
	{
	  super.appValidate();
	}

    /**
     * CREWTYPEID is not copied, so a copied qual does not carry the source crew type's id.
     */
    protected boolean skipCopyField(MboValueInfo mvi) throws RemoteException, MXException {
        if (mvi.getName().equals("CREWTYPEID")) {
            return true;
        } else {
            return false;
        }
    }

    // Quals tied to tools cannot be deleted explicitly
    public void canDelete() throws MXException, RemoteException {
        if (getBoolean("tool")) {
            throw new MXApplicationException("crewtype", "deletetoolqual");
        }
    }

    /**
     * Undelete is refused while the tool or craft the qual depends on is gone. Tools and crafts
     * must therefore be restored before their quals.
     */
    public void undelete() throws MXException, RemoteException {
        MboRemote owner = getOwner();
        // If qual is tied to a tool, verify that tool exists and is not to be deleted
        if (getBoolean("tool")) {
            CTToolSet ctTools = (CTToolSet) owner.getMboSet("CTTOOL");
            if (ctTools.findByQualId(getString("qualificationid")) == null) {
                throw new MXApplicationException("crewtype", "undeletetoolqual");
            }
        } else {
            // If qual is tied to a craft, verify that corresponding craft exists and is not to be deleted
            String position = getString("position");
            // A qual with neither a tool flag nor a position is undeleted without any check.
            if (position != null && !position.equals("")) {
				 CTCraftSetRemote ctCrafts = (CTCraftSetRemote) owner.getMboSet("CTCRAFT");
				 if (ctCrafts.findByKeyValue("position", position) == null) {
                    throw new MXApplicationException("crewtype", "undeletecraftqual");
                }
            }
        }
        // Runs only after the checks pass, so a refused undelete leaves the qual deleted.
        super.undelete();
    }
}
