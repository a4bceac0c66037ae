/*
 * Business object for an endpoint: it stamps who changed it and when, locks its name once stored,
 * refuses deletion while external systems use it, and deletes or restores its MAXENDPOINTDTL
 * property rows together with itself.
 */
package psdi.iface.app.extsystem;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.server.MXServer;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class MaxEndPoint extends Mbo
{
	public MaxEndPoint(MboSet mbs) throws MXException, RemoteException
	{
		super(mbs);
	}

	public void init() throws MXException
	{
		super.init();
		// Only a new endpoint can set its name.
		if (!toBeAdded())
		{
			setFieldFlag("endpointname", READONLY, true);
		}

	}
	
	public void add() throws MXException, RemoteException
	{
		setValue("changedate", MXServer.getMXServer().getDate(), 11L);
		setValue("changeby", getUserName(), 11L);
	}
	
    public void modify() throws MXException, RemoteException
    {
    	setValue("changedate", MXServer.getMXServer().getDate(), 11L);
		setValue("changeby", getUserName(), 11L);
    }
    
    public void canDelete() throws MXException, RemoteException {
        MboSetRemote maxextsystems = getMboSet("MAXEXTSYSTEM");
        // Any related external system blocks deletion.
        if (!maxextsystems.isEmpty()) {
            throw new MXApplicationException("iface", "deleteendpoint");
        }
    }
    
    public void delete(long flags) throws MXException, RemoteException
    {
    	super.delete(flags);
    	MboSetRemote msrset = getMboSet("MAXENDPOINTDTL");
    	// Detail rows are deleted only after the endpoint's own delete has returned.
    	if(!msrset.isEmpty())
    	{
    		msrset.deleteAll(NOACCESSCHECK);
    	}
    }

	public void undelete() throws MXException, RemoteException
	{
		super.undelete();
		MboSetRemote endPointDtlSet = getMboSet("MAXENDPOINTDTL");
		// Restoring the endpoint also restores its detail rows, matching delete.
		endPointDtlSet.undeleteAll();
	}
}
