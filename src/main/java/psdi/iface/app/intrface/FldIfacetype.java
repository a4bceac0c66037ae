package psdi.iface.app.intrface;

import java.rmi.RemoteException;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValue;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

/**
 * <H2>FldIfacetype</H2>
 * <P>
 * FldIfacetype.java
 * </P>
 */
public class FldIfacetype extends MAXTableDomain {

    /**
     * Calls superclass constructor.
     * 
     * @param mbv
     *            The associated MboValue.
     * @exception MXException
     *                The standard exception thrown by the framework.
     */
    public FldIfacetype(MboValue mbv) throws MXException {
        super(mbv);

        // set relationship between MAXIFACE object and MAXIFACETYPE object
        setRelationship("MAXIFACETYPE", "ifacetype=:ifacetype");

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
        MboRemote thisMbo = super.getMboValue().getMbo();

        // A cleared type reopens and empties intobjectname. The ifacetbname flag and the internal
        // flag are left as they were.
        if (value.isNull()) {
            //used to let intobjectname can be editable
            thisMbo.setFieldFlag("intobjectname", READONLY, false);
            thisMbo.setValue("intobjectname", "", NOACCESSCHECK);

            return;
        }

        String ifaceType = value.getString();

        // The constructor's MAXIFACETYPE relationship returns the row matching the current
        // ifacetype. An empty set means the value is not a defined type.
        MboSetRemote ifaceTypeSet = thisMbo.getMboSet("MAXIFACETYPE");
        if (ifaceTypeSet.isEmpty()) {
            String[] params = { ifaceType };
            throw new MXApplicationException("iface", "InvalidIfaceType", params);
        } else {
            // Only the first matching row is read. Internal types unlock intobjectname and
            // ifacetbname and set internal to true. Other types lock both fields and set internal
            // to false.
            if (ifaceTypeSet.getMbo(0).getBoolean("isinternal")) {
                thisMbo.setFieldFlag("intobjectname", READONLY, false);
                thisMbo.setFieldFlag("ifacetbname", READONLY, false);
                thisMbo.setValue("internal", true, 11L);
            } else {
                //clear the intobjectname and make it read only for non-internal types
                thisMbo.setValue("intobjectname", "", NOACCESSCHECK);
                thisMbo.setFieldFlag("intobjectname", READONLY, true);
                thisMbo.setFieldFlag("ifacetbname", READONLY, true);
                thisMbo.setValue("internal", false, 11L);
            }
        }
    }

}
