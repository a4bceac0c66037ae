package psdi.app.budget;

import psdi.server.AppServiceRemote;

/**
 * Remote interface for BudgetService.
 */
public interface BudgetServiceRemote extends AppServiceRemote
{
}
