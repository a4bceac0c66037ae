package psdi.mbo;

/**
 * A set of business objects that are never written to the database.
 */
public interface NonPersistentMboSetRemote extends MboSetRemote
{
}
