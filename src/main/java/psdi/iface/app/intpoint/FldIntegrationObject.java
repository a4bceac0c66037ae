/*
 * Validates and lists integration object names for a field. validate looks up a non-null value in
 * the MAXINTOBJECT set and rejects names with no matching row, while getList offers that set as
 * the choices. A null value passes without any lookup.
 */
package psdi.iface.app.intpoint;

import java.rmi.RemoteException;

import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;
import psdi.mbo.SqlFormat;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class FldIntegrationObject extends MboValueAdapter
{

    public FldIntegrationObject(MboValue value)
        throws MXException
    {
        super(value);
    }

    public void validate()
        throws MXException, RemoteException
    {
        MboValue intobject = getMboValue();
        if (intobject.isNull())
        {
            return;
        } else
        {
            String value = intobject.getString();
            MboServerInterface ms = getMboValue().getMbo().getMboServer();
            MboSetRemote maxintObject = ms.getMboSet("MAXINTOBJECT", getMboValue().getMbo().getUserInfo());
            SqlFormat intobjectsqf = new SqlFormat(maxintObject.getUserInfo(), "INTOBJECTNAME = :1");
            // The value is bound as parameter 1 and typed by the MAXINTOBJECT.INTOBJECTNAME
            // attribute, rather than being pasted into the where clause text.
            intobjectsqf.setObject(1, "MAXINTOBJECT", "INTOBJECTNAME", value);
            maxintObject.setWhere(intobjectsqf.format());
            maxintObject.moveNext();
            // An empty set means no integration object has this name, so the error carries the
            // entered name as its only parameter.
            if (maxintObject.isEmpty())
            {
                String[] params = new String[1];
                params[0] = value;
                throw new MXApplicationException("iface", "InvalidIO", params);
            }
            return;
        }
    }

    public boolean hasList()
    {
        // Returning true marks the field as having a value list, which getList supplies.
        return true;
    }

    public MboSetRemote getList()
        throws MXException, RemoteException
    {
        MboServerInterface ms = getMboValue().getMbo().getMboServer();
        // No where clause is set here, so the list is the whole set as fetched for the current
        // user.
        MboSetRemote maxintObject = ms.getMboSet("MAXINTOBJECT", getMboValue().getMbo().getUserInfo());
        maxintObject.moveNext();
        return maxintObject;
    }
}
