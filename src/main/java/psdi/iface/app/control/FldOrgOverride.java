/*
 * Field action that keeps the organization-override and site-override flags from both being set,
 * and controls whether usesystemvalue can be edited.
 */
package psdi.iface.app.control;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;
import psdi.util.MXException;

public class FldOrgOverride extends MboValueAdapter
{
	public FldOrgOverride(MboValue mbv) throws MXException
	{
		super(mbv);
	}

	public void action() throws MXException, RemoteException
	{
		MboValue mbv = getMboValue();
		MboRemote mbo = mbv.getMbo();
		// Turning this flag on clears the site override and unlocks usesystemvalue.
		if (mbv.getBoolean())
		{
			mbo.setValue("siteoverride", false, 11L);
			mbo.setFieldFlag("usesystemvalue", READONLY, false);
		}
		else
		{
			// Turning it off forces usesystemvalue back to true and locks it, but only when the
			// site override is also off.
			if (!mbo.getBoolean("siteoverride"))
			{
				mbo.setValue("usesystemvalue", true, NOACCESSCHECK);
				mbo.setFieldFlag("usesystemvalue", READONLY, true);
			}
		}
		
	}
}
