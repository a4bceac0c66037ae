package psdi.app.location;

import java.rmi.RemoteException;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboRemote;
import psdi.mbo.MboValue;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

/**
 * This class Is a domain for USER attribute field
 * 
 * @see		MboValue
 */

public class FldLocationUserCustUser extends MAXTableDomain
{
	/**
	 * FldLocationUserCustUser domain constructor.
     * @param mbv Is the MboValue Object
	 * @exception psdi.util.MXException if the base validation fails
	 */
	public FldLocationUserCustUser(MboValue mbv) throws MXException
	{
		super(mbv);
	}
    
    /**
     * Validate user or custodian checkbox setting. One of them has to be
     * checked.
     * @exception MXException if the base validation fails
     * @exception RemoteException if the base validation fails
     */
    public void validate() throws MXException, RemoteException
    {
        // A null value skips the check, so clearing the field never raises this error.
        if (getMboValue().isNull()) return;
        
        // check if other attribute is set
        MboRemote mbo = getMboValue().getMbo();
        boolean custodian = mbo.getBoolean("iscustodian");
        MboValue user = getMboValue();
    
        // This is the same rule as in the custodian field domain: at least one of isuser and
        // iscustodian must stay set.
        if (!user.getBoolean() && !custodian)
        {
            throw new MXApplicationException("locations", "neitherusernorcustodian");
        }
    }
}
