/*
 * Validates a budget's end date and locks the financial period field while an end date is given.
 */
package psdi.app.budget;

import java.rmi.RemoteException;
import java.util.Date;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboRemote;
import psdi.mbo.MboValue;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class FldBudgetEndDate extends MAXTableDomain
{
    public FldBudgetEndDate(MboValue mbv)
        throws MXException
    {
        super(mbv);
    }

    /**
     * An empty end date unlocks the financial period. With no start date the check stops, leaving
     * the period locked. With both dates, an end one day before the start throws; equal dates pass
     * because before() is strict.
     */
    public void validate()
        throws MXException, RemoteException
    {
        MboRemote budgetMbo = getMboValue().getMbo();
        MboValue endDateValue = getMboValue();
        budgetMbo.setFieldFlag("financialperiod", READONLY, true);
        if(endDateValue.isNull())
        {
            budgetMbo.setFieldFlag("financialperiod", READONLY, false);
            return;
        } else
        {
            MboValue startDateValue = getMboValue("startdate");
            if(startDateValue.isNull())
                return;
            Date endDate = endDateValue.getDate();
            Date startDate = startDateValue.getDate();
            if(endDate.before(startDate))
                throw new MXApplicationException("budget", "enddate");
            budgetMbo.setFieldFlag("financialperiod", READONLY, true);
            return;
        }
    }
}
