package psdi.iface.mic;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.util.MXException;

/**
 * contains methods for handling interfaces that deal with structure data
 */
public interface StructureInterface
{
	/**
	 * caches data that may be needed for mbo search and such
	 * @param parent
	 * @param data
	 * @throws MXException
	 * @throws RemoteException
	 */
	public void setAdditionalData(MboRemote parent, StructureData data) throws MXException, RemoteException;
	
	/**
	 * performs business rule checking of the structure data before it is loaded onto maximo
	 * @param parent
	 * @param data
	 * @return
	 * @throws MXException
	 * @throws RemoteException
	 */
	public int checkBusinessRules(MboRemote parent, StructureData data) throws MXException, RemoteException;

}
