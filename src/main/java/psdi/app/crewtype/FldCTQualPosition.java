/*
 * Field class for the position on a crew qualification row. Validation requires a matching
 * position in the owner's CTCRAFT set. On change, action clears the qualification and then toggles
 * quantity: editable without a position, cleared and read-only with one.
 */
package psdi.app.crewtype;

import java.rmi.RemoteException;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboValue;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class FldCTQualPosition extends
		MAXTableDomain {

	public FldCTQualPosition(MboValue mbv) {
		super(mbv);
		setRelationship("CTCRAFT", "position=:position and crewtypeid=:crewtypeid and orgid=:orgid");
	}

	public void action() throws MXException, RemoteException {
		MboValue mboVal = getMboValue();
		Mbo mbo = mboVal.getMbo();
		// A qualification chosen earlier may not fit the new position's craft and skill level, so
		// it is cleared first.
		mbo.setValueNull("qualificationid",
				NOACCESSCHECK);
		if (mboVal.isNull())
			mbo.setFieldFlag("quantity", READONLY, false);
		else {
			mbo.setValueNull("quantity", 11L);
			mbo.setFieldFlag("quantity", READONLY, true);
		}
	}

	public void validate() throws MXException, RemoteException {
		MboValue mboValue = getMboValue();
		Mbo mbo = mboValue.getMbo();
		// A null position passes. A non-null one must match a position in the owner's CTCRAFT set,
		// or a system notvalid error is thrown with the column title and value.
		if (!mboValue.isNull()) {
			Mbo owner = (Mbo) mboValue.getMbo().getOwner();
			CTCraftSetRemote ctCrafts = (CTCraftSetRemote) owner
					.getMboSet("CTCRAFT");
			MboRemote ctCraft = ctCrafts.findByKeyValue("position",
					mboValue.getString());
			if (ctCraft == null) {
				Object params[] = { mboValue.getColumnTitle(),
						mboValue.getCurrentValue().toString() };
				throw new MXApplicationException("system", "notvalid", params);
			}
		}
	}
}
