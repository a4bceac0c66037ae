/*
 * Field class for the position on a crew craft row. It accepts any value, and on change keeps the
 * owner's CTQUALIFICATION rows in step. Renaming a position renames matching qualifications,
 * setting a position undeletes qualifications, and clearing it deletes those tied to the old
 * position.
 */
package psdi.app.crewtype;

import java.rmi.RemoteException;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValue;
import psdi.util.MXException;
import psdi.util.MaxType;

public class FldCTCraftPosition extends MAXTableDomain 
{
	public FldCTCraftPosition(MboValue mbv) 
	{
		super(mbv);
	}

	public void action() throws MXException, RemoteException 
	{
		MboValue posVal = getMboValue();
		CTCraft pos = (CTCraft) posVal.getMbo();
		MboRemote ctCraftOwner = pos.getOwner();
		MaxType prevPos = posVal.getPreviousValue();
		// changing position
		if (!prevPos.isNull() && !posVal.isNull()){
			this.substitutePositions(prevPos.asString(), posVal.getString());
		}
		else if (!posVal.isNull())
			//undeleting all qualifications for the null position
			pos.undeleteAssociatedQuals();
		else
			//nulling the position, cascade delete
			pos.deleteAssociatedQuals(prevPos.asString());
		
	}

	// overrides the domain validation; any position value is accepted
	public void validate() throws MXException, RemoteException 
	{
	}

	/**
	 * Walks the owner's CTQUALIFICATION set by index and changes only rows whose position equals
	 * prevPosition exactly, with case counted.
	 */
	private void substitutePositions(String prevPosition, String position) throws MXException, RemoteException 
	{
		MboRemote owner = getMboValue().getMbo().getOwner();
		MboSetRemote quals = owner.getMboSet("CTQUALIFICATION");
		for (int i = 0; i < quals.count(); i++) 
		{
			MboRemote qual = quals.getMbo(i);
			if (prevPosition.equals(qual.getString("position")))
			{
				qual.setValue("position", position, 10L);
			}
		}
	}

}
