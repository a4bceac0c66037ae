/*
 * Site field for budgets that also fills in the organization from the chosen site.
 */
package psdi.app.budget;

import java.rmi.RemoteException;

import psdi.app.site.FldSiteID;
import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValue;
import psdi.util.MXException;

public class FldBudgetSite extends FldSiteID
{
    public FldBudgetSite(MboValue mbv)
        throws MXException
    {
        super(mbv);
    }

    /**
     * Copies orgid from the first row of the site lookup set; an empty site or no matching row
     * leaves orgid as it was.
     */
    public void action()
        throws MXException, RemoteException
    {
        if(getMboValue().isNull())
            return;
        Mbo budgetMbo = getMboValue().getMbo();
        MboSetRemote siteMboSet = getMboSet();
        MboRemote siteMbo = null;
        if(!siteMboSet.isEmpty())
            siteMbo = siteMboSet.getMbo(0);
        if(siteMbo == null)
        {
            return;
        } else
        {
            budgetMbo.setValue("orgid", siteMbo.getString("orgid"), 11L);
            return;
        }
    }
}
