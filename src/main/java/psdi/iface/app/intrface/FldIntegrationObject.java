package psdi.iface.app.intrface;

import java.rmi.RemoteException;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValue;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

/**
 * <H2>FldIntegrationObject</H2>
 * <P>
 * FldIntegrationObject.java
 * </P>
 */
public class FldIntegrationObject extends MAXTableDomain {

    /**
     * Calls superclass constructor.
     * 
     * @param mbv
     *            The associated MboValue.
     * @exception MXException
     *                The standard exception thrown by the framework.
     */
    public FldIntegrationObject(MboValue mbv) throws MXException {
        super(mbv);

        // set relationship between MAXINTOBJECT and MAXIFACE object
        setRelationship("MAXINTOBJECT", "intobjectname=:intobjectname");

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
        // Changing the integration object is refused once the record has any MAXIFACEIN or
        // MAXIFACEOUT rows. This applies even when the field is being cleared.
        MboValue value = super.getMboValue();
        if (value.getMbo().getMboSet("MAXIFACEIN").count() > 0 || value.getMbo().getMboSet("MAXIFACEOUT").count() > 0) {
            throw new MXApplicationException("iface", "intobjmodnotallowed");
        }

    }

    /**
     * Called by the value object's action when the newValue is changed
     * from within the app via val.setValue
     * 
     * @exception MXException
     *                The standard exception, thrown by the framework.
     * @exception RemoteException
     *                The standard exception, thrown by the VMM.
     */
    public void action() throws MXException, RemoteException {

        MboValue value = super.getMboValue();
        MboRemote thisMbo = super.getMboValue().getMbo();

        // A cleared object also clears the derived table name.
        if (value.isNull()) {
            thisMbo.setValue("ifacetbname", "", NOACCESSCHECK);

            return;
        }

        String ifacetype = thisMbo.getString("ifacetype");

        MboSetRemote ifaceTypeSet = thisMbo.getMboSet("MAXIFACETYPE");
        // A missing interface type fails here with InvalidIfaceType, even though this field holds
        // the integration object.
        if (ifaceTypeSet.isEmpty()) {
            String[] params = { ifacetype };
            throw new MXApplicationException("iface", "InvalidIfaceType", params);
        } else {
            // The table name is derived only for internal types whose messagetype is exactly
            // "Notify". In every other case ifacetbname keeps its value.
            if (ifaceTypeSet.getMbo(0).getBoolean("isinternal")) {
                String messagetype = thisMbo.getString("messagetype");
                if (messagetype.equals("Notify")) {
                    String ifaceTbName = value.getString().toUpperCase() + "_IFACE";
                    // Example: "purchaseorders" becomes "PURCHASEORDERS_IFACE" (20 characters),
                    // which is cut to "PURCHASEORDERS_IFA".
                    if (ifaceTbName.length() > 18) {
                        ifaceTbName = ifaceTbName.substring(0, 18);
                    }
                    thisMbo.setValue("ifacetbname", ifaceTbName, NOACCESSCHECK);
                }
            }

        }
    }
}
