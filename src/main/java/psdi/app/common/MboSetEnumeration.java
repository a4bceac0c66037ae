/*
 * Walks an MboSetRemote by index, keeping the next MBO fetched one step ahead so that
 * hasMoreElements only has to test it for null. The constructor reads index 0. Each call to
 * nextElement or nextMbo returns the held MBO and fetches the one at the next index.
 */
package psdi.app.common;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.util.MXException;

/**
 * MboSetEnumeration enumerates the set of MBOs found in a MboSet object.
 */

public class MboSetEnumeration
{
	private MboSetRemote mboSet;	
	private MboRemote    nextMbo;
	private int           cursor;
		
	public MboSetEnumeration(MboSetRemote msr)
			throws MXException, RemoteException
	{
		mboSet  = msr;
		cursor  = 0;
		// Fetching ahead here means a set with no MBO at index 0 leaves nextMbo null, so
		// hasMoreElements is false before any element is taken.
		nextMbo = mboSet.getMbo(cursor);
	}
	
    public boolean hasMoreElements()
	{
		return nextMbo != null;
	}

    public Object nextElement() throws MXException, RemoteException
	{
		MboRemote retObj = nextMbo;
		// The cursor advances before the fetch, so the held MBO is always the one right after the
		// one returned.
		cursor++;
		nextMbo = mboSet.getMbo(cursor);
		return retObj;
	}

    public MboRemote nextMbo() throws MXException, RemoteException
	{
		MboRemote retObj = nextMbo;
		cursor++;
		nextMbo = mboSet.getMbo(cursor);
		return retObj;
	}


}
