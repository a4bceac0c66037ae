/*
 * Domain field for choosing an integration adapter to install. Both its lookup list and its
 * validation read the adapter install configuration from the MIC service. A valid choice then
 * fills the record's MAXADPTINSTDET set with one row per install detail of that adapter, sorted by
 * version. Each row is marked installed or not, and its INSTALL flag is locked where installing is
 * not possible. Failures are logged and surface as MXException.
 */
package psdi.iface.app.common;

import java.rmi.RemoteException;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import psdi.iface.install.AdapterInstallDetailInfo;
import psdi.iface.install.AdapterInstallInfo;
import psdi.iface.mic.MaxIfaceType;
import psdi.iface.mic.MaxIfaceTypeInfo;
import psdi.iface.mic.MicService;
import psdi.iface.mic.MicUtil;
import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboRemote;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValue;
import psdi.server.MXServer;
import psdi.util.MXApplicationException;
import psdi.util.MXException;
import psdi.util.MXSystemException;

public class FldAdapterName extends MAXTableDomain {

	public FldAdapterName(MboValue mbv) throws MXException {
		super(mbv);
		// The 1=1 clause places no restriction on the lookup rows.
		this.setRelationship("MAXAVLINSADAPTER", "1=1");
		String[] t = { "adaptername" };
		String[] s = { "adaptername" };
		// Copies adaptername from the chosen lookup row into this field's attribute of the same
		// name.
		setLookupKeyMapInOrder(t, s);
	}

	@Override
	public boolean hasList() {
		return true;
	}

	@Override
	public void validate() throws MXException, RemoteException {
		MboValue value = getMboValue();
		if (value.isNull()) {
			return;
		}
		String adaptername = value.getString();
		Map adpList = this.getAdapterList();
		boolean found = false;

		// The name must match a configuration key exactly, including case; a null configuration
		// rejects every name.
		if (adpList != null && adpList.containsKey(adaptername)) {
			found = true;
			fillDetailsForAdapter(adaptername);
		}

		if (!found) {
			String[] params = { adaptername };
			throw new MXApplicationException("iface", "InvalidAdapter", params);
		}
	}

