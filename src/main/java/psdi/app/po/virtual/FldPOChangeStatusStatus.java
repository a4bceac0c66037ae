package psdi.app.po.virtual;

import java.rmi.RemoteException;

import psdi.app.common.FldChangeStatus;
import psdi.app.po.PO;
import psdi.app.po.PORemote;
import psdi.mbo.MboRemote;
import psdi.mbo.MboValue;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

/**
 * This class is domain for Change Status field 
 * 
 * @see FldChangeStatus
 */
public class FldPOChangeStatusStatus extends FldChangeStatus
{
	/**
	 * Field constructor for FldPOChangeStatusStatus domain.
	 *
	 * @param mbv is the ChangeStatus Mbo value field
	 */
	public FldPOChangeStatusStatus( MboValue mbv )
		throws MXException, RemoteException
	{
		super(mbv);
	}

	/**
	 * When the selected status is CLOSE and the owner PO's receipts are not
	 * complete, adds a warning to the change status set.
	 * @exception MXException if the base validation fails
	 * @exception RemoteException if the base validation fails
	 */
	public void validate() throws MXException, RemoteException
	{
		// get the change status object
		POChangeStatus mboRemote = (POChangeStatus)getMboValue().getMbo();

		// Records flagged fromResult are not checked.
		if (mboRemote.fromResult) return;

		String currentValue = getMboValue().getString();
		// An empty status has nothing to check and is never passed to the translator.
		if (currentValue.equals(""))
			return;

		// The status is compared by internal value, so any synonym of CLOSE triggers the check.
		String maxStatus = getTranslator().toInternalString("POSTATUS", currentValue);
		if (!(maxStatus.equalsIgnoreCase("CLOSE")))
			return;

		// get the owner po
		MboRemote owner = mboRemote.getOwner();

		// make sure we actually have a owner !!
		if (owner == null || !(owner instanceof PORemote)) return;

		String receipts = ((PO)owner).getTranslator().toInternalString("RECEIPTS", owner.getString("receipts"));
		// Incomplete receipts only add a warning to the set, so validation still passes and CLOSE
		// can be chosen.
		if (!(receipts.equalsIgnoreCase("COMPLETE")))
			((POChangeStatusSet)mboRemote.getThisMboSet()).addWarning(new MXApplicationException("po", "closeNoReceivedPO"));
	}
}
