package psdi.iface.migexits;

import java.rmi.RemoteException;

import psdi.iface.mic.StructureData;
import psdi.util.MXException;

/**
 * The external exit of an interface for an external system: it maps the
 * external record (ER) of an inbound message to the integration record (IR)
 * the int point takes in, and back on the way out. This one passes the data
 * as they are; a subclass named in the interface's configuration
 * (MAXEXTIFACEIN.exitclass) does the mapping.
 */
public class ExternalExit
{
	private String ifaceName;
	private String intPointName;
	private String adapterType;
	private String extSystem;

	void setup(String ifaceName, String intPointName, String adapterType, String extSystem)
	{
		this.ifaceName = ifaceName;
		this.intPointName = intPointName;
		this.adapterType = adapterType;
		this.extSystem = extSystem;
	}

	/** The IR of an inbound message once mapDataIn has mapped its ER; by default that data. */
	public StructureData setDataIn(StructureData erData) throws MXException, RemoteException
	{
		return erData;
	}

	public StructureData mapDataIn(StructureData erData) throws MXException, RemoteException
	{
		return erData;
	}

	/** The ER of an outbound IR. */
	public StructureData mapDataOut(StructureData irData) throws MXException, RemoteException
	{
		return irData;
	}

	public String getIfaceName()
	{
		return ifaceName;
	}

	public String getIntPointName()
	{
		return intPointName;
	}

	/** The interface type of the message. */
	public String getAdapterType()
	{
		return adapterType;
	}

	public String getExtSystem()
	{
		return extSystem;
	}
}
