package psdi.app.rcncmprule;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.mbo.SqlFormat;
import psdi.server.MXServer;
import psdi.util.MXException;

/**
 * The IT asset classes the reconciliation clauses may name: the class of the
 * maxvar ITASSET and every class under it (CLASSANCESTOR).
 */
public class ComparisonRuleUtil
{
	/** The class structure of the root IT asset class (maxvar ITASSET). */
	public static String getRootITAssetMaxVar(Mbo mbo) throws MXException, RemoteException
	{
		return mbo.getMboServer().getMaxVar().getString("ITASSET", "");
	}

	/**
	 * The class structures whose ancestor is that class, as a quoted,
	 * comma-separated list; "" when there is none.
	 */
	public static String getITChildernClassStructureIds(Mbo mbo, String itAsset) throws MXException, RemoteException
	{
		StringBuffer ids = new StringBuffer();
		if (itAsset == null || itAsset.equals(""))
			return "";
		MboSetRemote ancestors = MXServer.getMXServer().getMboSet("CLASSANCESTOR", mbo.getUserInfo());
		SqlFormat sqf = new SqlFormat(mbo.getUserInfo(), "ancestor = :1");
		sqf.setObject(1, "CLASSANCESTOR", "ANCESTOR", itAsset);
		ancestors.setWhere(sqf.format());
		ancestors.setOrderBy("classstructureid");
		MboRemote ancestor;
		for (int i = 0; (ancestor = ancestors.getMbo(i)) != null; i++)
			ids.append(i > 0 ? ", '" : "'").append(ancestor.getString("classstructureid")).append("'");
		return ids.toString();
	}
}
