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
        if (value.isNull()) {
            return;
        }
        
        MboRemote thisMbo = value.getMbo();
        if (!thisMbo.toBeAdded()) {
            return;
        }
        
        System.out.println("************** in FldRemoteDatabase.validate() *******2222222*****");
        boolean remoteDatabase = thisMbo.getBoolean("isremote");
        System.out.println("%%%%%%%%%%%%remoteDatabase---------------" + remoteDatabase);
        if (!remoteDatabase) {
            thisMbo.setFieldFlag("driver", 7L, true);
            thisMbo.setFieldFlag("url", 7L, true);
            thisMbo.setFieldFlag("username", 7L, true);
            thisMbo.setFieldFlag("password", 7L, true);
        } else {
            thisMbo.setFieldFlag("driver", 7L, false);
            thisMbo.setFieldFlag("url", 7L, false);
            thisMbo.setFieldFlag("username", 7L, false);
            thisMbo.setFieldFlag("password", 7L, false);
        }
    }

}
