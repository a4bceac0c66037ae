package psdi.iface.app.extsystem;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.util.ArrayList;

import psdi.iface.mic.MicServiceRemote;
import psdi.iface.mic.MicUtil;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.mbo.NonPersistentMbo;
import psdi.server.AppService;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

/**
 * Non persistent properties used to create interface tables for the
 * selected records of the owner's MAXIFACETBDATA set.
 * 
 */
public class MaxIfaceTbProps extends NonPersistentMbo implements MaxIfaceTbPropsRemote {
	/**
	 * Constructor
	 * 
	 * @param ms
	 *            Mbo set that the Mbo belongs to
	 * @throws MXException
	 * @throws RemoteException
	 */
	public MaxIfaceTbProps(MboSet ms) throws MXException, RemoteException {
		super(ms);
	}

	/**
	 * Init structure props
	 */
	public void init() throws MXException {
		try {
			super.init();
			// Connection details are read only until enabled.
			setFieldFlag("itbexistance", READONLY,
					true);
			setFieldFlag("driver", READONLY, true);
			setFieldFlag("url", READONLY, true);
			setFieldFlag("username", READONLY, true);
			setFieldFlag("password", READONLY, true);
		} catch (Exception e) {
			MicUtil.INTEGRATIONLOGGER.error(e.getMessage(), e);
			throw new MXApplicationException("iface",
					"cannot_initialise_structure");
		}
	}

	/**
	 * action method for Create Table action.
	 * 
	 */
	public void createTable() throws MXException, RemoteException {
		try {
			MboSetRemote maxIntObjMboSet = getOwner()
					.getMboSet("MAXIFACETBDATA");
			String endPointName = getString("endpointname");
			MicUtil.INTEGRATIONLOGGER.info("***************endPointName:"
					+ endPointName);
			MboRemote maxIntObjMbo = null;
			ArrayList chosenIntTabs = new ArrayList();
			Connection cConn = null;
			int row = 0;
			int intObjCount = 0;
			// Walks the owner's set by index until getMbo returns null. Only selected rows add
			// their ifacetbname, in set order, and afterwards row holds the total row count.
			while ((maxIntObjMbo = maxIntObjMboSet.getMbo(row)) != null) {
				if (maxIntObjMbo.isSelected()) {
					String ifaceTbName = maxIntObjMbo.getString("ifacetbname");
					chosenIntTabs.add(ifaceTbName);
					intObjCount++;
				}
				row++;
			}
			MicUtil.INTEGRATIONLOGGER
					.info("********** totalObjCount is:" + row);
			MicUtil.INTEGRATIONLOGGER.info("********** intObjCount is:"
					+ intObjCount);
			// With no row selected, the service is never called and the action returns quietly.
			if (intObjCount > 0) {
				boolean backupTable = this.getBoolean("backuptable");
				boolean remoteDatabase = this.getBoolean("isremote"); //Returns value of setting remote database check box
				String driver = null;
				String url = null;
				String username = null;
				String password = null;
				// Connection fields stay null unless the remote box is checked, so a local
				// database gets nulls.
				if (remoteDatabase) { //Checks for if the remote database check box is selected
					driver = this.getString("driver");
					url = this.getString("url");
					username = this.getString("username");
					password = this.getString("password");
				}
				MicServiceRemote service = (MicServiceRemote) ((AppService) getMboServer())
						.getMXServer().lookup("MIC");
				String errorMsg = service.createInterfaceTable(getUserInfo(), chosenIntTabs, remoteDatabase, driver, url, username, password, backupTable);
				// A non-null message from the service means creation failed, and it becomes the
				// argument of inttbcreationerr.
				if (errorMsg != null) {
					System.out.println(errorMsg);
					throw new MXApplicationException("iface",
							"inttbcreationerr", new Object[] { errorMsg });
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// MXExceptions, including the one raised above, pass through unchanged. Anything else
			// is wrapped in inttbcreationerr.
			if (e instanceof MXException) {
				throw (MXException) e;
			}
			throw new MXApplicationException("iface", "inttbcreationerr", new Object[] { e.getMessage() }, e);
		}
	}
}
