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

    public void action()
        throws MXException, RemoteException
    {
        MboRemote budgetMbo = getMboValue().getMbo();
        budgetMbo.setValueNull("startDate", 2L);
        budgetMbo.setValueNull("endDate", 2L);
        if(getMboValue().isNull())
        {
            budgetMbo.setValueNull("startDate", 2L);
            budgetMbo.setFieldFlag("startDate", 7L, false);
            budgetMbo.setValueNull("endDate", 2L);
            budgetMbo.setFieldFlag("endDate", 7L, false);
            return;
        }
        SqlFormat sqf = new SqlFormat(budgetMbo, "financialperiod = :1");
        sqf.setObject(1, "FINANCIALPERIODS", "FINANCIALPERIOD", budgetMbo.getString("financialperiod"));
        MboSetRemote financialPeriodsSet = ((Mbo)budgetMbo).getMboSet("$financialperiod", "FINANCIALPERIODS", sqf.format());
        if(!financialPeriodsSet.isEmpty())
        {
            MboRemote finMbo = financialPeriodsSet.getMbo(0);
            budgetMbo.setValue("startdate", finMbo.getString("periodstart"), 2L);
            budgetMbo.setValue("enddate", finMbo.getString("periodend"), 2L);
            budgetMbo.setFieldFlag("startdate", 7L, true);
            budgetMbo.setFieldFlag("enddate", 7L, true);
        }
        budgetMbo.setFieldFlag("financialperiod", 7L, false);
    }
}
