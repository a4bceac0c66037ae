/*
 * Status history entry for a crew type, read-only for callers. On add it copies the keys and the
 * current status from the owner, and stamps the user name and the server date.
 */
package psdi.app.crewtype;

import java.rmi.RemoteException;
import java.util.Date;

import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.server.MXServer;
import psdi.util.MXException;

public class CTStatusHist extends Mbo implements CTStatusHistRemote {
    public CTStatusHist(MboSet ms) throws RemoteException {
        super(ms);
    }

    public void init() throws MXException {
        // The whole record is flagged read-only, so only the add below, which writes with access
        // modifiers, fills its fields.
        setFlag(READONLY, true);
        super.init();
    }

    public void add() throws MXException, RemoteException {
        MboRemote owner = getOwner();
        // Uses the server's date rather than the client's clock, so every entry shares one time
        // base.
        Date currentDT = MXServer.getMXServer().getDate();

        setValue("crewtypeid", owner.getString("crewtypeid"), NOACCESSCHECK);
        setValue("orgid", owner.getString("orgid"), NOACCESSCHECK);

        // Copy the owner's status into this status history record.
        setValue("status", owner.getString("status"), NOACCESSCHECK);
        setValue("changeby", getUserName(), NOACCESSCHECK);
        setValue("changedate", currentDT, 11L);
        // The base add runs last, after all fields have been set.
        super.add();
    }
}
