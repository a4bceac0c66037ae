/*
 * Set for integration message types that builds a MaxIntMsgType for each row and otherwise keeps
 * the base MboSet behaviour.
 */
package psdi.iface.app.intrface;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class MaxIntMsgTypeSet extends MboSet
{

	public MaxIntMsgTypeSet(MboServerInterface ms) throws MXException,RemoteException
	{
		super(ms);
	}

	protected Mbo getMboInstance(MboSet ms) throws MXException,RemoteException
	{
		return new MaxIntMsgType(ms);
	}
}
