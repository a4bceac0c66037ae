/*
 * Validates the labor default storeroom against LOCATIONS rows at the primary site and limits
 * lookups to storeroom-type locations; getList replaces that list criteria with the LOCATION
 * service's STOREROOM criteria plus a site filter when primarysiteid is set.
 */
package psdi.app.labor;

import java.rmi.RemoteException;

import psdi.app.location.LocationServiceRemote;
import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValue;
import psdi.server.MXServer;
import psdi.util.MXException;

/**
 * This class is domain for Default Storeroom field
 * 
 * @see        MboValue
 */

public  class FldLaborDefaultStoreLoc extends MAXTableDomain
{
    /**
	 * constructor
	 * @param mbv mbovalue
	 * @exception psdi.util.MXException
	 */
	public FldLaborDefaultStoreLoc(MboValue mbv) throws MXException
	{
		super(mbv);
      	setRelationship("LOCATIONS",  "location=:defaultstoreloc and siteid = :primarysiteid");
	  	String[] locType = {"STOREROOM"};
	 	// Translates the internal STOREROOM value to its external LOCTYPE values for the IN list.
	 	String typeList = getTranslator().toExternalList("LOCTYPE", locType);
	 	setListCriteria("type  in("+ typeList +")");
      	setErrorMessage("labor", "storeroomlocnotexist");
	}

 	/**
	 * getList()  So we can filter on siteid
	 */
	public MboSetRemote getList() throws MXException, RemoteException
	{
        LocationServiceRemote server = (LocationServiceRemote) MXServer.getMXServer().lookup("LOCATION");
 		String criteriaName = "STOREROOM";
		String strCriteria = server.getCriteria(criteriaName.toUpperCase());
		// With no primary site, setListCriteria is skipped, so the list criteria set earlier stays
		// in effect.
		if(!getMboValue().getMbo().isNull("primarysiteid"))
		{
			strCriteria = strCriteria.concat(" and ( siteid = :primarysiteid)");
			setListCriteria(strCriteria);
		}
		return super.getList();
	}
}
