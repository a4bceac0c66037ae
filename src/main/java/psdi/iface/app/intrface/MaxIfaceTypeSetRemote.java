/*
 * Remote interface for the interface type set, naming relationships to the interfaces of a type.
 * The outbound and inbound clauses reach those interfaces through a subquery on maxiface by the
 * parent's ifacetype.
 */
package psdi.iface.app.intrface;

import psdi.mbo.MboSetRemote;

public interface MaxIfaceTypeSetRemote extends MboSetRemote
{
	public static String INTERFACE = "INTERFACE";
	public static String INTERFACE_WHERECLAUSE = "ifacetype=:ifacetype"; 
	public static String OUTINTERFACE = "OUTINTERFACE";
	public static String OUTINTERFACE_WHERECLAUSE = 
	"ifaceid in (select maxiface.ifaceid from maxiface where maxiface.ifacetype=:ifacetype)";
	
	/**
	 * The constant is named ININTERFACE, but the relationship name it holds is MAXIFACEIN.
	 */
	public static String ININTERFACE = "MAXIFACEIN";
	public static String ININTERFACE_WHERECLAUSE = 
	"ifaceid in (select maxiface.ifaceid from maxiface where maxiface.ifacetype=:ifacetype)";
	
}
