/*
 * Field action on an external system's interface type that rebuilds its control rows whenever the
 * type changes. It empties the four control child sets, then reads each MAXIFACECONTROL row
 * defined for the new type and adds a row to the child set chosen by that control's controltype.
 */
package psdi.iface.app.extsystem;

import java.rmi.RemoteException;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValue;
import psdi.mbo.SqlFormat;
import psdi.security.UserInfo;
import psdi.txn.MXTransaction;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class FldMaxExtSystemType extends MAXTableDomain
{
	public FldMaxExtSystemType(MboValue mbo) throws MXException
	{
		super(mbo);
		this.setRelationship("MAXIFACETYPE","ifacetype=:ifacetype");
	}

	public void action() throws MXException, RemoteException
	{
		MXTransaction tx = getMboSet().getMXTransaction();
		// Skipped when the transaction carries the INTEGRATION flag, so changes arriving that way
		// keep their existing control rows.
		if (tx.getBoolean("INTEGRATION")) 
		{
			return;
		}
		MboValue mbv = getMboValue();
		if (mbv.isNull())
		{
			return;
		}
		// Re-entering the same type does nothing.
		if (mbv.getString().equals(mbv.getPreviousValue().asString()))
		{
			return;
		}
		Mbo mbo = getMboValue().getMbo();
		UserInfo ui = mbo.getUserInfo();
		// Each child set is emptied before anything is added, so no control from the old type
		// survives.
		mbo.getMboSet("MAXCONTROLVALUE").deleteAndRemoveAll();
		mbo.getMboSet("MAXCONTROLVALUE").deleteAll(11L);
		mbo.getMboSet("MAXCONTROLBOOLEAN").deleteAndRemoveAll();
		mbo.getMboSet("MAXCONTROLBOOLEAN").deleteAll(11L);
		mbo.getMboSet("MAXCONTROLLIST").deleteAndRemoveAll();
		mbo.getMboSet("MAXCONTROLLIST").deleteAll(11L);
		mbo.getMboSet("MAXCONTROLXREF").deleteAndRemoveAll();
		mbo.getMboSet("MAXCONTROLXREF").deleteAll(11L);
		
		MboServerInterface ms = mbo.getMboServer();
		MboSetRemote ifaceControlSet = ms.getMboSet("MAXIFACECONTROL", ui);
		try {
		// The type is bound as a typed parameter for MAXIFACECONTROL.IFACETYPE rather than pasted
		// into the where clause.
		SqlFormat sqf = new SqlFormat(ui,"ifacetype = :1");
		sqf.setObject(1,"MAXIFACECONTROL", "IFACETYPE", mbo.getString("ifacetype"));
		ifaceControlSet.setWhere(sqf.format());
		
		MboRemote ifaceControl = null;
		MboRemote maxExtSysControl = null;
		String cname = null;
		String type = null;
		String relation = null;
		while ((ifaceControl = ifaceControlSet.moveNext()) != null)
		{
			cname = ifaceControl.getString("ifacecontrol");
			type = ifaceControl.getString("controltype");
			// Each controltype maps to one child relationship, e.g. BOOLEAN goes to
			// MAXCONTROLBOOLEAN; any other type throws invalid_controltype.
			if (type.equals("VALUE"))
			{
				relation = "MAXCONTROLVALUE";
			}
			else if (type.equals("BOOLEAN"))
			{
				relation = "MAXCONTROLBOOLEAN";
			}
			else if (type.equals("LIST"))
			{
				relation = "MAXCONTROLLIST";
			}
			else if (type.equals("CROSSREFERENCE"))
			{
				relation = "MAXCONTROLXREF";
			}
			else
			{
				throw new MXApplicationException("iface", "invalid_controltype", new String[] { type });
			}
			// Only the control name and type are copied into the new child row.
			maxExtSysControl = mbo.getMboSet(relation).add();
			maxExtSysControl.setValue("ifacecontrol", cname, NOACCESSCHECK);
			maxExtSysControl.setValue("controltype", type, NOACCESSCHECK);
		}
		} finally {
			// The control set is closed even when an invalid type throws.
			ifaceControlSet.close();
		}
	}
}
