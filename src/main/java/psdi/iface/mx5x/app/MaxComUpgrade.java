/*
 * Handles inbound company data once the legacy transaction type has been mapped to an action. For
 * the COMPANIES table it also adds or updates one contact row from the incoming structure.
 * checkBusinessRules sets up actionInd before the superclass rules run. setAdditionalData lets the
 * superclass fill the company first, then looks for a matching contact by name among child rows
 * not marked for deletion, adds a row if none matches, and copies the contact fields into it
 * through setContactData.
 */
package psdi.iface.mx5x.app;

import java.rmi.RemoteException;

import psdi.iface.app.company.MaxComProcess;
import psdi.iface.mic.StructureData;
import psdi.iface.mx5x.common.UpgradeUtil;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.util.MXException;

public class MaxComUpgrade extends MaxComProcess
{
    public MaxComUpgrade()
        throws MXException, RemoteException
    {
    }

    public int checkBusinessRules()
        throws MXException, RemoteException
    {
        // Converts UTRANSTYPE to an action on struc, then copies that action into actionInd; null
        // becomes an empty string, so actionInd is never null when the superclass rules run.
        UpgradeUtil.convertUtranstypeToAction(struc);
        actionInd = struc.getAction();
        if(actionInd == null)
            actionInd = "";
        return super.checkBusinessRules();
    }

    public void setAdditionalData(MboSetRemote mboSet, String tableName)
        throws MXException, RemoteException
    {
    	super.setAdditionalData(mboSet, tableName);
    	if(tableName.equals("COMPANIES"))
    	{
	        if(!struc.isCurrentDataNull("CONTACT"))
	        {
	            // noMatch stays true unless a live contact with the same CONTACT value is found;
	            // after an unmatched loop contactMbo still points at the last row examined, so it
	            // must be replaced by a new row.
	            boolean noMatch = true;
	            MboRemote contactMbo = null;
	            MboSetRemote contactSet = mbo.getMboSet("CONTACT");
	            if(!contactSet.isEmpty())
	            {
	                for(int i = 0; i < contactSet.count(); i++)
	                {
	                    contactMbo = contactSet.getMbo(i);
	                    // Rows flagged toBeDeleted are skipped, so a contact pending deletion with
	                    // the same name leads to a new row being added.
	                    if(!contactMbo.toBeDeleted() && contactMbo.getString("contact").equals(struc.getCurrentData("CONTACT")))
	                    {
	                        noMatch = false;
	                        break;
	                    }
	                }
	
	            }
	            if(noMatch)
	                contactMbo = contactSet.add();
	            // The chosen row is selected and its set recorded in updatedSet before any field
	            // is written to it.
	            contactMbo.select();
	            updatedSet.add(contactSet);
	            setContactData(contactMbo, struc);
	        }
    	}
    }

    /**
     * Writes ten fixed contact fields from the current structure data, each with flag 6L, then the
     * CNT1 to CNT5 extra fields through UpgradeUtil.setExtraFields.
     */
    public static void setContactData(MboRemote cnt, StructureData struc)
        throws MXException, RemoteException
    {
        cnt.setValue("CONTACT", struc.getCurrentData("CONTACT"), 6L);
        cnt.setValue("EMAIL", struc.getCurrentData("EMAIL"), 6L);
        cnt.setValue("FAXPHONE", struc.getCurrentData("FAXPHONE"), 6L);
        cnt.setValue("HOMEPHONE", struc.getCurrentData("HOMEPHONE"), 6L);
        cnt.setValue("MNETUSERID", struc.getCurrentData("MNETUSERID"), 6L);
        cnt.setValue("PAGERPHONE", struc.getCurrentData("PAGERPHONE"), 6L);
        cnt.setValue("POSITION", struc.getCurrentData("POSITION"), 6L);
        cnt.setValue("PROCCARDEXPIREDATE", struc.getCurrentData("PROCCARDEXPIREDATE"), 6L);
        cnt.setValue("PROCUREMENTCARDNUM", struc.getCurrentData("PROCUREMENTCARDNUM"), 6L);
        cnt.setValue("VOICEPHONE", struc.getCurrentData("VOICEPHONE"), 6L);
        String nameArray[] = {
            "CNT1", "CNT2", "CNT3", "CNT4", "CNT5"
        };
        UpgradeUtil.setExtraFields(cnt, nameArray, struc);
    }
}
