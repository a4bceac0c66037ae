/*
 * Field class for a crew craft's skill level, checked against CRAFTSKILL rows with the same craft
 * and organization; lookups list only that craft's skill levels.
 */
package psdi.app.crewtype;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboValue;

public class FldCTCraftSkillLevel extends MAXTableDomain
{

	public FldCTCraftSkillLevel(MboValue mbv)
	{
		super(mbv);
		setRelationship("CRAFTSKILL", "skilllevel = :skilllevel and craft = :craft and orgid = :orgid");
		if (!getMboValue().getMbo().isZombie())
			setListCriteria("craft=:craft and orgid=:orgid");
	}

}
