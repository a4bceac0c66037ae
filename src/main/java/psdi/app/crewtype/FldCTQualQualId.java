/*
 * Field class for the qualification id on a crew qualification row, checked against QUALIFICATION
 * in the same organization. When the row has a position, validation and the lookup list both tie
 * the qualification to that position's craft and skill level, found through the owner's CTCRAFT
 * set. Without a position, only qualifications absent from qualcraftskill are listed. Action
 * defaults quantity to 1 for rows without a position and resets the QUALIFICATION relation so it
 * rereads for the new id.
 */
package psdi.app.crewtype;

import java.rmi.RemoteException;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValue;
import psdi.mbo.SqlFormat;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class FldCTQualQualId extends MAXTableDomain 
{

	public FldCTQualQualId(MboValue mbv) 
	{
		super(mbv);
		setRelationship("QUALIFICATION", "qualificationid = :qualificationid and orgid = :orgid");
	}

	public void action() throws MXException, RemoteException 
	{
		MboValue mboVal = getMboValue();
		Mbo mbo = mboVal.getMbo();
		// Quantity is editable only when there is no position, so the default of 1 is set only in
		// that case.
		if (mbo.isNull("position"))
		{
			mbo.setValue("quantity", 1, NOACCESSCHECK);
		}
		// Resetting drops the related qualification fetched for the previous id before the
		// inherited action runs.
		MboSetRemote parts = mbo.getMboSet("QUALIFICATION");
		parts.reset();
		super.action();
	}

	public void validate() throws MXException, RemoteException
	{
		super.validate();
		MboValue qualId = getMboValue();
		Mbo qual = qualId.getMbo();
		MboValue position = qual.getMboValue("position");
		// Without a position, only the base domain check applies.
		if (!position.isNull()){
			// get qualcraftskill
			MboSetRemote qualCrafSkills = qual.getMboSet("QUALCRAFTSKILL");
			qualCrafSkills.reset(); // read for the new qualificationid
			// A qualification with no QUALCRAFTSKILL rows is not tied to any craft and is
			// accepted; otherwise only its first row is compared with the position's craft and
			// skill level.
			if (!qualCrafSkills.isEmpty()){
				MboRemote qualCraft = qualCrafSkills.getMbo(0);
				Mbo owner = (Mbo) qual.getOwner();
				CTCraftSetRemote ctCrafts = (CTCraftSetRemote) owner.getMboSet("CTCRAFT");
				MboRemote ctCraft = ctCrafts.findByKeyValue("position",position.getString());
				if (ctCraft == null) {
					Object params[] = { position.getColumnTitle(),
							position.getCurrentValue().toString() };
					throw new MXApplicationException("system", "notvalid", params);
				}
				else{
					// craft and skill level of the qualification must match those of the position
					if (!(qualCraft.getString("craft").equals(ctCraft.getString("craft"))) || 
							!(qualCraft.getString("skilllevel").equals(ctCraft.getString("skilllevel")))){
						 Object params[] = {getMboValue("qualificationid").getColumnTitle(), getMboValue("qualificationid").getCurrentValue().toString()};
						 throw new MXApplicationException("system", "notvalid", params);
					}
				}
					
			}
		}
	} 
	
	public MboSetRemote getList()
	throws MXException, RemoteException {
		MboValue mboValue = getMboValue();
		Mbo qual = mboValue.getMbo();
		MboValue position = qual.getMboValue("position"); 
		// With no position, only qualifications tied to no craft are offered; one listed in
		// qualcraftskill for any craft is left out.
		if (position.isNull()){
			SqlFormat sqlf = new SqlFormat(qual.getUserInfo(), "qualificationid not in (select qualificationid from qualcraftskill)");
			return qual.getMboSet("$LOOKUPQUALIFICATION", "QUALIFICATION", sqlf.format());
		}
		else{
			Mbo owner = (Mbo) qual.getOwner();
			CTCraftSetRemote ctCrafts = (CTCraftSetRemote) owner.getMboSet("CTCRAFT");
			// The position must exist in the owner's CTCRAFT set, or a notvalid error is raised
			// instead of returning a list.
			MboRemote ctCraft = ctCrafts.findByKeyValue("position",position.getString());
			//search for qualificationids that are in qualcraftskill for this craft-skillevel combination
			// or are not in any qualcraftskill
			if (ctCraft == null) {
				Object params[] = { position.getColumnTitle(),
						position.getCurrentValue().toString() };
				throw new MXApplicationException("system", "notvalid", params);
			}
			SqlFormat sqlf = new SqlFormat(qual.getUserInfo(), "(qualificationid in (select qualificationid from QUALCRAFTSKILL where craft =:1 and skilllevel =:2)) or (qualificationid not in (select qualificationid from qualcraftskill))");
			// Binds the position's craft and skill level into placeholders 1 and 2 using
			// QUALCRAFTSKILL column types. The list then holds qualifications for that combination
			// plus those tied to no craft.
			sqlf.setObject(1, "QUALCRAFTSKILL", "CRAFT", ctCraft.getString("craft"));
			sqlf.setObject(2, "QUALCRAFTSKILL", "SKILLLEVEL", ctCraft.getString("skilllevel"));
			return qual.getMboSet("$QUALIFICATION", "QUALIFICATION", sqlf.format());
	}
		
	}
}
