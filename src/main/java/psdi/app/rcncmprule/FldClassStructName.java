package psdi.app.rcncmprule;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboValue;

/**
 * This class is domain for the asset attribute name lookup through LNKCLAUSEATRNAME
 * 
 * @see		MboValue
 */

public  class FldClassStructName extends MAXTableDomain
{
	
	/**
	 * FldClassStructName constructor. 
	 * @param mbv mbo value 
	 */
	public FldClassStructName(MboValue mbv)
	{
		super(mbv);

        // The result is discarded, because the key map below names assetattributename directly.
        getMboValue().getAttributeName();
		setRelationship("LNKCLAUSEATRNAME", "");
		// Picking a row copies its attributename into assetattributename.
		setLookupKeyMapInOrder
        (
            new String[] { 
                            "assetattributename"
                         }, 
            new String[] { 
                            "attributename"
                         }
		);
	}
}
