/*
 * Remote view of the budget cost set; it adds no methods.
 */
package psdi.app.budget;

import psdi.mbo.MboSetRemote;

public interface BudgetCostSetRemote extends MboSetRemote
{
}
