package psdi.iface.mx5x.common;

import java.rmi.RemoteException;

import psdi.iface.mic.MicSetIn;
import psdi.util.MXException;

public class MicSetInUpgrade extends MicSetIn
{
	public MicSetInUpgrade() throws MXException, RemoteException
  	{
  	}
	
	/**
	 * The action is derived from the utranstype before the parent's checks run, so those checks
	 * see the derived action. The method returns 1 whatever the parent decides.
	 */
	public int checkBusinessRules() throws MXException, RemoteException
	{
		// derive the mif action from the utranstype
		UpgradeUtil.convertUtranstypeToAction(struc);
		
		actionInd = struc.getAction();

		// a missing action is passed on as an empty string
		if (actionInd == null)
			actionInd = "";
		
		super.checkBusinessRules();
		return 1;
	}
}
