package psdi.iface.mx5x.app;

import java.rmi.RemoteException;

import psdi.app.currency.CurrencyServiceRemote;
import psdi.iface.app.rcv.MoutRCVProcess;
import psdi.iface.mic.StructureData;
import psdi.iface.mx5x.common.UpgradeUtil;
import psdi.mbo.MboRemote;
import psdi.server.MXServer;
import psdi.util.MXException;

/**
 * The Class MoutRCVUpgrade.
 */
public class MoutRCVUpgrade extends MoutRCVProcess {

	/**
	 * Instantiates a new mout rcv upgrade.
	 * 
	 * @throws psdi.util.MXException
	 *             the mX exception
	 * @throws java.rmi.RemoteException
	 *             the remote exception
	 */
	public MoutRCVUpgrade() throws MXException, RemoteException {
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
		super.setAdditionalData(mbo, struc);

		// Every object handled here gets the transaction type, with no check on its name.
		UpgradeUtil.setUtranstype(mbo, struc);

		// The second base currency comes from the currency service. It is keyed by the mbo's own
		// orgid and this process's user info, not by the structure's ORGID.
		CurrencyServiceRemote currService = (CurrencyServiceRemote) MXServer
				.getMXServer().lookup("CURRENCY");
		struc.setCurrentData(
				"CURRENCYCODE2",
				currService.getBaseCurrency2(mbo.getString("orgid"),
						getUserInfo()));
		// Upper-casing the name makes this match regardless of case. QUANTITY is replaced by the
		// receipt quantity as a string.
		if (mbo.getName().toUpperCase().equals("MATRECTRANS")) {
			struc.setCurrentData("QUANTITY", mbo.getString("receiptquantity"));
		}
		// IFACENAME is written last, so it holds this object's name even if the parent set it
		// earlier.
		struc.setCurrentData("IFACENAME", mbo.getName());

	}

}
