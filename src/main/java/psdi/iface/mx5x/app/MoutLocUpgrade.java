package psdi.iface.mx5x.app;

import java.rmi.RemoteException;

import psdi.iface.app.location.MoutLocProcess;
import psdi.iface.mic.StructureData;
import psdi.iface.mx5x.common.UpgradeUtil;
import psdi.mbo.MboRemote;
import psdi.util.MXException;

/**
 * The Class MoutLocUpgrade.
 */
public class MoutLocUpgrade extends MoutLocProcess {

	/**
	 * Instantiates a new mout loc upgrade.
	 * 
	 * @throws psdi.util.MXException
	 *             the mX exception
	 * @throws java.rmi.RemoteException
	 *             the remote exception
	 */
	public MoutLocUpgrade() throws MXException, RemoteException {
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
	public void setAdditionalData(final MboRemote mbo, final StructureData struc)
			throws MXException, RemoteException {
		// The parent's data comes first. Only LOCATIONS rows then get the transaction type, and
		// any other object is left as the parent built it.
		super.setAdditionalData(mbo, struc);
		if (mbo.getName().equals("LOCATIONS")) {
			UpgradeUtil.setUtranstype(mbo, struc);
		}
	}

}
