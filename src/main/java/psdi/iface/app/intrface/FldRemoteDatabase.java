package psdi.iface.app.intrface;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;
import psdi.util.MXException;

/**
 * <H2>FldRemoteDatabase</H2>
 * <P>
 * FldRemoteDatabase.java
 * </P>
 * 
 */
public class FldRemoteDatabase extends MboValueAdapter {

    /**
     * Calls superclass constructor.
     * 
     * @param mbv
     *            The associated MboValue.
     * @exception MXException
     *                The standard exception thrown by the framework.
     */
    public FldRemoteDatabase(MboValue mbv) throws MXException {
        super(mbv);
    }

    /**
     * Checks field validity.
     * 
     * @exception MXException
     *                The standard exception thrown by the framework.
     * @exception RemoteException
     *                The standard exception thrown by the VMM.
     */
    public void validate() throws MXException, RemoteException {
    	System.out.println("************** in FldRemoteDatabase.validate() *******111111*****");
        MboValue value = super.getMboValue();
        // Nothing happens for a null value or for rows already saved. Only new rows have their
        // connection fields locked or unlocked.
        if (value.isNull()) {
            return;
        }
        
        MboRemote thisMbo = value.getMbo();
        if (!thisMbo.toBeAdded()) {
            return;
        }
        
        System.out.println("************** in FldRemoteDatabase.validate() *******2222222*****");
        // The decision reads isremote from the record itself, not this field's value. Non-remote
        // rows lock driver, url, username and password. Remote rows unlock all four.
        boolean remoteDatabase = thisMbo.getBoolean("isremote");
        System.out.println("%%%%%%%%%%%%remoteDatabase---------------" + remoteDatabase);
        if (!remoteDatabase) {
            thisMbo.setFieldFlag("driver", READONLY, true);
            thisMbo.setFieldFlag("url", READONLY, true);
            thisMbo.setFieldFlag("username", READONLY, true);
            thisMbo.setFieldFlag("password", READONLY, true);
        } else {
            thisMbo.setFieldFlag("driver", READONLY, false);
            thisMbo.setFieldFlag("url", READONLY, false);
            thisMbo.setFieldFlag("username", READONLY, false);
            thisMbo.setFieldFlag("password", READONLY, false);
        }
    }

}
