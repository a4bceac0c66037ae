package psdi.app.rcncmprule;

import java.rmi.RemoteException;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValue;
import psdi.util.MXException;

/**
 * This class is domain for  CLASSSTRUCTUREID
 * 
 * @see		MboValue
 */

/* This is the domain for the Generic Clause */
public  class FldClassStructureId extends MAXTableDomain
{
	
	/**
	 * FldClassStructureId constructor. 
	 * @param mbv mbo value 
	 * @exception MXexception
	 * @exception RemoteException	
	 */
	public FldClassStructureId(MboValue mbv) throws MXException, RemoteException
	{
		super(mbv);
        // The lookup maps classstructureid onto this field's own attribute, so the same class can
        // back fields with different names.
        String thisAttrName = getMboValue().getAttributeName();
		setRelationship("CLASSSTRUCTURE", "");
		setLookupKeyMapInOrder
        (
            new String[] { 
                             thisAttrName
                         }, 
            new String[] {
                           "classstructureid"
                         }
		);
        setErrorMessage("assetcatalog", "invalidclassstructure");
	}
	
    /**
    * getList() 
    * @return MboSetRemote
    * @exception psdi.util.MXException, java.rmi.RemoteException
    * 
    * Filter the options depending on whether its the standard Generic Clause OR IT Asset Clause
    * 
    */
	public MboSetRemote getList() throws MXException, RemoteException
	{
        // The criteria is rebuilt on each call, so a change to ASSETOBJECTNAME shows up in the
        // next list.
        String assetobjectname = "";
        String mv_assetobjectname = "";
        String rootITAsset = "";
        String classstructureids = "";
        String sqlWhere = null;
        
        // get asset objectname from ASSETOBJECTNAME field
        assetobjectname = getMboValue("ASSETOBJECTNAME").getString();
        // The object name is compared by internal value, so synonyms of ASSETSPEC also match.
        mv_assetobjectname = getTranslator().toInternalString("RECONASSETOBJECT", assetobjectname);

        if (mv_assetobjectname != null &&
            mv_assetobjectname.equalsIgnoreCase("ASSETSPEC"))
        {
            // get RootITAsset maxvar value
            rootITAsset = ComparisonRuleUtil.getRootITAssetMaxVar(getMboValue().getMbo());
            
            // get the IT children's classstructureids that belong to the rootitasset category 
            // or any of its children
            classstructureids = ComparisonRuleUtil.getITChildernClassStructureIds(getMboValue().getMbo(), rootITAsset);
            
            // An empty id list gives classstructureid is null, which shows no classes instead of
            // building an invalid empty in().
            if (!classstructureids.equals(""))
            {
                sqlWhere = " classstructureid in(" +classstructureids+ ")";
            }
            else
            {
                sqlWhere = " classstructureid is null";
            }
        }
        else
        {
            // block out all records
            sqlWhere = " classstructureid is null";
        }
        
        // set list criteria
        setListCriteria(sqlWhere);

		return super.getList();
	}
	
	/**
	 * init(). Set the readonly field setting
	 * 
	 * @exception MXexception
	 * @exception RemoteException
	 */
	
    public void init() throws MXException, RemoteException
    {
        String assetobjectname = "";
        String mv_assetobjectname = "";
        
        // get asset objectname from ASSETOBJECTNAME field
        assetobjectname = getMboValue("ASSETOBJECTNAME").getString();
        mv_assetobjectname = getTranslator().toInternalString("RECONASSETOBJECT", assetobjectname);

        // Any other object name, blank included, locks the field, and the required flag is not
        // cleared here.
        if (mv_assetobjectname != null &&
            mv_assetobjectname.equalsIgnoreCase("ASSETSPEC"))
        {
            // for IT asset clause, you must enter a value
            getMboValue().setReadOnly(false);
            getMboValue().setRequired(true);
        }
        else
        {
            // make field readonly
            getMboValue().setReadOnly(true);
        }
    }
}
