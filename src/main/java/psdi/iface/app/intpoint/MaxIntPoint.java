/*
 * Business object for an integration point, which pairs an integration object with a message type
 * (Notify, Query or Response) and a direction held in isinbound. init locks fields according to
 * whether the record is new and whether it is user-defined. add fills in defaults from the owner
 * and from the relationship the set was fetched through. appValidate rejects invalid combinations
 * of message type, direction, listener and class. canDelete blocks deleting system records and any
 * point still referenced by an interface.
 */
package psdi.iface.app.intpoint;

import java.rmi.RemoteException;
import java.util.HashSet;

import psdi.iface.mic.MicService;
import psdi.iface.mic.MicUtil;
import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValueInfo;
import psdi.server.MXServer;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class MaxIntPoint extends Mbo implements MaxIntPointRemote
{

    public static final String SYNC = "Notify";
    public static final String GET = "Query";
    public static final String SHOW = "Response";
    /**
     * Holds upper-cased names of fields that copy leaves out; the static block adds only
     * INTPOINTNAME, so a duplicate starts without the source's name.
     */
    private static HashSet skipFieldCopy = new HashSet();
    public static int count = 1001;

    public MaxIntPoint(MboSet ms)
        throws MXException, RemoteException
    {
        super(ms);
    }

    public void init()
        throws MXException
    {
        super.init();
        try
        {
            MicUtil.INTEGRATIONLOGGER.debug("------------in init of MaxIntPoint-------------");
            String fieldNames[] = {
                "userdefined", "intobjectname"
            };
            // userdefined and intobjectname are read-only on every record, whether new or saved.
            setFieldFlag(fieldNames, READONLY, true);
            String saveFieldNames[] = {
                "intpointname", "messagetype", "intobjectname", "isinbound"
            };
            String updateUserDefineFields[] = {
                "intpointname", "description", "intpointclass", "updatesonly", "messagetype", "intobjectname"
            };
            String addFieldNames[] = {
                "isinbound"
            };
            String listenerFields[] = {
                "updatesonly", "isinbound", "listener", "intpointclass"
            };
            // A saved record locks its identity fields. A new record locks only isinbound, because
            // add derives that value from the relationship.
            if (!toBeAdded())
            {
                setFieldFlag(saveFieldNames, READONLY, true);
                // Query points lock the listener and class fields too, since appValidate allows
                // neither a class nor a listener on an inbound point.
                if ("Query".equals(getString("messagetype")))
                    setFieldFlag(listenerFields, READONLY, true);
                // System-defined points (userdefined false) also lock their name, description,
                // class and other descriptive fields.
                if (!getBoolean("userdefined"))
                    setFieldFlag(updateUserDefineFields, READONLY, true);
            } else
            {
                setFieldFlag(addFieldNames, READONLY, true);
            }
            MicUtil.INTEGRATIONLOGGER.debug("------------after init of MaxIntPoint-------------");
        }
        catch(RemoteException re)
        {
            // init declares only MXException, so a remote failure from the flag calls is printed
            // rather than rethrown.
            re.printStackTrace();
        }
    }

    public void add()
        throws MXException, RemoteException
    {
        MicUtil.INTEGRATIONLOGGER.debug("------------in add of MaxIntPoint-------------");
        // New points start as user-defined, not updates-only, and without a listener.
        setValue("updatesonly", false, NOACCESSCHECK);
        setValue("userdefined", true, NOACCESSCHECK);
        // A point created beneath an integration object record takes that record's name.
        if(getOwner() != null && getOwner().getName().equals("MAXINTOBJECT"))
            setValue("intobjectname", getOwner().getString("intobjectname"), NOACCESSCHECK);
        // Direction comes from the relation name of the containing set. MAXINTPOINTIN sets
        // inbound, MAXINTPOINTOUT sets outbound, and any other relation leaves isinbound as it
        // was.
        if(isInbound())
            setValue("isinbound", true, NOACCESSCHECK);
        else
        if(isOutbound())
            setValue("isinbound", false, NOACCESSCHECK);
        setValue("listener", false, NOACCESSCHECK);
        setValue("changedate", MXServer.getMXServer().getDate(), 11L);
        setValue("changeby", getUserName(), 11L);
        MicUtil.INTEGRATIONLOGGER.debug("[MaxIntPoint] before setting the message type--------------");
        setValue("messagetype", "Notify", NOACCESSCHECK);
        MicUtil.INTEGRATIONLOGGER.debug("[MaxIntPoint]after setting the message type-------------");
        MicUtil.INTEGRATIONLOGGER.debug("[MaxIntPoint]------------after add-------------");
    }

    public void modify()
        throws MXException, RemoteException
    {
        setValue("changedate", MXServer.getMXServer().getDate(), 11L);
        setValue("changeby", getUserName(), 11L);
    }

    public void appValidate()
        throws MXException, RemoteException
    {
        MicUtil.INTEGRATIONLOGGER.debug("------------in appValidate of maxiface-------------");
        super.appValidate();
        // A system-defined new record is allowed only when the transaction's INTLEVEL is "1"; a
        // null INTLEVEL counts as not "1".
        if(!getBoolean("userdefined") && toBeAdded() && (getMXTransaction().getString("INTLEVEL") == null || !getMXTransaction().getString("INTLEVEL").equals("1")))
            throw new MXApplicationException("iface", "cannotadduserdefip");
        // A Query point must be inbound, must not sit under a merge integration object, and must
        // have no class. For example, an outbound Query point fails with outgetnotsupported.
        if("Query".equals(getString("messagetype")))
        {
            if(!getBoolean("isinbound"))
                throw new MXApplicationException("iface", "outgetnotsupported");
            if(getOwner() != null && getOwner().getName().equals("MAXINTOBJECT") && getOwner().getBoolean("ismerge"))
                throw new MXApplicationException("iface", "mergegetnotsupported");
            if(!isNull("intpointclass"))
                throw new MXApplicationException("iface", "classgetnotsupported");
        }
        if(getBoolean("isinbound") && getBoolean("listener"))
            throw new MXApplicationException("iface", "nooutnolistener");
        // Response points may only be outbound, so an inbound Response point is rejected here.
        if("Response".equals(getString("messagetype")) && getBoolean("isinbound"))
            throw new MXApplicationException("iface", "inshownotsupported");
        // Under an integration object owner, the point's intobjectname must equal the owner's, and
        // the error names the point's own value.
        if(getOwner() != null && getOwner().getName().equals("MAXINTOBJECT") && !getOwner().getString("intobjectname").equals(getString("intobjectname")))
        {
            String params[] = new String[1];
            params[0] = getString("intobjectname");
            throw new MXApplicationException("iface", "InvalidIO", params);
        }
        
            getString("messagetype");

        MicUtil.INTEGRATIONLOGGER.debug("------------after appValidate of maxiface-------------");
    }

    public void save()
        throws MXException, RemoteException
    {
        super.save();
    }

    public void canDelete()
        throws MXException, RemoteException
    {
        super.canDelete();
        // Uses the same INTLEVEL rule as appValidate: system points can be deleted only at level
        // "1".
        if (!getBoolean("userdefined") && (getMXTransaction().getString("INTLEVEL") == null || !getMXTransaction().getString("INTLEVEL").equals("1")))
            throw new MXApplicationException("iface", "cannotdeleteipud");
        // Only interfaces on the relation matching the point's direction are checked; a count
        // above zero means at least one interface still references it.
        if(getBoolean("isinbound"))
        {
            MboSetRemote maxifacein = getMboSet("MAXIFACEIN");
            maxifacein.moveNext();
            if(maxifacein.count() > 0)
                throw new MXApplicationException("iface", "cannotdeleterefipiface");
        } else
        {
            MboSetRemote maxifaceout = getMboSet("MAXIFACEOUT");
            maxifaceout.moveNext();
            if(maxifaceout.count() > 0)
                throw new MXApplicationException("iface", "cannotdeleterefipiface");
        }
    }

    public MboRemote duplicate()
        throws MXException, RemoteException
    {
        // copy omits any field that skipCopyField excludes, and the duplicate is marked
        // user-defined even when the source is a system point.
        MboRemote newIntPointRemote = copy();
        newIntPointRemote.setValue("userdefined", true, 11L);
        return newIntPointRemote;
    }

    protected boolean skipCopyField(MboValueInfo mvi)
        throws MXException, RemoteException
    {
        // The name is upper-cased before the lookup, so matching ignores case.
        if(skipFieldCopy.contains(mvi.getName().toUpperCase()))
            return true;
        return false;
    }

    private boolean isInbound()
        throws MXException, RemoteException
    {
        String relname = getThisMboSet().getRelationName();
        if(relname.equals("MAXINTPOINTIN"))
            return true;
        return false;
    }

    private boolean isOutbound()
        throws MXException, RemoteException
    {
        String relname = getThisMboSet().getRelationName();
        if(relname.equals("MAXINTPOINTOUT"))
            return true;
        return false;
    }

    /** Only an outbound int point may have a listener. */
    public void canListen()
        throws MXException, RemoteException
    {
        // Rejects with the same message key that appValidate uses for an inbound point with a
        // listener.
        if(getBoolean("isinbound"))
            throw new MXApplicationException("iface", "nooutnolistener");
    }

    /** The XML of an int point is that of its integration object, which the integration service must know. */
    public void canHaveXML()
        throws MXException, RemoteException
    {
        // A null result means the integration service holds no definition for this object name, so
        // no XML can be produced.
        if(((MicService)getMboServer()).getIntegrationDD().getMicSetInfo(getString("intobjectname")) == null)
            throw new MXApplicationException("iface", "cannothavexml");
    }

    /**
     * Sets the values of the interface named after this int point (MAXIMO
     * type, its integration object and message type) with this int point as
     * its map; it is saved with the int point.
     */
    public void setValuesForIfacename()
        throws MXException, RemoteException
    {
        // A new interface record takes the point's name, object and message type. Exactly one
        // child row, in MAXIFACEIN or MAXIFACEOUT depending on isinbound, is added to link back to
        // the point by intpointname.
        MboRemote iface = getMboSet("MAXIFACE").add();
        iface.setValue("ifacename", getString("intpointname"));
        iface.setValue("intobjectname", getString("intobjectname"));
        iface.setValue("messagetype", getString("messagetype"));
        iface.getMboSet(getBoolean("isinbound") ? "MAXIFACEIN" : "MAXIFACEOUT").add().setValue("intpointname", getString("intpointname"));
    }

    static 
    {
        skipFieldCopy.add("INTPOINTNAME");
    }
}
