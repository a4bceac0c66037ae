/*
 * Restricts a budget's status to values of the BUDGETSTATUS synonym domain.
 */
package psdi.app.budget;

import psdi.mbo.MboValue;
import psdi.mbo.SynonymDomain;
import psdi.util.MXException;

public class FldBudgetStatus extends SynonymDomain
{
    public FldBudgetStatus(MboValue mbv)
        throws MXException
    {
        super(mbv);
        setDomainId("BUDGETSTATUS");
    }
}
