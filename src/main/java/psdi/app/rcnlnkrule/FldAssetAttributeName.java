package psdi.app.rcnlnkrule;

import java.rmi.RemoteException;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboValue;
import psdi.util.MXException;

public class FldAssetAttributeName
    extends MAXTableDomain
{
    /**
     * Class Constructor
     * @param mbv is relationship associated with this field
     * @exception MXException generic Maximo exception is thrown if there is any error
     * @exception RemoteException that signals a network error occured during the remote call
     */
    public FldAssetAttributeName(MboValue mbv)
        throws MXException, RemoteException
    {
        // The lookup copies MAXATTRIBUTE.attributename back into whichever attribute this domain
        // is bound to, so the same class works for any field name.
        super(mbv);        
		String thisAttrName = getMboValue().getAttributeName();

        setRelationship("MAXATTRIBUTE", "");        
        // Only attributes defined for the ASSET object are offered in the list.
        setListCriteria("objectname='ASSET'");
        setLookupKeyMapInOrder(new String[] {thisAttrName},
                               new String[] {"attributename"});
        setErrorMessage("assetcatalog", "invalidclassstructure");
    }
}
