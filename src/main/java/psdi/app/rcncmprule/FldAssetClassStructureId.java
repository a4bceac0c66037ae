package psdi.app.rcncmprule;

import java.rmi.RemoteException;

import psdi.mbo.MboValue;
import psdi.util.MXException;

/**
 * This class is domain for  CLASSSTRUCTUREID
 * 
 * @see		MboValue
 */

/* This is the domain for the Asset clause */
public  class FldAssetClassStructureId extends FldClassStructureId
{
	
	/**
	 * FldAssetClassStructureId constructor. 
	 * @param mbv mbo value 
	 * @exception MXexception
	 * @exception RemoteException	
	 */
	public FldAssetClassStructureId(MboValue mbv) throws MXException, RemoteException
	{
		super(mbv);
	}
	
	public void action() throws MXException, RemoteException
    {
        super.action();
        
        MboValue assetAttribMbo = getMboValue("assetattributename");
        MboValue attribDescMbo = getMboValue("assetattributedesc");
        
        // non-assetattr clause has operator and alnvalue fields
        MboValue operatorMbo = getMboValue("operator");
        MboValue alnvalueMbo = getMboValue("alnvalue");
        // Changing the class empties and locks operator and alnvalue, so earlier comparison values
        // are not kept with the new class.
        operatorMbo.setValueNull(11L);
        operatorMbo.setReadOnly(true);
        operatorMbo.setRequired(false);
        alnvalueMbo.setValueNull(11L);
        alnvalueMbo.setReadOnly(true);
        alnvalueMbo.setRequired(false);

        // The attribute name and description describe the previous class, so both are cleared.
        assetAttribMbo.setValueNull(11L);
        attribDescMbo.setValueNull(11L);

        // determine setting of assetattrname based on objectname and classstructureid values
        if (!getMboValue("ASSETOBJECTNAME").isNull() &&
            !getMboValue().isNull())
        {
            // The attribute name becomes editable only when both the object name and the class are
            // set.
            assetAttribMbo.setReadOnly(false);
        }
        else
        {
            assetAttribMbo.setReadOnly(true);
        }
	}
}
