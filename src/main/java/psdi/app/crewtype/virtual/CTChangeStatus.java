package psdi.app.crewtype.virtual;

import java.rmi.RemoteException;
import java.util.Date;

import psdi.mbo.MboSet;
import psdi.mbo.NonPersistentMbo;
import psdi.mbo.NonPersistentMboRemote;
import psdi.server.MXServer;
import psdi.util.MXException;

/**
 * CTChangeStatus class can be used to create and save a Change Status Object for a crew type
 * 
 * @see CTChangeStatus
 * @see CTChangeStatusSet
 */
public class CTChangeStatus
    extends NonPersistentMbo
    implements NonPersistentMboRemote
{

    /**
     * Non-persistent record that holds the status, date and memo for a crew type status change.
     */
    public CTChangeStatus(MboSet ms)
        throws MXException, RemoteException
    {
        super(ms);
    }

    //when we add the changestatus; then we set the status date to current date
    public void add()
        throws MXException, RemoteException
    {
        // The date comes from the server clock and is set before the base add runs.
        Date currentDT = MXServer.getMXServer().getDate();
        setValue("statusdate", currentDT, 11L);
        super.add();
    }
}
