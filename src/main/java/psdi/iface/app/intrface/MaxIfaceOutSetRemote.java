/*
 * Remote interface for the outbound mapping set. It names relationships and their SQL where
 * clauses, which bind :ifaceid or :maxifaceid from the parent record, and declares getNoOfMbos.
 */
package psdi.iface.app.intrface;

import java.rmi.RemoteException;

import psdi.mbo.MboSetRemote;

public interface MaxIfaceOutSetRemote extends MboSetRemote
{
	public static String MAXIFACE = "MAXIFACE";
	public static String MAXMAXIFACE = "MAXMAXIFACE";
	public static String LISTENER = "LISTENER";
	public static String MAXIFACETYPE = "MAXIFACETYPE";
	public static String MAXEXTIFACEOUT = "MAXEXTIFACEOUT";
	public static String MAXIFACEDETAIL = "MAXIFACEDETAIL";
	
	public static String MAXIFACE_WHERECLAUSE = "ifaceid=:ifaceid";
	/**
	 * Binds the ifacid column to the parent's maxifaceid value, while the other clauses key on
	 * ifaceid or join through it.
	 */
	public static String MAXMAXIFACE_WHERECLAUSE = "ifacid=:maxifaceid";
	public static String LISTENER_WHERECLAUSE = "ifaceid=:ifaceid";
	public static String MAXIFACETYPE_WHERECLAUSE = "ifacetype = (select maxiface.ifacetype from maxiface where maxiface.ifaceid=:ifaceid)";
	public static String MAXEXTIFACEOUT_WHERECLAUSE = "maxifaceid = :maxifaceid and ifaceid=:ifaceid";
	
	public int getNoOfMbos() throws RemoteException;
}
