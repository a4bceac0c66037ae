package psdi.mbo;

/**
 * Flags of setValue, delete, field flags and counts.
 */
public interface MboConstants
{
	/** setValue: do not run the field's validate() */
	long NOVALIDATION = 1L;
	/** setValue/delete: do not check read-only flags and canDelete() */
	long NOACCESSCHECK = 2L;
	/** setValue: do not run the field's action() */
	long NOACTION = 8L;
	/** Mbo flag: the values may not be changed (part of READONLY) */
	long NOUPDATE = 2L;
	/** field flag or Mbo flag: read-only */
	long READONLY = 7L;
	/** field flag: a value is required on save */
	long REQUIRED = 128L;
	/** count(): leave out the rows marked for delete */
	int NOTDELETED = 16;
}
