/*
 * Non-persistent record type for structure table rows that adds nothing to its base class except
 * leaving one attribute out of copies.
 */
package psdi.iface.app.common;

import java.rmi.RemoteException;

import psdi.mbo.MboSet;
import psdi.mbo.MboValueInfo;
import psdi.mbo.NonPersistentMbo;
import psdi.mbo.NonPersistentMboRemote;
import psdi.util.MXException;

public class StructTable extends NonPersistentMbo implements NonPersistentMboRemote
{
	public StructTable(MboSet ms) throws MXException, RemoteException
	{
		super(ms);
	}

	/**
	 * The structurename attribute is never copied.
	 */
	protected boolean skipCopyField(MboValueInfo mvi) throws MXException, RemoteException {
	    // The match is exact and case sensitive, so every other attribute follows the base copy
	    // rules.
	    if ("structurename".equals(mvi.getName()))
	        return true;
	    else
	        return false;
	}
}
