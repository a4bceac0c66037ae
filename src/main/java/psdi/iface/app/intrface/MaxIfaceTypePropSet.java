/*
 * Set for interface type properties whose only job is to build a MaxIfaceTypeProp for each row it
 * loads or adds.
 */
package psdi.iface.app.intrface;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class MaxIfaceTypePropSet extends MboSet
{

	public MaxIfaceTypePropSet(MboServerInterface ms) throws MXException,RemoteException
	{
		super(ms);
	}

	protected Mbo getMboInstance(MboSet ms) throws MXException,RemoteException
	{
		return new MaxIfaceTypeProp(ms);
	}
}
