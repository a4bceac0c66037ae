/*
 * Status history set that creates CTStatusHist records. It writes trace lines to standard output
 * when it is built and when it saves, and leaves all save work to the base set.
 */
package psdi.app.crewtype;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class CTStatusHistSet extends MboSet implements CTStatusHistSetRemote {
    public CTStatusHistSet(MboServerInterface ms) throws RemoteException {
        super(ms);
        System.out.println("Instantiating CTStatusHistSet");
    }

    protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException {
        return new CTStatusHist(ms);
    }

    public void save() throws MXException, RemoteException {
        System.out.println("In CTStatusHistSet.save() ...");
        // Saving is entirely the base set's behaviour; only the trace line is added here.
        super.save();
    }
}
