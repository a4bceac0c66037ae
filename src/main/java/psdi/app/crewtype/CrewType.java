/*
 * Crew type header with a status lifecycle that owns child sets for crafts, qualifications and
 * tools. New records start ACTIVE. Status changes go through CrewTypeStatusHandler, with history
 * kept in CTSTATUSHIST and stamped with the server date. Delete, undelete and duplicate cascade to
 * the child sets. Copies skip crewtypeid and status.
 */
package psdi.app.crewtype;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValueInfo;
import psdi.mbo.StatefulMbo;
import psdi.mbo.StatusHandler;
import psdi.server.MXServer;
import psdi.util.MXException;

public class CrewType extends StatefulMbo implements CrewTypeRemote {
    public CrewType(MboSet ms) throws MXException, RemoteException {
        super(ms);
    }

    public void init() throws MXException {
        super.init();
        String[] readOnly = {
            "status", "orgid"
        };
        // status and orgid are always locked; description is also locked once the record exists.
        setFieldFlag(readOnly, READONLY, true);
        if (!toBeAdded()) {
            setFieldFlag("description", READONLY, true);
        }
    }

    public void add() throws MXException, RemoteException {
        // NOACCESSCHECK is needed because init has already made status read-only.
        setValue("status", "ACTIVE", NOACCESSCHECK);
    }

    //Status Operations...
    //

    protected StatusHandler getStatusHandler() {
        return new CrewTypeStatusHandler(this);
    }

    protected MboSetRemote getStatusHistory() throws MXException, RemoteException {
        return getMboSet("CTSTATUSHIST");
    }

    public String getStatusListName() {
        return "CTSTATUS";
    }

    public void changeStatus(String newStatus, String memo) throws MXException, RemoteException {
        // Supplies the server date, so callers pass only the new status and a memo.
        super.changeStatus(newStatus, MXServer.getMXServer().getDate(), memo);
    }

    public void canDelete() throws MXException, RemoteException {
        System.out.println("CrewType Can Delete Called");
    }

    public MboRemote duplicate() throws MXException, RemoteException {
        System.out.println("CrewType Duplicate Called");

        // copy() leaves out crewtypeid and status via skipCopyField. Each child set is then copied
        // into the matching set of the new record.
        MboRemote crewType = copy();

        // Copy the related sets into the duplicate
        MboSetRemote myDoclinksSetRemote = getMboSet("DOCLINKS");
        myDoclinksSetRemote.copy(crewType.getMboSet("DOCLINKS"));

        MboSetRemote myCraftSet = getMboSet("CTCRAFT");
        myCraftSet.copy(crewType.getMboSet("CTCRAFT"));

        MboSetRemote myQualSet = getMboSet("CTQUALIFICATION");
        myQualSet.copy(crewType.getMboSet("CTQUALIFICATION"));

        MboSetRemote myToolSet = getMboSet("CTTOOL");
        myToolSet.copy(crewType.getMboSet("CTTOOL"));

        return(crewType);
    }

    public void delete() throws MXException, RemoteException {

        super.delete();
        // The cascade runs only when the base delete actually marked the header.
        if (toBeDeleted()) {

            MboSetRemote tools = getMboSet("CTTOOL");
            // Tools are marked first and then the whole qual set, so any qual left by the tool
            // cleanup is still covered.
            tools.deleteAll(NOACCESSCHECK);

            MboSetRemote quals = getMboSet("CTQUALIFICATION");
            quals.deleteAll(NOACCESSCHECK);

            MboSetRemote crafts = getMboSet("CTCRAFT");
            crafts.deleteAll(NOACCESSCHECK);
        }
    }

    public void undelete() throws MXException, RemoteException {
        super.undelete();
        getMboSet("CTTOOL").undeleteAll(); // tools first: their quals need them
        MboSetRemote ctCrafts = getMboSet("CTCRAFT");
        // Crafts must be restored before quals, because CTQualification.undelete rejects a
        // position qual whose craft is not found among the live crafts.
        ctCrafts.undeleteAll();

        MboSetRemote ctQuals = getMboSet("CTQUALIFICATION");
        ctQuals.undeleteAll();

        MboSetRemote ctTools = getMboSet("CTTOOL");
        ctTools.undeleteAll();
    }


    protected boolean skipCopyField(MboValueInfo mvi) throws RemoteException, MXException {
        // Skipping crewtypeid and status means a duplicate neither reuses the source key nor
        // inherits its status.
        if (mvi.getName().equals("CREWTYPEID") || mvi.getName().equals("STATUS"))
        {
            return true;
        } else {
            return false;
        }
    }

}
