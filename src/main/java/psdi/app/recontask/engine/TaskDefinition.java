/*
 * Reads a reconciliation task's row once, in the constructor, into fields that the getters hand
 * out. Later changes to the row's attributes are not seen in these copies, only through getTask.
 */
package psdi.app.recontask.engine;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.security.UserInfo;
import psdi.util.MXException;
import psdi.util.logging.MXLogger;
import psdi.util.logging.MXLoggerFactory;

/**
 * The reconciliation task being run, from its RECONTASK row: its name, its
 * user, whether values compare case-sensitively and whether the assets lead.
 */
public class TaskDefinition
{
	protected MboRemote task;
	protected String taskName;
	protected boolean caseSensitive;
	protected boolean assetLeading;
	protected UserInfo userInfo;
	/**
	 * Each instance asks the factory for the logger named maximo.recontask, which getLogger
	 * returns.
	 */
	protected MXLogger logger = MXLoggerFactory.getLogger("maximo.recontask");

	public TaskDefinition(MboRemote task) throws MXException, RemoteException
	{
		// The row is kept so callers can read its other attributes through getTask.
		this.task = task;
		taskName = task.getString("taskname");
		caseSensitive = task.getBoolean("casesensitive");
		assetLeading = task.getBoolean("assetleading");
		userInfo = task.getUserInfo();
	}

	public MboRemote getTask()
	{
		return task;
	}

	public String getTaskName()
	{
		return taskName;
	}

	public boolean isCaseSensitive()
	{
		return caseSensitive;
	}

	public boolean isAssetLeadingSet()
	{
		return assetLeading;
	}

	public UserInfo getUserInfo()
	{
		return userInfo;
	}

	public MXLogger getLogger()
	{
		return logger;
	}
}
