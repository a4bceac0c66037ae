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
		if (mbv.getBoolean())
		{
			mbo.setFieldFlag("value", 7L, true);
			mbo.setValueNull("value", 11L);
			mbo.setFieldFlag("securevalue", 7L, false);
		}
		else
		{
			mbo.setFieldFlag("securevalue", 7L, true);
			mbo.setValueNull("securevalue", 11L);
			mbo.setFieldFlag("value", 7L, false);
		}
	}
}
