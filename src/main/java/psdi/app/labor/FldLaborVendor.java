package psdi.app.labor;

import java.rmi.RemoteException;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboValue;
import psdi.util.MXException;

/**
 * This class is domain for Vendor field
 */
public class FldLaborVendor extends MAXTableDomain
{
    /**
     * Vendor domain constructor, sets the COMPANIES relationship and error message
     */
    public FldLaborVendor(MboValue mbv)
    {
        super(mbv);
        // The value must match a company code, or the labor novendor error is raised.
        setRelationship("COMPANIES","company=:vendor");
        setErrorMessage("labor","novendor");
    }

    /**
     * Vendor is editable only for outside labor, and required for
     * outside labor that is not a craft
     */
    public void init() throws MXException, RemoteException
    {
        MboValue vendor = getMboValue();

		boolean isOutside = getMboValue("Outside").getBoolean();
        vendor.setReadOnly(!isOutside);

		// Craft records skip this, so their vendor required flag stays as it already was.
		if (!getMboValue("iscraft").getBoolean())
		{	
			vendor.setRequired(isOutside);
		}
    }

	/**
	 * action() does nothing
	 */
	public void action() throws MXException, RemoteException
	{
	}
}
