/*
 * Restricts budget type to the BUDGETTYPE domain and rebuilds the budget's cost rows when the type
 * changes.
 */
package psdi.app.budget;

import java.rmi.RemoteException;

import psdi.mbo.MboValue;
import psdi.mbo.SynonymDomain;
import psdi.util.MXException;

public class FldBudgetType extends SynonymDomain
{
    public FldBudgetType(MboValue mbv)
        throws MXException
    {
        super(mbv);
        setDomainId("BUDGETTYPE");
    }

    public void action()
        throws MXException, RemoteException
    {
        // A cleared type leaves the costs alone. Otherwise Budget.budgetTypeChanged replaces the
        // cost rows only if they don't fit the new type.
        if(getMboValue().isNull())
        {
            return;
        } else
        {
            Budget budgetMbo = (Budget)getMboValue().getMbo();
            budgetMbo.budgetTypeChanged();
            return;
        }
    }
}