	private void fillDetailsForAdapter(String chosenAdapterName) throws MXException {
		try {
			MboSetRemote detailsSet = getMboValue().getMbo().getMboSet(
					"MAXADPTINSTDET");
			detailsSet.reset();
			MicService mic = (MicService) MXServer.getMXServer().lookup("MIC");
			Map installCfg = mic.getInstallAdapterCofig();

			if (installCfg == null) {
				return;
			}

			Iterator itr = installCfg.keySet().iterator();

			while (itr.hasNext()) {
				String adapterName = (String) itr.next();
				if (!(chosenAdapterName.equalsIgnoreCase(adapterName))) {
					continue;
				}
				boolean isAdapterInstalled = false;
				double patchVersion = 0;
				MaxIfaceTypeInfo typeInfo = MaxIfaceType.getMaxIfaceType()
						.getIfaceTypeInfo(adapterName);

				// The adapter counts as installed only when a type record exists and is not
				// user-defined. Its XML version is then the installed patch level; otherwise that
				// level stays 0.
				if (typeInfo != null) // If the adapter is installed
				{
					if (!typeInfo.isUserDefined()) // System defined
					{
						isAdapterInstalled = true;
						patchVersion = typeInfo.getXMLVersion();
					}
				}

				AdapterInstallInfo info = (AdapterInstallInfo) installCfg
						.get(adapterName);
				List adapterDetails = info.getAdapterDetailInfo();

				// Sorts the detail list in place by ascending install version, so rows appear
				// oldest first.
				Collections.sort(adapterDetails, new Comparator() {

					public int compare(Object o1, Object o2) {
						AdapterInstallDetailInfo det1 = (AdapterInstallDetailInfo) o1;
						AdapterInstallDetailInfo det2 = (AdapterInstallDetailInfo) o2;

						double det1V = det1.getInstallVersion();
						double det2V = det2.getInstallVersion();

						if (det1V > det2V) {
							return 1;
						} else if (det1V < det2V) {
							return -1;
						}

						return 0; // equal
					}
				});

				if (adapterDetails != null && adapterDetails.size() > 0) {
					int detailsSize = adapterDetails.size();
					for (int i = 0; i < detailsSize; i++) {
						AdapterInstallDetailInfo detailInfo = (AdapterInstallDetailInfo) adapterDetails
								.get(i);
						MboRemote detailsMbo = detailsSet.addAtEnd();
						String installType = detailInfo.getInstallType();

						// Most of these columns are flagged read-only by
						// MaxAdapterInstDetails.add, so each write passes NOACCESSCHECK.
						detailsMbo.setValue("INSTALLTYPE", detailInfo
								.getInstallType(), NOACCESSCHECK);
						detailsMbo.setValue("ADAPTERNAME", adapterName,
								NOACCESSCHECK);
						detailsMbo.setValue("CFGFILE", detailInfo
								.getInstallCfgFileName(),
								NOACCESSCHECK);

						// A base installation row shows whether the adapter is installed and
						// cannot be ticked again once it is.
						if (installType.equals("INSTALLATION")) {
							detailsMbo.setValue("ISINSTALLED",
									isAdapterInstalled, NOACCESSCHECK);

							// if it is already installed, the install checkbox
							// should be disabled.

							if (isAdapterInstalled) {
								detailsMbo
										.setFieldFlag("INSTALL",
												READONLY, true);
							}
						} else if (installType.equals("PATCH")) {
							double version = detailInfo.getInstallVersion();

							if (!isAdapterInstalled) {
								detailsMbo.setValue("ISINSTALLED", false,
										NOACCESSCHECK);
								detailsMbo.setFieldFlag("INSTALL",
										READONLY, true);
							} else {
								// A patch counts as installed when its version is at or below the
								// installed level. With level 2.0, patch 1.5 is shown as installed
								// and locked, while patch 2.5 stays open for selection. No patch
								// can be chosen before the adapter itself is installed.
								if (patchVersion >= version) // Already
																// installed.
								{
									detailsMbo.setValue("ISINSTALLED", true,
											NOACCESSCHECK);
									detailsMbo.setFieldFlag("INSTALL",
											READONLY, true);
								} else {
									detailsMbo.setValue("ISINSTALLED", false,
											NOACCESSCHECK);
								}

							}
						} else if (installType.equals("ADD-ON"))

						{
							// Add-ons are always shown as not installed and can be ticked only
							// once the adapter is installed.
							if (!isAdapterInstalled) {
								detailsMbo.setFieldFlag("INSTALL",
										READONLY, true);
							}

							detailsMbo.setValue("ISINSTALLED", false,
									NOACCESSCHECK);
						}

						// Zero or negative versions are shown as 0.
						double forDisplayVersion = detailInfo
								.getInstallVersion() <= 0 ? 0 : detailInfo
								.getInstallVersion();

						detailsMbo.setValue("VERSION", forDisplayVersion,
								NOACCESSCHECK);
						detailsMbo.setValue("DESCRIPTION", detailInfo
								.getInstallDescription(),
								NOACCESSCHECK);
					}

					// Leaves the set positioned on its first row.
					detailsSet.moveFirst();
				}
			}
		} catch (Exception re) {
			// Every failure is printed and logged. MXExceptions are rethrown unchanged, and
			// anything else is wrapped in a system exception.
			re.printStackTrace();
			MicUtil.INTEGRATIONLOGGER.error(re.getMessage(), re);
			if (re instanceof MXException) {
				throw (MXException) re;
			}
			throw new MXSystemException("system", "major", re);
		}
	}

	/**
	 * Builds the lookup list as a new MAXAVLINSADAPTER set with one row per configured adapter
	 * name. The set stays empty when the configuration is null.
	 */
	public MboSetRemote getList() throws MXException, RemoteException {
		MboServerInterface service = this.getMboValue().getMbo()
				.getMboServer();
		// If you just want to create blank mboset you should use this method,
		// not getmbosetremote
		MboSetRemote adapterSet = service.getMboSet("MAXAVLINSADAPTER", this
				.getMboValue().getMbo().getUserInfo());

		Map adpList = this.getAdapterList();

		if (adpList != null) {
			Iterator itr = adpList.keySet().iterator();
			while (itr.hasNext()) {

				String adapterName = (String) itr.next();
				MboRemote adapterMbo = adapterSet.add();
				adapterMbo.setValue("adaptername", adapterName,
						NOACCESSCHECK);
			}
		}

		return adapterSet;
	}

	protected Map getAdapterList() throws MXException {
		try {
			MicService mic = (MicService) MXServer.getMXServer().lookup("MIC");
			return mic.getInstallAdapterCofig();
		} catch (Exception ie) {
			MicUtil.INTEGRATIONLOGGER.error(ie.getMessage(), ie);
			if (ie instanceof MXException) {
				throw (MXException) ie;
			}
			throw new MXSystemException("system", "major", ie);
		}
	}

}
