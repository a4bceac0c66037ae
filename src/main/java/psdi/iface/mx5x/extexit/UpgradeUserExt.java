package psdi.iface.mx5x.extexit;

import java.rmi.RemoteException;

import psdi.iface.mic.StructureData;
import psdi.iface.migexits.UserExit;
import psdi.util.MXException;

/**
 * User exit that forwards each StructureData method to its variant taking the external system name;
 * those variants do nothing unless overridden.
 *
 */
public class UpgradeUserExt extends UserExit {

	/* (non-Javadoc)
	 * @see psdi.iface.migexits.UserExit#setUserValueOut(psdi.iface.mic.StructureData, psdi.iface.mic.StructureData)
	 */
	public StructureData setUserValueOut(StructureData irData, StructureData erData) throws MXException, RemoteException {
		// The variant changes erData in place, so the same instance is returned.
		setUserValueOut(getExtSystem(), irData, erData);
		return erData;
	}

	/* (non-Javadoc)
	 * @see psdi.iface.migexits.UserExit#setUserValueOut(psdi.iface.mic.StructureData)
	 */
	public StructureData setUserValueOut(StructureData irData) throws MXException, RemoteException {
		// Returns the instance passed in, after any override has changed it.
		setUserValueOut(getExtSystem(), irData);
		return irData;
	}

	/* (non-Javadoc)
	 * @see psdi.iface.migexits.UserExit#setUserValueIn(psdi.iface.mic.StructureData)
	 */
	public StructureData setUserValueIn(StructureData erData) throws MXException, RemoteException {
		// erData is passed where the variant names its parameter irData.
		setUserValueIn(getExtSystem(), erData);
		return erData;
	}

	/* (non-Javadoc)
	 * @see psdi.iface.migexits.UserExit#setUserValueIn(psdi.iface.mic.StructureData, psdi.iface.mic.StructureData)
	 */
	public StructureData setUserValueIn(StructureData irData, StructureData erData) throws MXException, RemoteException {
		// The order is swapped to match the variant's (extSystem, erData, irData) parameters;
		// irData is returned.
		setUserValueIn(getExtSystem(), erData, irData);
		return irData;
	}

	/* (non-Javadoc)
	 * @see psdi.iface.migexits.UserExit#setUserValueOut(java.lang.String, psdi.iface.mic.StructureData, psdi.iface.mic.StructureData)
	 */
	public void setUserValueOut(String extSystem, StructureData irData, StructureData erData) throws MXException, RemoteException {
	}

	/* (non-Javadoc)
	 * @see psdi.iface.migexits.UserExit#setUserValueOut(java.lang.String, psdi.iface.mic.StructureData)
	 */
	public void setUserValueOut(String extSystem, StructureData irData) throws MXException, RemoteException {
	}

	/* (non-Javadoc)
	 * @see psdi.iface.migexits.UserExit#setUserValueIn(java.lang.String, psdi.iface.mic.StructureData)
	 */
	public void setUserValueIn(String extSystem, StructureData irData) throws MXException, RemoteException {
		
	}

	/* (non-Javadoc)
	 * @see psdi.iface.migexits.UserExit#setUserValueIn(java.lang.String, psdi.iface.mic.StructureData, psdi.iface.mic.StructureData)
	 */
	public void setUserValueIn(String extSystem, StructureData erData, StructureData irData) throws MXException, RemoteException {
	}

}
