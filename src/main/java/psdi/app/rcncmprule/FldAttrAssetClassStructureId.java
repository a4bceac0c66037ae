package psdi.app.rcncmprule;

import java.rmi.RemoteException;

import psdi.mbo.MboValue;
import psdi.util.MXException;

/**
 * This class is domain for  CLASSSTRUCTUREID
 * 
 * @see		MboValue
 */

public  class FldAttrAssetClassStructureId extends FldClassStructureId
{
	
	/**
	 * FldAttrAssetClassStructureId constructor. 
	 * @param mbv mbo value 
	 * @exception MXexception
	 * @exception RemoteException	
	 */
	public FldAttrAssetClassStructureId(MboValue mbv) throws MXException, RemoteException
	{
		super(mbv);
	}
	
	/**
	 * Unlike the asset clause version, this skips the base action and leaves operator and alnvalue
	 * untouched.
	 */
	public void action() throws MXException, RemoteException
    {
        MboValue assetAttribMbo = getMboValue("assetattributename");
        MboValue attribDescMbo = getMboValue("assetattributedesc");
        
        // The attribute name and description are cleared so they cannot refer to the old class.
        assetAttribMbo.setValueNull(11L);
        attribDescMbo.setValueNull(11L);

        // determine setting of assetattrname based on objectname and classstructureid values
        if (!getMboValue("ASSETOBJECTNAME").isNull() &&
            !getMboValue().isNull())
        {
            assetAttribMbo.setReadOnly(false);
        }
        else
        {
            assetAttribMbo.setReadOnly(true);
        }
	}
}
