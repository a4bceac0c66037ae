/*
 * Cron task whose init() looks up the MXServer, reads its configuration and fetches the system
 * user info, keeping them in fields. cronAction and store do nothing, and load returns null. A
 * failure during the lookups is caught and logged only when error logging is enabled for the cron
 * task logger.
 */
package psdi.app.report;

import java.util.Properties;

import psdi.security.UserInfo;
import psdi.server.CronTask;
import psdi.server.MXServer;
import psdi.server.SimpleCronTask;

/**
 * Cron Task class for Actuate updates.
 * 
 */
public class ActuateUpdateCronTask extends SimpleCronTask {

	private static final String ACTUATE_ADMIN = "Administrator";

	private MXServer mxserver;
	private Properties mxServerConfig;
	private boolean initialized = false;

	private UserInfo userInfo = null;
	private String reportServer = null;
	private String rptAdminPassword = null;
	private String iServer = null;

	public ActuateUpdateCronTask() {
	}
	

	public String getName() {
		return "ActuateUpdateCronTask";
	}

	/**
	 * Initialisation which sets up the MXServer, its configuration and the
	 * system user info.
	 */
	public void init() {
		try {
			/******************************************************************
			 * Setup the MXServer.
			 *****************************************************************/
			mxserver = MXServer.getMXServer();
			mxServerConfig = mxserver.getConfig();

			userInfo = mxserver.getSystemUserInfo();

		} catch (Exception ex) {
			// The exception is caught and not rethrown, so init() never fails outward.
			if (getCronTaskLogger().isErrorEnabled()) {
				getCronTaskLogger().error(
						"ActuateUpdateCronTask failed to init().", ex);
			}
		}

		// Placed after the try block, so the flag becomes true whether or not the lookups
		// succeeded.
		initialized = true;
	}

	public void cronAction() {
	}

	protected void store() {
	}

	protected CronTask load() {
		return null;
	}
}
