/*
 * Set that holds an interface's inbound maps. It creates a MaxIfaceIn for each row and refuses new
 * maps that break the owning MAXIFACE record's rules.
 */
package psdi.iface.app.intrface;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class MaxIfaceInSet extends MboSet implements MaxIfaceInSetRemote
{

    public MaxIfaceInSet(MboServerInterface ms) throws MXException, RemoteException
    {
        super(ms);
    }


    /**
     * With a MAXIFACE owner, adding is refused in three cases: the set already has maps and the
     * owner is not user-defined, unless INTLEVEL is "1"; a Query owner already has a map not
     * marked deleted; or the owner is of type Response. Other owners always pass.
     */
    public void canAdd() throws MXException
    {

        try {

        if(getOwner() != null && getOwner().getName().equals("MAXIFACE"))
        {
            MaxIface maxIface = (MaxIface)getOwner();

            if(count() > 0 && !getOwner().getBoolean("userdefined") && (this.getMXTransaction().getString("INTLEVEL") == null ||
                !this.getMXTransaction().getString("INTLEVEL").equals("1")))
                throw new MXApplicationException("iface","cannotaddinmap");

            if(count(NOTDELETED) > 0 && "Query".equals(getOwner().getString("messagetype")))
                    throw new MXApplicationException("iface", "queryonemap");

            if("Response".equals(getOwner().getString("messagetype")))
                    throw new MXApplicationException("iface", "cannotaddinmapshow");

        }
        }catch(RemoteException re)
        {
            re.printStackTrace();
        }
    }


    protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException
    {
        return new MaxIfaceIn(ms);
    }


    public int getNoOfMbos() throws java.rmi.RemoteException
    {
        // Reports the size the set currently holds, as given by getSize.
        return getSize();
    }

}
