package psdi.app.rcncmprule;

import java.rmi.RemoteException;

import psdi.mbo.MboValue;
import psdi.util.MXException;

/**
 * This class is domain for  ASSETATTRIBUTEDESC
 * 
 * @see	MboValue
 */
public  class FldAttrAssetAttributeDesc extends FldAssetAttributeDesc
{
	
	/**
	 * FldAttrAssetAttributeDesc constructor. 
	 * @param mbv mbo value 
	 * @exception MXexception
	 */
	public FldAttrAssetAttributeDesc(MboValue mbv) throws MXException
	{
		super(mbv);
	}
	
	/**
	 * This loads the description through the parent using the attribute clause field names.
	 */
	public void initValue() throws MXException, RemoteException
    {
        setDescription("RECONATTRCLAUSE_ASSETDESC", "RECONATTRCLAUSE_ASSETATTRIBUTEDESC");
    }

}
