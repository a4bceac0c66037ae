package psdi.iface.app.intrface;

import java.rmi.RemoteException;

import psdi.iface.mic.MicUtil;
import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboRemote;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValue;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

/**
 * <H2>FldIntPointName</H2>
 * <P>
 * FldIntPointName.java
 * </P>
 */
public class FldIntPointName extends MAXTableDomain {

    /**
     * Calls superclass constructor.
     * 
     * @param mbv
     *            The associated MboValue.
     * @exception MXException
     *                The standard exception thrown by the framework.
     */
    public FldIntPointName(MboValue mbv) throws MXException {
        super(mbv);

        // set relationship to the MAXINTPOINT object
        setRelationship("MAXINTPOINT", "1=1");

    }

    /**
     * Checks field validity.
     * 
     * @exception MXException
     *                The standard exception thrown by the framework.
     * @exception RemoteException
     *                The standard exception thrown by the VMM.
     */

    public void validate() throws MXException, RemoteException {

        MboValue value = super.getMboValue();
        MboSetRemote intobjformatset = value.getMbo().getMboSet("MAXINTOBJDETAIL");

        // This check runs before the null check, so clearing the field is refused too. It fails if
        // any MAXINTOBJDETAIL row already has processing rules. Outbound records check
        // MAXIFACEPROCOUT; every other record checks MAXIFACEPROCIN and MAXOBJECTPROCIN.
        for (int i = 0, cnt = intobjformatset.count(); i < cnt; i++) {
            // If name is "MAXIFACEOUT", we check outbound procs
            if (value.getMbo().getName().equals("MAXIFACEOUT")) {
                if (intobjformatset.getMbo(i).getMboSet("MAXIFACEPROCOUT").count() > 0) {
                    throw new MXApplicationException("iface", "intptmodnotallowed");
                }
            }
            // Else, we are at MAXIFACEIN level, we check both inbound proc and object proc
            else if (intobjformatset.getMbo(i).getMboSet("MAXIFACEPROCIN").count() > 0 || intobjformatset.getMbo(i).getMboSet("MAXOBJECTPROCIN").count() > 0) {
                throw new MXApplicationException("iface", "intptmodnotallowed");
            }
        }

        if (value.isNull()) {
            return;
        }

        // Integration point name for query
        String intpointname = value.getString();

        // Create MboSet for MAXINTPOINT
        MboServerInterface service = super.getMboValue().getMbo().getMboServer();
        // This set comes from the server rather than a relationship, so it is closed in the
        // finally block.
        MboSetRemote intPointSet = service.getMboSet("MAXINTPOINT", super.getMboValue().getMbo().getUserInfo());
        try {
        // With exact match, the typed name must equal an intpointname, not just match part of one.
        intPointSet.setQbeExactMatch(true);

        intPointSet.setQbe("intpointname", intpointname);

        MboRemote owner = super.getMboValue().getMbo().getOwner();

        if (super.getMboValue().getMbo().getName().equals("MAXIFACEOUT")) {
            // For outbound type, the inbound flag is no
            intPointSet.setQbe("isinbound", MicUtil.getUserNo(intPointSet));

            // Under a MAXIFACE owner, this record's intobjectname is overwritten with the owner's
            // value as a side effect of validation. The owner's intobjectname and messagetype
            // narrow the query only when they are non-blank.
            if (owner != null && owner.getName().equals("MAXIFACE")) {
                // Passing object name variable
                String intObjName = owner.getString("intobjectname");

                // Set the intobjectname value of the MAXIFACEOUT MBO
                value.getMbo().setValue("intobjectname", intObjName);

                if (intObjName != null && intObjName.trim().length() > 0) {
                    intPointSet.setQbe("intobjectname", intObjName);
                }

                String messageType = owner.getString("messagetype");

                if (messageType != null && messageType.trim().length() > 0) {
                    intPointSet.setQbe("messagetype", messageType);
                }
            }
        } else if (super.getMboValue().getMbo().getName().equals("MAXIFACEIN")) {
            // For inbound type, the inbound flag is yes
            intPointSet.setQbe("isinbound", MicUtil.getUserYes(intPointSet));

            // intobjectname is copied from the first row that matches only the name and the
            // inbound flag. The owner's filters are added after this, so the copied value can come
            // from a row that the final check rejects.
            if (intPointSet.moveFirst() != null)
                value.getMbo().setValue("intobjectname", intPointSet.moveFirst().getString("intobjectname"));

            if (owner != null && owner.getName().equals("MAXIFACE")) {

                String messageType = owner.getString("messagetype");

                if (messageType != null && messageType.trim().length() > 0) {
                    intPointSet.setQbe("messagetype", owner.getString("messagetype"));
                }

                // The intobjectname filter is applied only when the owner's messagetype is exactly
                // "Query" (case-sensitive).
                if ("Query".equals(owner.getString("messagetype"))) {
                        intPointSet.setQbe("intobjectname", owner.getString("intobjectname"));
                }
            }
        }

        // Reset the MboSet for execution
        intPointSet.reset();

        // Check if the MboSet (MAXINTPOINT) is empty
        if (intPointSet.isEmpty()) {
            String[] params = { intpointname };
            // No row matching all the filters means the name is rejected. The typed name is passed
            // as the message parameter.
            throw new MXApplicationException("iface", "InvalidIntpoint", params);
        }
        } finally {
            intPointSet.close();
        }
    }

    /**
     * Returning true makes the field offer a lookup, which getList fills.
     */
    public boolean hasList() {
        return true;
    }

    /**
     * Applies the same direction and owner filters as validate, but not the name filter. It also
     * does not copy intobjectname. The returned set is not closed here, so the caller owns it.
     */
    public MboSetRemote getList() throws MXException, RemoteException {

        // Create MboSet for MAXINTPOINT
        MboServerInterface service = super.getMboValue().getMbo().getMboServer();
        MboSetRemote intPointSet = service.getMboSet("MAXINTPOINT", super.getMboValue().getMbo().getUserInfo());

        MboRemote owner = super.getMboValue().getMbo().getOwner();

        if (super.getMboValue().getMbo().getName().equals("MAXIFACEOUT")) {
            // For outbound type, the inbound flag is no
            intPointSet.setQbe("isinbound", MicUtil.getUserNo(intPointSet));

            if (owner != null && owner.getName().equals("MAXIFACE")) {
                // Passing object name variable
                String intObjName = owner.getString("intobjectname");

                if (intObjName != null && intObjName.trim().length() > 0) {
                    intPointSet.setQbe("intobjectname", intObjName);
                }

                String messageType = owner.getString("messagetype");

                if (messageType != null && messageType.trim().length() > 0) {
                    intPointSet.setQbe("messagetype", messageType);
                }
            }
        } else if (super.getMboValue().getMbo().getName().equals("MAXIFACEIN")) {
            // For inbound type, the inbound flag is yes
            intPointSet.setQbe("isinbound", MicUtil.getUserYes(intPointSet));

            if (owner != null && owner.getName().equals("MAXIFACE")) {

                String messageType = owner.getString("messagetype");

                if (messageType != null && messageType.trim().length() > 0) {
                    intPointSet.setQbe("messagetype", owner.getString("messagetype"));
                }

                if ("Query".equals(owner.getString("messagetype"))) {
                        intPointSet.setQbe("intobjectname", owner.getString("intobjectname"));
                }
            }
        }

        // Reset the MboSet for execution
        intPointSet.reset();

        return intPointSet;
    }
}
