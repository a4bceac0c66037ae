/*
 * Field class for the craft on a crew craft row. It is validated against CRAFTSKILL in the same
 * organization, and lookups are limited to that organization. When the craft changes, the skill
 * level is cleared and stays read-only while the craft is empty.
 */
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
		setRelationship("CRAFTSKILL", "craft = :" + thisAttr + " and orgid = :orgid");
		// List criteria are only set when the record is not a zombie.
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
		
		// The old skill level belonged to the old craft, so it is cleared before the read-only
		// flag is decided.
		ctCraft.setValueNull("skilllevel", NOACCESSCHECK);
		if (mboVal.isNull())
			ctCraft.setFieldFlag("skilllevel", READONLY, true);
		else
			ctCraft.setFieldFlag("skillLevel", READONLY, false);
	}

}
