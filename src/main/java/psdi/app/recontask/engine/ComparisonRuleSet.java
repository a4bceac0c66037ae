package psdi.app.recontask.engine;

import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.ArrayList;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.security.UserInfo;
import psdi.util.MXException;
import psdi.util.logging.MXLogger;

/**
 * The comparison rules of one task, kept in task comparison order, with a single shared cursor for
 * getFirst and getNext.
 */
public class ComparisonRuleSet extends ArrayList {

	protected int index = 0;

	protected MXLogger logger = null;

	protected String taskName = null;

	protected UserInfo userInfo = null;

	public ComparisonRuleSet(TaskDefinition taskDefinition)
			throws MXException, RemoteException, SQLException {

		super();

		// Name, logger and user info must be set first, because getRule passes the logger and user
		// info fields to each rule.
		setTaskName(taskDefinition.getTaskName());
		setLogger(taskDefinition.getLogger());
		setUserInfo(taskDefinition.getUserInfo());

		getRules(taskDefinition.getTask(), taskDefinition.isCaseSensitive(), taskDefinition
				.isAssetLeadingSet());

	}

	/**
	 * Get one of the comparison rules by name
	 * 
	 * @param ruleName
	 * @return ComparisonRule
	 */
	public ComparisonRule get(String ruleName) {
		int numRules 				= getCount();
		ComparisonRule comparisonRule 	= null;

		// Returns the first rule whose name matches exactly, or null when none does.
		for (int i = 0; i < numRules; i++)
			if ((comparisonRule = (ComparisonRule) get(i)).getName().equals(
					ruleName))
				return comparisonRule;
		return null;
	}

	/**
	 * Get the number of comparison rules.
	 * 
	 * @return int
	 */
	public int getCount() {
		return size();
	}

	/**
	 * Get the first comparison rule
	 * 
	 * @return ComparisonRule
	 */
	public ComparisonRule getFirst() {
		if (size() == 0)
			return null;
		// Resets the shared cursor; getNext continues from here, so two interleaved walks disturb
		// each other.
		index = 0;
		return (ComparisonRule) get(index++);
	}

	public MXLogger getLogger() {
		return logger;
	}

	/**
	 * Get the next comparison rule
	 * 
	 * @return ComparisonRule
	 */
	public ComparisonRule getNext() {
		if (size() <= index)
			return null;
		return (ComparisonRule) get(index++);
	}
	
	
	public String getTaskName() {
		return taskName;
	}
	

	/**
	 * @param userInfo
	 */
	protected void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}
	public UserInfo getUserInfo() {
		return userInfo;
	}
	/**
	 * Create and holds the comparison rules.
	 * 
	 * @param taskMbo
	 * @param isCaseSensitive
	 * @param isAssetLeadingSet
	 * @throws MXException
	 * @throws RemoteException
	 * @throws SQLException
	 */
	protected void getRules(MboRemote taskMbo, boolean isCaseSensitive, boolean isAssetLeadingSet)
			throws MXException, RemoteException, SQLException {

		MboSetRemote taskComparisonSet = taskMbo.getMboSet("RECONTASK_RECONTASKCOMP");

		int numTaskComparisons = taskComparisonSet.count();

		for (int i = 0; i < numTaskComparisons; i++) {
			MboRemote taskComparison = taskComparisonSet.getMbo(i);
			MboSetRemote comparisonRuleSet = taskComparison.getMboSet("RECONTASKCOMP_RECONCOMPRULE");
			// Only the first comparison rule of each task comparison is used.
			MboRemote comparisonRule = comparisonRuleSet.getMbo(0);
			ComparisonRule rule = getRule(comparisonRule, isCaseSensitive, isAssetLeadingSet);
			
			add(rule);
		}
	}

	protected ComparisonRule getRule(MboRemote comparisonRule, boolean isCaseSensitive, boolean isAssetLeadingSet)
	throws MXException, RemoteException, SQLException {
		return new ComparisonRule(comparisonRule,
				isCaseSensitive,
				logger,
				userInfo, isAssetLeadingSet
				);
	}
	
	/**
	 * Set the logger for the asset comparison task
	 * 
	 * @param logger
	 */
	protected void setLogger(MXLogger logger) {
		this.logger = logger;
	}

	/**
	 * Set the name of the recon task.
	 * 
	 * @param taskName
	 */
	protected void setTaskName(String taskName) {
		this.taskName = taskName;
	}

}
