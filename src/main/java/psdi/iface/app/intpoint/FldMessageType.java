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
                mbo.setValueNull("INTPOINTCLASS", 2L);
                mbo.setFieldFlag("INTPOINTCLASS", 7L, true);
            } else
            {
                mbo.setFieldFlag("INTPOINTCLASS", 7L, false);
            }
        } else
        if (mbo.getName().equals("MAXIFACE"))
        {
            if (mboval.getString().equals("Query"))
            {
                mbo.setFieldFlag("replyifacename", 7L, false);
            } else
            {
                mbo.setValueNull("replyifacename", 2L);
                mbo.setFieldFlag("replyifacename", 7L, true);
            }
            if (mboval.getString().equals("Notify"))
            {
                mbo.setFieldFlag("ifacetbname", 7L, false);
            } else
            {
                mbo.setValueNull("ifacetbname", 2L);
                mbo.setFieldFlag("ifacetbname", 7L, true);
            }
        }
    }
}
