package psdi.app.location;

import java.rmi.RemoteException;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValue;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

/**
 * This class Is a domain for Primary attribute field
 * 
 * @see		MboValue
 */

public class FldLocationUserCustPrimary extends MAXTableDomain
{
	/**
	 * FldLocationUserCustPrimary domain constructor.
     * @param mbv Is the MboValue Object
	 * @exception psdi.util.MXException if the base validation fails
	 */
	public FldLocationUserCustPrimary(MboValue mbv) throws MXException
	{
		super(mbv);
	}


     /**
     * Primary person validation. Ensure only one primary person exist.
     * @exception MXException if the base validation fails
     * @exception RemoteException if the base validation fails
     */ 
    public void validate() throws MXException, RemoteException
    {
        if ( getMboValue().isNull() ) return;

        MboRemote mbo = getMboValue().getMbo();

        int primaryPerson = 0;
        int vectorSize = 0;
        MboRemote thisMbo = null;
        MboValue mbv = getMboValue();
        
        if ( mbo != null )
        {
            MboSetRemote msRemote = mbo.getThisMboSet();

            if ( msRemote != null )
            {
                MboValue primary = getMboValue();
                // When this record becomes primary, every other record in the set is cleared, so
                // switching the primary needs no manual uncheck.
                if ( primary != null && primary.getBoolean() )
                {
                    // this one is primary, so clear the flag on all others
                    for (int i = 0; i <= msRemote.count(); i++)  
                    {
                        thisMbo = msRemote.getMbo(i);
                        if ( thisMbo != null && !thisMbo.equals(mbo))
                        {
                            thisMbo.setValue("isprimary", false);
                        }
                    }
                }
            }
        }
        
        // This second pass counts primary flags after the clearing, and a second true flag raises
        // needOnlyOnePrimaryPerson.
        MboSetRemote mboSet = mbv.getMbo().getThisMboSet();
        for(int i=0; (thisMbo = mboSet.getMbo(i)) != null; i++)
            if( thisMbo.getBoolean("isprimary"))
                if(primaryPerson > 0)
                    throw new MXApplicationException("locations", "needOnlyOnePrimaryPerson");
                else
                    primaryPerson++;

        // A set of two or more records with no primary fails, but a single record may stay
        // non-primary.
        if(primaryPerson == 0 && mboSet.count() > 1)
            throw new MXApplicationException("locations", "exactlyOnePrimaryAllowed");
    }
}
