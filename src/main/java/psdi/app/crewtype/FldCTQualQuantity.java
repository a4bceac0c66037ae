/*
 * Field class for a crew qualification's quantity. The value must be at least 1 and at most the
 * number of crew crafts on the owner that are not marked deleted.
 */
package psdi.app.crewtype;

import java.rmi.RemoteException;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValue;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class FldCTQualQuantity extends MAXTableDomain 
{

	public FldCTQualQuantity(MboValue mbv) 
	{
		super(mbv);
	}

	public void validate() throws MXException, RemoteException 
	{
		MboValue mboValue = getMboValue();
		int quantity = mboValue.getInt();
		if (quantity < 1) 
		{
			Object params[] = { mboValue.getColumnTitle(), mboValue.getCurrentValue().toString() };
			throw new MXApplicationException("system", "notvalid", params);
		}
		MboRemote owner = mboValue.getMbo().getOwner();
		MboSetRemote ctCrafts = owner.getMboSet("CTCRAFT");
		// NOTDELETED leaves rows marked for deletion out of the count; with three crafts, one of
		// them deleted, a quantity of 3 fails with crewtype exceedcrew.
		if (quantity > ctCrafts.count(NOTDELETED))
		{
			Object params[] = { mboValue.getColumnTitle(), mboValue.getCurrentValue().toString() };
			throw new MXApplicationException("crewtype", "exceedcrew", params);
		}
	}
}
