/*
 * Checks and lists reply interface names for an interface record. The constructor ties the field
 * to MAXIFACE and maps its value to ifacename on lookup. validate queries MAXIFACE for a row with
 * the typed name and the record's interface type, adding the integration object when one is set,
 * and throws InvalidReplyIface if none matches. getList returns Response-message interfaces
 * filtered the same way, so ifacetype and intobjectname should be filled before this field.
 */
package psdi.iface.app.intrface;

import java.rmi.RemoteException;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValue;
import psdi.mbo.SqlFormat;
import psdi.server.MXServer;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

/**
 * <H2>FldReplyIfacename</H2>
 * <P>
 * FldReplyIfacename.java
 * </P>
 */
public class FldReplyIfacename extends MAXTableDomain {

    /**
     * Calls superclass constructor.
     * 
     * @param mbv
     *            The associated MboValue.
     * @exception MXException
     *                The standard exception thrown by the framework.
     */
    public FldReplyIfacename(MboValue mbv) throws MXException {
        super(mbv);

        // set relationship to the MAXIFACE object
        setRelationship("MAXIFACE", "1=1");
		// Whatever this field's own attribute name is, a value chosen from the lookup list is
		// taken from the MAXIFACE ifacename column.
		setLookupKeyMapInOrder(new String[]{ getMboValue().getName()  }, new String[]{"ifacename"});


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
        // An empty reply name is accepted without any query.
        if (value.isNull()) {
            return;
        }

        MboRemote thisMbo = super.getMboValue().getMbo();

        String replyIfacename = value.getString();
        String ifaceType = thisMbo.getString("ifacetype");
        String intobjectname = thisMbo.getString("intobjectname");

        // A separate MAXIFACE set under the current user's info is queried; the finally block
        // closes it even when the invalid-name exception is thrown.
        MboSetRemote replyIfaceSet = MXServer.getMXServer().getMboSet("MAXIFACE", thisMbo.getUserInfo());
        try {
        // A blank or whitespace-only intobjectname drops to the two-condition query, so only type
        // and name must match.
        if (intobjectname != null && intobjectname.trim().length() > 0) {
            // SqlFormat binds each value using the MAXIFACE column's attribute type instead of
            // splicing the text into the where clause.
            SqlFormat sqf = new SqlFormat(replyIfaceSet.getUserInfo(), "ifacetype = :1 and ifacename= :2 and intobjectname= :3");
            sqf.setObject(1, "MAXIFACE", "IFACETYPE", ifaceType);
            sqf.setObject(2, "MAXIFACE", "IFACENAME", replyIfacename);
            sqf.setObject(3, "MAXIFACE", "INTOBJECTNAME", intobjectname);
            replyIfaceSet.setWhere(sqf.format());
            replyIfaceSet.reset();
        } else {
            SqlFormat sqf = new SqlFormat(replyIfaceSet.getUserInfo(), "ifacetype = :1 and ifacename= :2");
            sqf.setObject(1, "MAXIFACE", "IFACETYPE", ifaceType);
            sqf.setObject(2, "MAXIFACE", "IFACENAME", replyIfacename);
            replyIfaceSet.setWhere(sqf.format());
            replyIfaceSet.reset();
        }
        
        if (replyIfaceSet.isEmpty()) {
            String[] params = { replyIfacename };
            throw new MXApplicationException("iface", "InvalidReplyIface", params);
        }
        } finally {
            replyIfaceSet.close();
        }
    }

    public boolean hasList() {
        return true;
    }

    /**
     * The returned set stays open for the caller, unlike the set in validate.
     */
    public MboSetRemote getList() throws MXException, RemoteException {
        MboRemote thisMbo = super.getMboValue().getMbo();

        String ifaceType = thisMbo.getString("ifacetype");
        String intobjectname = thisMbo.getString("intobjectname");

        MboSetRemote replyIfaceSet = MXServer.getMXServer().getMboSet("MAXIFACE", thisMbo.getUserInfo());

        // With intobjectname "O", only Response interfaces of the same type for object O are
        // listed; otherwise every Response interface of that type.
        if (intobjectname != null && intobjectname.trim().length() > 0) {
            SqlFormat sqf = new SqlFormat(replyIfaceSet.getUserInfo(), "ifacetype= :1 and intobjectname = :2 and messagetype='Response'");
            sqf.setObject(1, "MAXIFACE", "IFACETYPE", ifaceType);
            sqf.setObject(2, "MAXIFACE", "INTOBJECTNAME", intobjectname);
            replyIfaceSet.setWhere(sqf.format());
        } else {
            SqlFormat sqf = new SqlFormat(replyIfaceSet.getUserInfo(), "ifacetype= :1 and messagetype='Response'");
            sqf.setObject(1, "MAXIFACE", "IFACETYPE", ifaceType);
            replyIfaceSet.setWhere(sqf.format());
        }
        replyIfaceSet.reset();

        return replyIfaceSet;
    }
    
}
