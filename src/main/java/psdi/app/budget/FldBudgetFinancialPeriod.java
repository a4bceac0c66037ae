/*
 * Ties a budget's financial period to the FINANCIALPERIODS table and, when it changes, replaces
 * the budget's start and end dates with that period's bounds.
 */
package psdi.app.budget;

import java.rmi.RemoteException;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValue;
import psdi.mbo.SqlFormat;
import psdi.util.MXException;

public class FldBudgetFinancialPeriod extends MAXTableDomain
{
    public FldBudgetFinancialPeriod(MboValue mbv)
        throws MXException
    {
        super(mbv);
        setRelationship("FINANCIALPERIODS", "financialperiod = :financialperiod");
    }

    /**
     * Both dates are cleared first, so dates from an earlier period or from manual entry never
     * survive a change. A cleared period unlocks the dates for manual entry.
     */
    public void action()
        throws MXException, RemoteException
    {
        MboRemote budgetMbo = getMboValue().getMbo();
        budgetMbo.setValueNull("startDate", NOACCESSCHECK);
        budgetMbo.setValueNull("endDate", NOACCESSCHECK);
        if(getMboValue().isNull())
        {
            budgetMbo.setValueNull("startDate", NOACCESSCHECK);
            budgetMbo.setFieldFlag("startDate", READONLY, false);
            budgetMbo.setValueNull("endDate", NOACCESSCHECK);
            budgetMbo.setFieldFlag("endDate", READONLY, false);
            return;
        }
        SqlFormat sqf = new SqlFormat(budgetMbo, "financialperiod = :1");
        sqf.setObject(1, "FINANCIALPERIODS", "FINANCIALPERIOD", budgetMbo.getString("financialperiod"));
        // Looks up the chosen period through a named relationship, with its value bound by
        // SqlFormat rather than pasted into the clause.
        MboSetRemote financialPeriodsSet = ((Mbo)budgetMbo).getMboSet("$financialperiod", "FINANCIALPERIODS", sqf.format());
        // If no period row matches, the dates stay empty and unlocked.
        if(!financialPeriodsSet.isEmpty())
        {
            MboRemote finMbo = financialPeriodsSet.getMbo(0);
            budgetMbo.setValue("startdate", finMbo.getString("periodstart"), NOACCESSCHECK);
            budgetMbo.setValue("enddate", finMbo.getString("periodend"), NOACCESSCHECK);
            budgetMbo.setFieldFlag("startdate", READONLY, true);
            budgetMbo.setFieldFlag("enddate", READONLY, true);
        }
        budgetMbo.setFieldFlag("financialperiod", READONLY, false);
    }
}
