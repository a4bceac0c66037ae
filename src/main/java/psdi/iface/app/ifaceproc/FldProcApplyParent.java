/*
 * Restricts the parent-applied field to the PROCEVALTYPE synonym domain and mirrors the chosen
 * value into the isparentapplied flag.
 */
package psdi.iface.app.ifaceproc;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.mbo.MboValue;
import psdi.mbo.SynonymDomain;
import psdi.util.MXException;

public class FldProcApplyParent extends SynonymDomain
{
   /***************************************************************************/
   //Constructor
   //@param psdi.mbo.MboValue mbv
   //@exception psdi.util.MXException
   /***************************************************************************/
	public FldProcApplyParent(MboValue mbv) throws MXException 
	{
        super(mbv);
        setDomainId("PROCEVALTYPE");
	}
   
   /***************************************************************************/
   //Sets isparentapplied from the selected value
   //@exception psdi.util.MXException
   //@exception java.rmi.RemoteException
   /***************************************************************************/
	public void action() throws MXException, RemoteException 
	{
		MboValue value = getMboValue();
		MboRemote thisMbo = value.getMbo(); 
		
		// Only the exact value TRUE sets the flag, since the comparison is case-sensitive; any
		// other value clears it.
		if(value.getString().equals("TRUE"))
		{
			// NOACCESSCHECK lets the flag be written even while the field is read-only.
			thisMbo.setValue("isparentapplied", true, NOACCESSCHECK);
		} 
		else 
		{
			thisMbo.setValue("isparentapplied", false, NOACCESSCHECK);
		}
	}
}
