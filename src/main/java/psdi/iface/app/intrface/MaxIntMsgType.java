/*
 * Plain business object for an integration message type row, with no behaviour beyond the base
 * Mbo.
 */
package psdi.iface.app.intrface;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class MaxIntMsgType extends Mbo
{
	public MaxIntMsgType(MboSet mos) throws MXException,RemoteException
	{
		super(mos);
	}
	
}
