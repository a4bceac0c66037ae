/*
 * Field action that switches a property row between plain and secure storage: only one of value
 * and securevalue is editable, and the locked one is cleared.
 */
package psdi.iface.app.extsystem;

import java.rmi.RemoteException;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboRemote;
import psdi.mbo.MboValue;
import psdi.util.MXException;

public class FldIsPropSecure extends MAXTableDomain
{
	public FldIsPropSecure(MboValue mbo) throws MXException
	{
		super(mbo);
	}

	public void action() throws MXException, RemoteException
	{
		MboValue mbv = getMboValue();
		MboRemote mbo = mbv.getMbo();
		// Because the locked field is emptied, switching modes discards what was entered, e.g.
		// turning secure on empties value.
		if (mbv.getBoolean())
		{
			mbo.setFieldFlag("value", READONLY, true);
			mbo.setValueNull("value", 11L);
			mbo.setFieldFlag("securevalue", READONLY, false);
		}
		else
		{
			mbo.setFieldFlag("securevalue", READONLY, true);
			mbo.setValueNull("securevalue", 11L);
			mbo.setFieldFlag("value", READONLY, false);
		}
	}
}
