package psdi.app.rcncmprule;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;
import psdi.util.MXException;

/**
 * The description of a clause's asset attribute, shown with the attribute
 * name and not stored.
 */
public class FldAssetAttributeDesc extends MboValueAdapter
{
	public FldAssetAttributeDesc(MboValue mbv) throws MXException
	{
		super(mbv);
	}

	/**
	 * Takes the description of the first row of one relationship: the asset
	 * attribute's (assetRelation) when the clause has no class structure,
	 * else the class attribute's (specRelation).
	 */
	protected void setDescription(String assetRelation, String specRelation) throws MXException, RemoteException
	{
		String relation = getMboValue("ASSETCLASSSTRUCTID").isNull() ? assetRelation : specRelation;
		MboRemote attribute = getMboValue().getMbo().getMboSet(relation).getMbo(0);
		if (attribute != null)
			getMboValue().setValue(attribute.getString("description"), NOACCESSCHECK | NOVALIDATION | NOACTION);
	}
}
