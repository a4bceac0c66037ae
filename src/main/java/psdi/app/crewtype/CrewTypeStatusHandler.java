/*
 * Handles status changes for a crew type. The authorization check only prints a message and never
 * blocks a change. changeStatus writes the new status onto the parent record unless it maps to the
 * same internal value as the current one.
 */
package psdi.app.crewtype;

import java.rmi.RemoteException;
import java.util.Date;

import psdi.mbo.StatefulMbo;
import psdi.mbo.StatusHandler;
import psdi.util.MXException;

public class CrewTypeStatusHandler extends StatusHandler 
{
	StatefulMbo parent = null;

	public CrewTypeStatusHandler(StatefulMbo sm) 
	{
		super(sm);
		parent = sm;
	}

	public void checkStatusChangeAuthorization(String desiredStatus) throws MXException, RemoteException 
	{
		System.out.println("CrewTypeStatusHandler: Check Status Change Authorization");
	}

	public void changeStatus(String currentStatus, String status, Date date, String memo) throws MXException, RemoteException 
	{
		String desiredMaxStatus = parent.getTranslator().toInternalString("CTSTATUS", status);
		String currentMaxStatus = parent.getTranslator().toInternalString("CTSTATUS", currentStatus);
		// Comparing internal CTSTATUS values makes two external synonyms of one internal status
		// count as no change, so nothing is written.
		if (desiredMaxStatus.equalsIgnoreCase(currentMaxStatus))
		{
			return;
		}
		parent.setValue("status", status, 11L);
	}

}
