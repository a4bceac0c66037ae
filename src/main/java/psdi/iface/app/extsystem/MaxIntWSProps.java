package psdi.iface.app.extsystem;

import java.rmi.RemoteException;

import psdi.iface.mic.MicUtil;
import psdi.mbo.Mbo;
import psdi.mbo.MboSet;
import psdi.server.MXServer;
import psdi.util.MXException;
import psdi.util.MXSystemException;
import psdi.util.logging.MXLogger;

public class MaxIntWSProps extends Mbo {
	
	private static final MXLogger logger = MicUtil.INTEGRATIONLOGGER;
	
	/**
	 * MboConstructor
	 * 
	 * @param ms
	 *            Mbo set to which the new mbo belongs to
	 * @throws MXException
	 * @throws RemoteException
	 */
	public MaxIntWSProps(MboSet ms) throws MXException, RemoteException {
		super(ms);
	}

	/**
	 * init method
	 */
	public void init() throws MXException {
		super.init();
		// New rows skip this because add sets their flags. Existing rows lock whichever of value
		// and securevalue does not match ispropsecure.
		if(!toBeAdded()){
			try {
			if (getBoolean("ispropsecure")) {
				setFieldFlag("value", READONLY, true);
			} else {			
				setFieldFlag("securevalue", READONLY, true);					
			}
			
			} catch (RemoteException re) {
				logger.error(re.getMessage(), re);
				throw new MXSystemException("system", "remoteexception", re);
			}
		}
	}

	/**
	 * during add make ispropsecure by default false and disable securevalue
	 */
	public void add() throws MXException, RemoteException {
		// New properties start non-secure, so only the plain value can be edited.
		setValue("ispropsecure", false, 11L);
		setFieldFlag("securevalue", READONLY, true);
	}

	/**
	 * set changeby and changedate
	 */
	public void modify() throws MXException, RemoteException {
		this.setValue("changedate", MXServer.getMXServer().getDate(), 11L);
        this.setValue("changeby", this.getUserName(), 11L);
	}
}
