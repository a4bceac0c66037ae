/*
 * Base class for outbound upgrade processing: after the standard additional data is added, it
 * stamps UTRANSTYPE derived from the record name and message action.
 */
package psdi.iface.mx5x.common;

import java.rmi.RemoteException;

import psdi.iface.mic.MicSetOut;
import psdi.iface.mic.StructureData;
import psdi.mbo.MboRemote;
import psdi.util.MXException;

public class MicSetOutUpgrade extends MicSetOut
{
	public MicSetOutUpgrade() throws MXException, RemoteException
  	{
  	}

	public void setAdditionalData(MboRemote mbo, StructureData struc) throws MXException, RemoteException
	{
		super.setAdditionalData(mbo,struc);
		// set the mif utranstype
		UpgradeUtil.setUtranstype(mbo,struc);
	}
}
