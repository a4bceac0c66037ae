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
		setRelationship("ITEM", new StringBuffer().append("itemnum = :").append(
				thisAttr).append(" and itemsetid = :itemsetid").toString());
		setListCriteria(new StringBuffer().append("rotating=:yes and itemtype in (").
		append(getTranslator().toExternalList("itemtype", "TOOL")).append(")").toString());
	}
	
	public void action()
	throws MXException, RemoteException {
		MboValue toolVal = getMboValue();
		CTTool ctTool = (CTTool) toolVal.getMbo();
		Mbo owner = (Mbo)ctTool.getOwner();
		MaxType prevToolVal =  toolVal.getPreviousValue();
		ctTool.getMboSet("TOOLQUAL").reset(); // read for the new itemnum
		if (!prevToolVal.isNull()){
			String prevItemNum = prevToolVal.asString();
			ctTool.deleteAssociatedQuals(prevItemNum);
		}
		ctTool.undeleteAddAssociatedQuals();
		super.action();
		
	}
}
