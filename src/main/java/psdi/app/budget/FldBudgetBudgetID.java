/*
 * Checks a budget ID field against the BUDGET table, matching on this field's own attribute name,
 * and reports BudgetDoesNotExist otherwise.
 */
package psdi.app.budget;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboValue;
import psdi.util.MXException;

public class FldBudgetBudgetID extends MAXTableDomain
{
    public FldBudgetBudgetID(MboValue mbv)
        throws MXException
    {
        super(mbv);
        String thisAttr = getMboValue().getAttributeName();
        setRelationship("BUDGET", "budgetid = :" + thisAttr);
        setErrorMessage("budget", "BudgetDoesNotExist");
    }
}
