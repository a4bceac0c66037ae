/*
 * Field class for the item number on a crew tool row. It is validated against ITEM in the same
 * item set, and lookups list rotating items whose type maps to the internal TOOL value. On change
 * it refreshes the tool's TOOLQUAL relation, deletes qualifications tied to the previous item,
 * then undeletes or adds those for the new item.
 */
package psdi.app.crewtype;

import java.rmi.RemoteException;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.Mbo;
import psdi.mbo.MboValue;
import psdi.util.MXException;
import psdi.util.MaxType;

public class FldCTToolItemNum extends
		MAXTableDomain {

	public FldCTToolItemNum(MboValue mbv) throws MXException {
		super(mbv);
		String thisAttr = getMboValue().getAttributeName();
		setRelationship("ITEM", "itemnum = :" + thisAttr + " and itemsetid = :itemsetid");
		setListCriteria("rotating=:yes and itemtype in (" + getTranslator().toExternalList("itemtype", "TOOL") + ")");
	}
	
	public void action()
	throws MXException, RemoteException {
		MboValue toolVal = getMboValue();
		CTTool ctTool = (CTTool) toolVal.getMbo();
		Mbo owner = (Mbo)ctTool.getOwner();
		MaxType prevToolVal =  toolVal.getPreviousValue();
		// The reset comes before the delete and add steps so that TOOLQUAL is read for the new
		// item number rather than served from an earlier read.
		ctTool.getMboSet("TOOLQUAL").reset(); // read for the new itemnum
		if (!prevToolVal.isNull()){
			String prevItemNum = prevToolVal.asString();
			ctTool.deleteAssociatedQuals(prevItemNum);
		}
		ctTool.undeleteAddAssociatedQuals();
		super.action();
		
	}
}
