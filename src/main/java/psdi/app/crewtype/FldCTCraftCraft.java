package psdi.app.crewtype;

import java.rmi.RemoteException;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.Mbo;
import psdi.mbo.MboValue;
import psdi.util.MXException;

public class FldCTCraftCraft extends MAXTableDomain
{

	public FldCTCraftCraft(MboValue mbv)
	{
		super(mbv);
		String thisAttr = getMboValue().getAttributeName();
		setRelationship("CRAFTSKILL", new StringBuffer().append("craft = :").append(thisAttr).append(" and orgid = :orgid").toString());
		if (!getMboValue().getMbo().isZombie())
			setListCriteria("orgid=:orgid");
		String map[] = { "orgid", "craft", "skilllevel" };
		setLookupKeyMapInOrder(map, map);
	}

	public void action()
		throws MXException, RemoteException
	{
		MboValue mboVal = getMboValue();
		Mbo ctCraft = mboVal.getMbo();
		
		ctCraft.setValueNull("skilllevel", NOACCESSCHECK);
		if (mboVal.isNull())
			ctCraft.setFieldFlag("skilllevel", READONLY, true);
		else
			ctCraft.setFieldFlag("skillLevel", READONLY, false);
	}

}
