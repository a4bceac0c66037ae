/*
 * Acts as a table domain whose values are checked against MAXINTMSGTYPE rows matching the
 * messagetype. When the value changes, it adjusts dependent fields on the owning record. On a
 * MAXINTPOINT record, Query clears and locks INTPOINTCLASS, and any other type unlocks it. On a
 * MAXIFACE record, replyifacename stays editable only for Query and ifacetbname only for Notify.
 * Records with other names are left untouched.
 */
package psdi.iface.app.intpoint;

import java.rmi.RemoteException;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboRemote;
import psdi.mbo.MboValue;
import psdi.util.MXException;

public class FldMessageType extends MAXTableDomain
{

    public FldMessageType(MboValue mbv)
        throws MXException
    {
        super(mbv);
        setRelationship("MAXINTMSGTYPE", "messagetype=:messagetype");
    }

    public void action()
        throws MXException, RemoteException
    {
        MboValue mboval = getMboValue();
        MboRemote mbo = mboval.getMbo();
        if (mbo.getName().equals("MAXINTPOINT"))
        {
            if (mboval.getString().equals("Query"))
            {
                // The field is cleared before it is locked, and NOACCESSCHECK lets the clear go
                // through even if the field is already read-only.
                mbo.setValueNull("INTPOINTCLASS", NOACCESSCHECK);
                mbo.setFieldFlag("INTPOINTCLASS", READONLY, true);
            } else
            {
                mbo.setFieldFlag("INTPOINTCLASS", READONLY, false);
            }
        } else
        if (mbo.getName().equals("MAXIFACE"))
        {
            if (mboval.getString().equals("Query"))
            {
                mbo.setFieldFlag("replyifacename", READONLY, false);
            } else
            {
                mbo.setValueNull("replyifacename", NOACCESSCHECK);
                mbo.setFieldFlag("replyifacename", READONLY, true);
            }
            // This check is independent of the Query check above. For Response, both
            // replyifacename and ifacetbname end up cleared and locked.
            if (mboval.getString().equals("Notify"))
            {
                mbo.setFieldFlag("ifacetbname", READONLY, false);
            } else
            {
                mbo.setValueNull("ifacetbname", NOACCESSCHECK);
                mbo.setFieldFlag("ifacetbname", READONLY, true);
            }
        }
    }
}
