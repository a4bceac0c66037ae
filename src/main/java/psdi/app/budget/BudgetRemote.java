package psdi.app.budget;

import psdi.mbo.MboRemote;

/**
 * Remote interface for Budget MBO
 */
public interface BudgetRemote extends MboRemote
{
}
