package psdi.app.recontask.engine;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.security.UserInfo;
import psdi.util.MXException;
import psdi.util.logging.MXLogger;

/**
 * A comparison rule of a reconciliation task, read from its RECONCOMPRULE
 * row: its name and the filters that choose the authorized assets and the
 * deployed assets it compares.
 */
public class ComparisonRule
{
	protected String name;
	protected ReconCompFilterExpression authorizedFilter;
	protected ReconCompFilterExpression deployedFilter;

	public ComparisonRule(MboRemote rule, boolean isCaseSensitive, MXLogger logger, UserInfo userInfo,
			boolean isAssetLeadingSet) throws MXException, RemoteException
	{
		name = rule.getString("compname");
		authorizedFilter = new ReconCompAuthorizedFilterExpression(isCaseSensitive);
		authorizedFilter.readExpression(rule.getMboSet("RECONCOMPRULE_RECONASSETCLAUSE"));
		deployedFilter = new ReconCompDeployedFilterExpression(isCaseSensitive);
		deployedFilter.readExpression(rule.getMboSet("RECONCOMPRULE_RECONDPACLAUSE"));
		if (logger.isDebugEnabled())
			logger.debug("Comparison rule " + name + ": " + authorizedFilter + " / " + deployedFilter);
	}

	public String getName()
	{
		return name;
	}

	public ReconCompFilterExpression getAuthorizedFilter()
	{
		return authorizedFilter;
	}

	public ReconCompFilterExpression getDeployedFilter()
	{
		return deployedFilter;
	}
}
