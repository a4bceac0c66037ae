package psdi.app.recontask.engine;

import java.rmi.RemoteException;
import java.util.HashSet;
import java.util.Set;

import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.util.MXException;

/**
 * A link rule: each clause says that an attribute of the asset (or of its
 * specification in a class) equals an attribute of a deployed asset.
 */
public class ReconLinkExpression extends ReconExpression
{
	public ReconLinkExpression()
	{
	}

	protected void readClause(MboRemote clause) throws MXException, RemoteException
	{
		String assetObject = clause.isNull("ASSETCLASSSTRUCTID") ? AttributeNameUtil.OBJECT_ASSET
				: AttributeNameUtil.OBJECT_ASSETSPEC + clause.getString("ASSETCLASSSTRUCTID");
		addExpressionToken(ASSET_ATTRIBUTE, assetObject + "." + clause.getString("ASSETATTRIBUTENAME"));
		addExpressionToken(OPERATOR, "=");
		addExpressionToken(DEPLOYED_ATTRIBUTE, ((Mbo) clause).getTranslator().toInternalString("RECONDPAOBJECT",
				clause.getString("DPAOBJECTNAME")) + "." + clause.getString("DPAATTRIBUTENAME"));
	}

	/**
	 * The object.attribute names of the asset side (or of the deployed
	 * side), or the attribute names only.
	 */
	public Set getAttributeSet(boolean assetSide, boolean attributeNamesOnly)
	{
		Set names = new HashSet(getTokens(assetSide ? ASSET_ATTRIBUTE : DEPLOYED_ATTRIBUTE));
		return attributeNamesOnly ? AttributeNameUtil.stripNamePrefixes(names) : names;
	}
}
