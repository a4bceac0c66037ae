package psdi.iface.app.common;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import psdi.iface.mic.MaxIfaceType;
import psdi.iface.mic.MaxIfaceTypeInfo;
import psdi.iface.mic.MicService;
import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.mbo.NonPersistentMboSet;
import psdi.server.MXServer;
import psdi.util.MXException;

/**
 * Set behind the adapter install dialog; execute loads the system data for the row the user
 * checked.
 */
public class MaxAdapterInstSet extends NonPersistentMboSet {

	public MaxAdapterInstSet(MboServerInterface ms) throws MXException,
			RemoteException {
		super(ms);
	}

	/**
	 * Returns a MaxAdapterInst for this set.
	 * 
	 * @see psdi.mbo.MboSet#getMboInstance(psdi.mbo.MboSet)
	 */
	protected Mbo getMboInstance(MboSet ms) throws MXException,
			RemoteException {
		return new MaxAdapterInst(ms);
	}

	/**
	 * Loads the system data of the first detail row marked for install.
	 */
	public void execute() throws MXException, RemoteException {
		String toBeInstalledAdapter = this.getString("adaptername");

		// Without an adapter name there is nothing to install.
		if (this.isNull("adaptername")) {
			return;
		}

		MboSetRemote detSet = this.getMbo().getMboSet("MAXADPTINSTDET");
		int i = 0;
		double patchVersion = 0;
		double requestedPatchVersion = -1;
		boolean isAdapterInstalled = false;
		MaxIfaceTypeInfo typeInfo = MaxIfaceType.getMaxIfaceType()
				.getIfaceTypeInfo(toBeInstalledAdapter);

		if (typeInfo != null) // If the adapter is installed
		{
			if (!typeInfo.isUserDefined()) // System defined
			{
				isAdapterInstalled = true;
				patchVersion = typeInfo.getXMLVersion();
			}
		}

		MboRemote detMboRemote = detSet.getMbo(i);
		List toBeInstalledPatches = new ArrayList();

		// Only the first row with INSTALL checked is acted on, because the loop breaks after it.
		while (detMboRemote != null) // Get first mbo selected.
		{
			String installType = detMboRemote.getString("installtype");

			// if the adapter is installed and this row is a patch.
			if (isAdapterInstalled && installType.equals("PATCH"))
			{
				double pVersion = detMboRemote.getDouble("version");

				// Collects the patches newer than the installed level, up to and including the
				// checked row. Rows are sorted by version, so these are the pending patches in
				// order.
				if (pVersion > patchVersion) {
					toBeInstalledPatches.add(detMboRemote);
				}
			}

			final boolean toBeInstalled = detMboRemote.getBoolean("INSTALL");

			// find the one to be installed.
			if (toBeInstalled) {
				// if the adapter is installed and requested one is patch.
				if (isAdapterInstalled && installType.equals("PATCH")) {
					requestedPatchVersion = detMboRemote.getDouble("version");

					// NOW loop through all the pending patches and execute the
					// data file associated.

					for (int j = 0; j < toBeInstalledPatches.size(); j++) {
						MboRemote patchMbo = (MboRemote) toBeInstalledPatches
								.get(j);
						String cfgFile = patchMbo.getString("cfgfile");
						((MicService) MXServer.getMXServer().lookup("MIC"))
								.loadSystemData(toBeInstalledAdapter, cfgFile,
										"1", true);
					}

				} else {

					// Installations, add-ons and patches for an adapter that is not installed load
					// only this row's file.
					String cfgFile = detMboRemote.getString("cfgfile");

					((MicService) MXServer.getMXServer().lookup("MIC"))
							.loadSystemData(toBeInstalledAdapter, cfgFile, "1",
									true);
				}
				break;
			}

			detMboRemote = detSet.getMbo(++i);

		}

	}

}
