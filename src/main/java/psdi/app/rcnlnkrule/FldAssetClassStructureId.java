/*
 * Validates a class structure id on a reconciliation link rule. init uses the translated
 * ASSETOBJECTNAME to decide whether the field is editable, and getList uses the same value to
 * narrow the lookup. action clears the dependent asset attribute fields whenever the value
 * changes. Only the ASSETSPEC object type opens the field and lists real ids.
 */
package psdi.app.rcnlnkrule;

import java.rmi.RemoteException;

import psdi.app.rcncmprule.ComparisonRuleUtil;
import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValue;
import psdi.mbo.SqlFormat;
import psdi.server.MXServer;
import psdi.util.MXException;

public class FldAssetClassStructureId
    extends MAXTableDomain
{
    /**
     * Class Constructor
     * @param mbv is relationship associated with this field
     * @exception psdi.util.MXException
     */
    public FldAssetClassStructureId(MboValue mbv)
        throws MXException, RemoteException
    {
        super(mbv);
        
        String thisAttrName = getMboValue().getAttributeName();
        // The empty where clause leaves matching to the key map below, which pairs this field with
        // CLASSSTRUCTURE.classstructureid.
        setRelationship("CLASSSTRUCTURE", "");
        
        String[] target = { thisAttrName };
        String[] source = { "classstructureid" };
        setLookupKeyMapInOrder(target,source);
        setErrorMessage("assetcatalog", "invalidclassstructure");
    }
    
    public MboSetRemote getList() 
        throws MXException, RemoteException
    {
        String assetobjectname = getMboValue("ASSETOBJECTNAME").getString(); 
        // Converts the displayed object name into its internal RECONASSETOBJECT value, so the
        // ASSETSPEC test holds whatever the display text is.
        String mv_assetobjectname = this.getTranslator().toInternalString("RECONASSETOBJECT", assetobjectname);
        
        String sqlWhere = null;
        String classstructureids=null;
        
        if( mv_assetobjectname != null && mv_assetobjectname.equalsIgnoreCase("ASSETSPEC"))        
        {        	
        	String rootITAsset        	= ComparisonRuleUtil.getRootITAssetMaxVar(getMboValue().getMbo());
        	classstructureids           = ComparisonRuleUtil.getITChildernClassStructureIds(this.getMboValue().getMbo(), rootITAsset);
        	  
    		if(!classstructureids.equals(""))
    		{
	        	// The ids go straight into an in(...) list, so they must arrive quoted and comma
	        	// separated; ids C1 and C2 give classstructureid in('C1', 'C2').
	        	sqlWhere =  " classstructureid in(" + classstructureids + ")";
    		}
    		else
    			sqlWhere = " classstructureid is null" ;
        }

        else
    		sqlWhere = " classstructureid is null" ;
        
        setListCriteria(sqlWhere);
        return super.getList();
    }

    
    public void action()
    throws MXException, RemoteException
    {        
    	MboValue assetAttribMbo = getMboValue("assetattributename");
    	MboValue attribDescMbo = getMboValue("assetattributedesc");
    	// Both dependent fields are emptied on every change, so an attribute picked for the old
    	// class structure is not kept with the new one.
    	assetAttribMbo.setValueNull(11L);
    	attribDescMbo.setValueNull(11L);    
    	// The attribute name becomes editable and required only when an object name and a class
    	// structure id are both present.
    	if(!getMboValue("ASSETOBJECTNAME").isNull() && !getMboValue().isNull())
    	{
    		assetAttribMbo.setReadOnly(false);
    		assetAttribMbo.setRequired(true);
    	}    		
    	else
    	{
    		assetAttribMbo.setReadOnly(true);
    		assetAttribMbo.setRequired(false);
    	}
    }

    
    public void init() 
    throws MXException, RemoteException
    {
    	String assetobjectname = getMboValue("ASSETOBJECTNAME").getString(); 
        String mv_assetobjectname = this.getTranslator().toInternalString("RECONASSETOBJECT", assetobjectname);
    	// A missing object name, or one with no internal value, makes the field read-only;
    	// internal values other than ASSET and ASSETSPEC leave its flags unchanged.
    	if(!getMboValue("ASSETOBJECTNAME").isNull() &&  mv_assetobjectname != null)
    	{
    		if(mv_assetobjectname.equalsIgnoreCase("ASSET"))
    			getMboValue().setReadOnly(true);
            else if(mv_assetobjectname.equalsIgnoreCase("ASSETSPEC"))
            {
            	getMboValue().setReadOnly(false);
            	getMboValue().setRequired(true);
            }            
    	}
    		
        else
            getMboValue().setReadOnly(true);
    	
    }
    
    private String getRootITAssetMaxVar() throws MXException, RemoteException
	{	
		return getMboValue().getMbo().getMboServer().getMaxVar().getString("ITASSET", "");
	}
	
	/**
	 * find all Asset Specifications objects will be called for ClassstructrureId
	 * 
	 * @param ITAsset
	 * @return String
	 * @throws MXException
	 * @throws RemoteException
	 */
	public String getITChildernClassStructureIds(String ITAsset) throws MXException, RemoteException
	{
	    // A null or empty root returns an empty list without querying.
	    if(ITAsset == null || ITAsset.equals(""))
		return "";
	    
		String classstructureidList = "";
						
		MboRemote mbo = getMboValue().getMbo();
		
		MboSetRemote classAncestorSet = MXServer.getMXServer().getMboSet("CLASSANCESTOR", mbo.getUserInfo());			
		if (classAncestorSet != null || !classAncestorSet.isEmpty())
		{
			    // The root is bound as a typed CLASSANCESTOR.ANCESTOR value rather than spliced
			    // into the SQL text.
			    SqlFormat sqf = new SqlFormat(mbo.getUserInfo(), " ancestor = :1");	
				sqf.setObject(1, "CLASSANCESTOR", "ANCESTOR", ITAsset);				
				classAncestorSet.setWhere(sqf.format());
				classAncestorSet.setOrderBy("classstructureid");
				// reset makes the set refetch with the new where clause and ordering before the
				// loop walks it.
				classAncestorSet.reset();
				MboRemote classAnc 	= null;
				while ((classAnc = classAncestorSet.moveNext()) != null)
				{
					if(classAnc != null)
					{						
						// The first id gets no leading comma and later ones follow ', ', so rows
						// C1 then C2 give 'C1', 'C2'.
						if(classstructureidList.equals(""))
							classstructureidList = "'" + classAnc.getString("classstructureid") + "'";
						else
							classstructureidList += ", '"  + classAnc.getString("classstructureid") + "'" ;
					}
					
				}
		}
		return classstructureidList;
	}
}
