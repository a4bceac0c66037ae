/*
 * Field class for an outbound integration point name, checked and listed against MAXIFACEOUT rows.
 * Both validation and the lookup list filter by the record's ifacename and by its owner's
 * ifacetype, so the record needs an owner.
 */
package psdi.iface.app.extsystem;

import java.rmi.RemoteException;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValue;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class FldExtSysOutIntPointName  extends MAXTableDomain
{
	
	public FldExtSysOutIntPointName(MboValue mbv) throws MXException
	{
		super(mbv);
		setRelationship("MAXIFACEOUT", null);
		// A lookup selection copies intpointname back into this field.
		setLookupKeyMapInOrder(new String[]{getMboValue().getName()}, new String[]{"intpointname"});
	}
	
	public void validate() throws MXException, RemoteException
	{
		MboValue mbv = getMboValue();
		// A null value is accepted without any lookup.
		if(mbv.isNull())
		{
			return;
		}
		MboServerInterface ms = getMboValue().getMbo().getMboServer();
		MboSetRemote ifaceout = ms.getMboSet("MAXIFACEOUT", getMboValue().getMbo().getUserInfo());
		try {
		// Exact matching keeps the values from being treated as partial patterns.
		ifaceout.setQbeExactMatch(true);
		ifaceout.setQbe("ifacename", getMboValue("ifacename").getString());
		ifaceout.setQbe("ifacetype", getMboValue().getMbo().getOwner().getString("ifacetype"));
		ifaceout.setQbe("intpointname", mbv.getString());
		ifaceout.reset();
		// No row for this interface, type and name means the point is invalid, e.g. a name that
		// exists only for another interface still fails.
		if (ifaceout.isEmpty()) {
			throw new MXApplicationException("iface", "InvalidIntpoint", new String[] { mbv.getString() });
		}
		} finally {
			// The set is closed whether or not validation throws.
			ifaceout.close();
		}
	}
	
	public MboSetRemote getList() throws MXException, RemoteException {
		MboServerInterface ms = getMboValue().getMbo().getMboServer();
		MboSetRemote ifaceout = ms.getMboSet("MAXIFACEOUT", getMboValue().getMbo().getUserInfo());
		// Unlike validate, no intpointname filter is set, so every point of this interface and
		// type is listed; the set is left open because the caller receives it.
		ifaceout.setQbeExactMatch(true);
		ifaceout.setQbe("ifacename", getMboValue("ifacename").getString());
		ifaceout.setQbe("ifacetype", getMboValue().getMbo().getOwner().getString("ifacetype"));
		ifaceout.reset();
		ifaceout.moveFirst();
		return ifaceout;
	}
	
}
