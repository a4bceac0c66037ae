package psdi.app.budget;

import psdi.mbo.MboRemote;

/**
 * Remote interface for BudgetCost MBO
 */
public interface BudgetCostRemote extends MboRemote
{
}
