/*
 * Counterpart of the organization-override action: this flag and orgoverride are never both left
 * set, and usesystemvalue stays editable while either one is on.
 */
package psdi.iface.app.control;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;
import psdi.util.MXException;

public class FldSiteOverride extends MboValueAdapter
{
	public FldSiteOverride(MboValue mbv) throws MXException
	{
		super(mbv);
	}

	public void action() throws MXException, RemoteException
	{
		MboValue mbv = getMboValue();
		MboRemote mbo = mbv.getMbo();
		// Turning this flag on clears the organization override and unlocks usesystemvalue.
		if (mbv.getBoolean())
		{
			mbo.setValue("orgoverride", false, 11L);
			mbo.setFieldFlag("usesystemvalue", READONLY, false);
		}
		else
		{
			// Turning it off resets and locks usesystemvalue only if orgoverride is off too.
			if (!mbo.getBoolean("orgoverride"))
			{
				mbo.setValue("usesystemvalue", true, NOACCESSCHECK);
				mbo.setFieldFlag("usesystemvalue", READONLY, true);
			}
		}
		
	}
}
