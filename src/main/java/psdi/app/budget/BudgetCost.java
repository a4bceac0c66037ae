/*
 * Budget cost record created by BudgetCostSet, with no behaviour beyond the base record.
 */
package psdi.app.budget;

import java.rmi.RemoteException;

public class BudgetCost extends psdi.mbo.Mbo implements BudgetCostRemote
{
    public BudgetCost(psdi.mbo.MboSet ms)
        throws RemoteException
    {
        super(ms);
    }
}
