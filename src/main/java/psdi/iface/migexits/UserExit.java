package psdi.iface.migexits;

import java.rmi.RemoteException;

import psdi.iface.mic.StructureData;
import psdi.util.MXException;

/**
 * The user exit of an interface for an external system
 * (MAXEXTIFACEIN.userexitclass): a customer's change of the data on the way
 * in, before the external exit (the ER) and after it (the IR, with the ER at
 * hand), and on the way out. This one changes nothing.
 */
public class UserExit
{
	private String extSystem;

	void setExtSystem(String extSystem)
	{
		this.extSystem = extSystem;
	}

	/** The ER before the external exit maps it. */
	public StructureData setUserValueIn(StructureData erData) throws MXException, RemoteException
	{
		return erData;
	}

	/** The IR the external exit made of the ER. */
	public StructureData setUserValueIn(StructureData irData, StructureData erData) throws MXException, RemoteException
	{
		return irData;
	}

	/** An outbound IR before the external exit maps it. */
	public StructureData setUserValueOut(StructureData irData) throws MXException, RemoteException
	{
		return irData;
	}

	/** The ER the external exit made of an outbound IR. */
	public StructureData setUserValueOut(StructureData irData, StructureData erData) throws MXException, RemoteException
	{
		return erData;
	}

	public String getExtSystem()
	{
		return extSystem;
	}
}
