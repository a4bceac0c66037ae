/*
 * Validates a budget's start date and locks the financial period field while a start date is
 * given.
 */
package psdi.app.budget;

import java.rmi.RemoteException;
import java.util.Date;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboRemote;
import psdi.mbo.MboValue;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class FldBudgetStartDate extends MAXTableDomain
{
    public FldBudgetStartDate(MboValue mbv)
        throws MXException
    {
        super(mbv);
    }

    /**
     * An empty start date unlocks the financial period. With no end date the check stops, leaving
     * the period locked. With both dates, a start after the end throws; equal dates pass because
     * after() is strict.
     */
    public void validate()
        throws MXException, RemoteException
    {
        MboRemote budgetMbo = getMboValue().getMbo();
        MboValue startDateValue = getMboValue();
        budgetMbo.setFieldFlag("financialperiod", READONLY, true);
        if(startDateValue.isNull())
        {
            budgetMbo.setFieldFlag("financialperiod", READONLY, false);
            return;
        } else
        {
            MboValue endDateValue = getMboValue("enddate");
            if(endDateValue.isNull())
                return;
            Date startDate = startDateValue.getDate();
            Date endDate = endDateValue.getDate();
            if(startDate.after(endDate))
                throw new MXApplicationException("budget", "startdate");
            else
                return;
        }
    }
}
