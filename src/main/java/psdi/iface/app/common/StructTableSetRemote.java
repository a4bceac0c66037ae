/*
 * Remote interface for the structure table set that also holds shared names and query filters.
 * Each where clause takes the :structurename and :tbname bind parameters and fixes structcoltype
 * to one literal, so the clauses differ only in that column type.
 */
package psdi.iface.app.common;

import psdi.mbo.NonPersistentMboSetRemote;

public interface StructTableSetRemote extends NonPersistentMboSetRemote {
	public static final String RESSETTING = "RESSETTING";
	public static final String RESSTRUCTURE = "RESSTRUCTURE";
	public static final String USERCOLUMN = "USERCOLUMN";
	public static final String NONPERSISTENT = "NONPERSISTENT";
	
	public static final String RESSETTING_WHERECLAUSE = "structurename=:structurename and tbname=:tbname and structcoltype='SETTING'";
	public static final String RESSTRUCTURE_WHERECLAUSE = "structurename=:structurename and tbname=:tbname and structcoltype='STRUCTURE'";
	public static final String USERCOLUMN_WHERECLAUSE = "structurename=:structurename and tbname=:tbname and structcoltype='USERCOLUMN'";
	public static final String NONPERSISTENT_WHERECLAUSE = "structurename=:structurename and tbname=:tbname and structcoltype='NONPERSISTENT'";
}
