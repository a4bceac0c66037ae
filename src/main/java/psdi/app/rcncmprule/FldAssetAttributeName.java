package psdi.app.rcncmprule;

import java.rmi.RemoteException;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboValue;
import psdi.util.MXException;

/**
 * This class is domain for  ASSETATTRIBUTENAME
 * 
 * @see	MboValue
 */
public  class FldAssetAttributeName extends MAXTableDomain
{
	
	/**
	 * FldAssetAttributeName constructor. 
	 * @param mbv mbo value 
	 * @exception MXexception
	 * @exception RemoteException	
	 */
	public FldAssetAttributeName(MboValue mbv) throws MXException, RemoteException
	{
		super(mbv);
        String thisAttrName = getMboValue().getAttributeName();
		// The lookup is limited to ASSET attributes, and the picked attributename is copied into
		// this field under whatever name it has.
		setRelationship("MAXATTRIBUTE", "");
		setListCriteria("objectname='ASSET'");
		setLookupKeyMapInOrder
        (
            new String[] { 
                            thisAttrName
                         }, 
            new String[] { 
                            "attributename"
                         }
        );
        setErrorMessage("assetcatalog", "invalidclassstructure");
	}
}
