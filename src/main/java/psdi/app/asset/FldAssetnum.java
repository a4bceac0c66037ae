package psdi.app.asset;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboValue;
import psdi.util.MXException;

/**
 * A field naming an asset: it must be an asset of the Mbo's site.
 */
public class FldAssetnum extends MAXTableDomain
{
	public FldAssetnum(MboValue mbv) throws MXException
	{
		super(mbv);
		setRelationship("ASSET", "assetnum = :" + mbv.getName() + " and siteid = :siteid");
	}
}
