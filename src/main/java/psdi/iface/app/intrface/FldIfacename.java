package psdi.iface.app.intrface;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;
import psdi.util.MXException;

/**
 * <H2>FldIfacename</H2>
 * <P>
 * FldIfacename.java
 * </P>
 */
public class FldIfacename extends MboValueAdapter {

    /**
     * Calls superclass constructor.
     * 
     * @param mbv
     *            The associated MboValue.
     * @exception MXException
     *                The standard exception thrown by the framework.
     */
    public FldIfacename(MboValue mbv) throws MXException {
        super(mbv);
    }

    /**
     * Sets the default interface table name from this field.
     * 
     * @exception MXException
     *                The standard exception thrown by the framework.
     * @exception RemoteException
     *                The standard exception thrown by the VMM.
     */
    @Override
    public void action() throws MXException, RemoteException {
        MboValue value = super.getMboValue();
        MboRemote thisMbo = value.getMbo();

        // A cleared name also clears the derived table name. Otherwise the name is upper-cased and
        // suffixed, so "po" gives "PO_IFACE". No length limit is applied here, unlike
        // FldIntegrationObject, which cuts the name at 18 characters.
        if (value.isNull()) {
            thisMbo.setValue("ifacetbname", "", NOACCESSCHECK);
            return;
        }
        // convert the ifacename to upper case and generate the default of tb name
        thisMbo.setValue("ifacetbname", thisMbo.getString("ifacename").toUpperCase() + "_IFACE", NOACCESSCHECK);
    }
}
