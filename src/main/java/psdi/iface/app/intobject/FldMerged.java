/*
 * Guards the merged flag of an integration object structure. Once the structure has any
 * non-deleted MAXINTOBJDETAIL row, every change to the flag is rejected with nochangewithdetails.
 * Without such rows, a null value passes unchecked.
 */
package psdi.iface.app.intobject;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

/**
 * Field class that takes care of maintaining
 * the data integrity when moving between
 * structures with MaxIntObjDetail and those
 * without any MaxIntObjDetails.
 * 
 */
public class FldMerged extends MboValueAdapter
{

	public FldMerged(MboValue mbv) throws MXException 
	{
		super(mbv);
	}
	
	public void validate() throws MXException, RemoteException
	{
		MboValue value = getMboValue();
		
		// Counts only rows not marked for deletion, so details deleted in this session do not
		// block the change.
		if((value.getMbo().getMboSet("MAXINTOBJDETAIL").count(NOTDELETED)) > 0)
			throw new MXApplicationException("iface", "nochangewithdetails");
		
		if(value.isNull())
			return;
		
		boolean isMerged = value.getBoolean();
		MboSetRemote strDetSet = value.getMbo().getMboSet("MAXINTOBJDETAIL");
		int setSize = strDetSet.count(NOTDELETED);
		int counter = 0;
		
		for(int i = 0; i < setSize; i++)
		{
			MboRemote detailMbo = strDetSet.getMbo(i);
			if(!detailMbo.toBeDeleted())
			{
				// Merged requires every detail to have an empty parentobjname; non-merged allows
				// at most one detail without a parent.
				if(isMerged)
				{
					if(!detailMbo.getString("parentobjname").equalsIgnoreCase(""))
						throw new MXApplicationException("iface", "cannot_set_to_merged_structure");
				}
				else
				{
					if(detailMbo.getString("parentobjname").equalsIgnoreCase(""))
						++counter;
					if(counter > 1)
						throw new MXApplicationException("iface", "cannot_set_to_nonmerged_structure");
				}
			}
		}
	}
}
