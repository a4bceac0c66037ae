/*
 * Validates assetattributename against the attributename column of LNKCLAUSEATRNAME rows, with no
 * list criteria narrowing the lookup.
 */
package psdi.app.rcnlnkrule;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboValue;

public class FldClassStructName extends MAXTableDomain
{
    public FldClassStructName(MboValue mbv)
    {
        super(mbv);
        getMboValue().getAttributeName();
        setRelationship("LNKCLAUSEATRNAME", "");        
        setLookupKeyMapInOrder(new String[] {"assetattributename"},new String[] {"attributename"});
    }
}
