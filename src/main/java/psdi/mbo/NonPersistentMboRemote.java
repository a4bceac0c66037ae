package psdi.mbo;

/**
 * A business object that is never written to the database.
 */
public interface NonPersistentMboRemote extends MboRemote
{
}
