/*
 * Remote view of the inbound map set. It names the related objects and the where clauses that link
 * them through the :ifaceid and :maxifaceid placeholders, and declares the getNoOfMbos count.
 */
package psdi.iface.app.intrface;

import java.rmi.RemoteException;

import psdi.mbo.MboSetRemote;

public interface MaxIfaceInSetRemote extends MboSetRemote
{
   
    String MAXIFACE = "MAXIFACE";

    String MAXIFACETYPE = "MAXIFACETYPE";

    String MAXIFACEDETAIL = "MAXIFACEDETAIL";

    String MAXEXTRULEIN = "MAXEXTRULEIN";

    String MAXEXTIFACEINMAP = "MAXEXTIFACEINMAP";

    String MAXIFACE_WHERECLAUSE = "ifaceid=:ifaceid";

    /**
     * Matches rows whose type equals that of the MAXIFACE row with the given ifaceid, using a
     * subquery.
     */
    String MAXIFACETYPE_WHERECLAUSE = "ifacetype = (select "
            + "maxiface.ifacetype "
            + "from "
            + "maxiface "
            + "where "
            + "maxiface.ifaceid=:ifaceid)";

    String MAXEXTIFACEINMAP_WHERECLAUSE = "maxifaceid = :maxifaceid "
            + "and ifaceid=:ifaceid";

    int getNoOfMbos() throws RemoteException;
  
}
