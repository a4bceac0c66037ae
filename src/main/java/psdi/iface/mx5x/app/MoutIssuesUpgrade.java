package psdi.iface.mx5x.app;

import java.rmi.RemoteException;

import psdi.iface.app.isu.MoutISUProcess;
import psdi.iface.mic.MicUtil;
import psdi.iface.mic.StructureData;
import psdi.iface.mx5x.common.UpgradeUtil;
import psdi.mbo.MboRemote;
import psdi.util.MXException;

/**
 * The Class MoutIssuesUpgrade.
 */
public class MoutIssuesUpgrade extends MoutISUProcess {

	/**
	 * Instantiates a new mout issues upgrade.
	 * 
	 * @throws psdi.util.MXException
	 *             the mX exception
	 * @throws java.rmi.RemoteException
	 *             the remote exception
	 */
	public MoutIssuesUpgrade() throws MXException, RemoteException {
	}

	/**
	 * Sets the additional data.
	 * 
	 * @param mbo
	 *            the mbo
	 * @param struc
	 *            the struc
	 * @throws psdi.util.MXException
	 *             the mX exception
	 * @throws java.rmi.RemoteException
	 *             the remote exception
	 */
	@Override
	public void setAdditionalData(MboRemote mbo, StructureData struc)
			throws MXException, RemoteException {

		// The parent's data goes in first. ORGID is read back from the structure below, so it must
		// already be set when the currency lookup runs.
		super.setAdditionalData(mbo, struc);

		// Only MATUSETRANS rows get the transaction type and the second base currency. Any other
		// object leaves with just the parent's data.
		if (mbo.getName().equals("MATUSETRANS")) {
			UpgradeUtil.setUtranstype(mbo, struc);

			struc.setCurrentData(
					"CURRENCYCODE2",
					MicUtil.getBaseCurrency("BASECURRENCY2", mbo.getUserInfo(),
							struc.getCurrentData("ORGID")));
		}

	}

}
