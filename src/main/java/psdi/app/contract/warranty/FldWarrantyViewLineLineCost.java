/*
 * Field action that copies the edited numeric value into unitcost on the same record. When the
 * value is null it clears unitcost instead. Otherwise it also sets the owner's totalcost to the
 * sum of linecost over the record's set.
 */
package psdi.app.contract.warranty;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;
import psdi.util.MXException;

public class FldWarrantyViewLineLineCost extends MboValueAdapter
{
	public FldWarrantyViewLineLineCost(MboValue mbv)throws MXException
	{
		super(mbv);
	}
			
	public void action()  throws MXException, RemoteException 
	{
		 MboRemote leaseViewLine = getMboValue().getMbo();
		 if (getMboValue().isNull())
		 {
			leaseViewLine.setValueNull("unitcost",11L);
			// Returning here skips the totalcost update, so clearing the value leaves the owner's
			// total as it was.
			return;
		 }
				
		leaseViewLine.setValue("unitcost",getMboValue().getDouble(), 11L);
		MboRemote contractLineRemote = getMboValue().getMbo();
		Mbo leaseView = (Mbo)contractLineRemote.getOwner();
		// The sum covers every record in the set this record belongs to, so the owner's total
		// follows each edit.
		leaseView.setValue("totalcost",contractLineRemote.getThisMboSet().sum("linecost"), NOACCESSCHECK);
	}
}
