/*
 * Remote interface for the interface set, holding relationship names and the where clauses that
 * fetch related rows by the parent's :ifaceid, :structurename or :ifacetype bind values.
 */
package psdi.iface.app.intrface;

import psdi.mbo.MboSetRemote;

public interface MaxIfaceSetRemote extends MboSetRemote
{
	/**
	 * Fields in an interface are implicitly public static final, so callers can read each
	 * relationship name through the set's remote type.
	 */
	public static String MAXIFACEASSN = "MAXIFACEASSN";
	public static String ININTERFACES = "ININTERFACES";
	public static String OUTINTERFACES = "OUTINTERFACES";
	public static String IFACECOLRESSTRUCT = "IFACECOLRESSTRUCT";
	public static String IFACECOLRESSETTING = "IFACECOLRESSETTING";
	public static String STRUCTURE = "STRUCTURE";
	public static String MAXIFACETYPE = "MAXIFACETYPE";
	public static String LISTENER = "LISTENER";
	public static String MAXIFACEDETAIL = "MAXIFACEDETAIL";
	public static String MAXIFACECOND = "MAXIFACECOND";
	public static String MAXIFACERULE = "MAXIFACERULE";
	public static String MAXSKIPSTOPRULE = "MAXSKIPSTOPRULE";
	public static String MAXREPLACERULE = "MAXREPLACERULE";
	public static String MAXSPLITRULE = "MAXSPLITRULE";
	public static String MAXCOMBINERULE = "MAXCOMBINERULE";
	public static String MAXINTPOINT = "MAXINTPOINT";
	public static String MAXIFACEOUT = "MAXIFACEOUT";
	public static String MAXIFACEIN = "MAXIFACEIN";
	
	public static String MAXIFACEASSN_WHERECLAUSE = "ifaceid=:ifaceid";
	public static String ININTERFACES_WHERECLAUSE = "ifaceid=:ifaceid";
	public static String OUTINTERFACES_WHERECLAUSE = "ifaceid=:ifaceid";
	/**
	 * The two column-restriction relationships share :ifaceid and differ only in the literal
	 * restrictiontype, 'STRUCTURE' or 'SETTING'.
	 */
	public static String IFACECOLRESSTRUCT_WHERECLAUSE = "ifaceid=:ifaceid and restrictiontype='STRUCTURE'";
	public static String IFACECOLRESSETTING_WHERECLAUSE = "ifaceid=:ifaceid and restrictiontype='SETTING'";

	/**
	 * Unlike the others, these clauses key on the parent's structurename and ifacetype values
	 * rather than on ifaceid.
	 */
	public static String STRUCTURE_WHERECLAUSE = "structurename=:structurename";
	public static String MAXIFACETYPE_WHERECLAUSE = "ifacetype=:ifacetype";
	public static String LISTENER_WHERECLAUSE = "ifaceid=:ifaceid";
	public static String MAXIFACEDETAIL_WHERECLAUSE = "ifaceid=:ifaceid";
}
