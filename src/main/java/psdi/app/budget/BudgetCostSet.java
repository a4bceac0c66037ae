/*
 * Holds one budget's cost rows and reports which kind of budget their expenditure types describe.
 * When the budget type changes, Budget deletes every cost and then moves the deleted rows out of
 * this set into its own vector, so the set can be refilled for the new type. On save, Budget hands
 * those rows back to be re-added and counted as deletions.
 */
package psdi.app.budget;

import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.Vector;

import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class BudgetCostSet extends MboSet implements BudgetCostSetRemote
{
    public BudgetCostSet(MboServerInterface ms)
        throws RemoteException
    {
        super(ms);
    }

    protected Mbo getMboInstance(MboSet ms)
        throws MXException, RemoteException
    {
        return new BudgetCost(ms);
    }

    /**
     * Returns true as soon as any row has expenditure type SUMMARY; an empty set gives false.
     */
    protected boolean isSummary()
        throws MXException, RemoteException
    {
        for(int i = 0; getMbo(i) != null; i++)
        {
            MboRemote mbo = getMbo(i);
            String type = mbo.getString("expendituretype");
            if(type != null && type.equals("SUMMARY"))
                return true;
        }

        return false;
    }

    /**
     * Any LABOR or TOOLS row marks the set as maintenance; an empty set gives false.
     */
    protected boolean isMaintenance()
        throws MXException, RemoteException
    {
        for(int i = 0; getMbo(i) != null; i++)
        {
            MboRemote mbo = getMbo(i);
            String type = mbo.getString("expendituretype");
            if(type != null && (type.equals("LABOR") || type.equals("TOOLS")))
                return true;
        }

        return false;
    }

    /**
     * The decrement offsets the increment, so the row that slides into index i after a remove is
     * checked too. New rows are dropped outright, and only existing ones are handed back for
     * deletion.
     */
    protected void takeOutBudgetCostsToBeDeleted(Vector toBeDeleted)
        throws MXException, RemoteException
    {
        int i = 0;
        do
        {
            MboRemote mbo = getMbo(i);
            if(mbo == null)
                break;
            if(mbo.toBeDeleted())
            {
                remove(i);
                if(!mbo.isNew())
                    toBeDeleted.add(mbo);
                i--;
            }
            i++;
        } while(true);
    }

    protected void putBackBudgetCostsToBeDeleted(Vector toBeDeleted)
        throws MXException, RemoteException
    {
        Mbo mbo;
        // Each re-added row bumps the deleted count, so the save treats it as a deletion.
        for(Iterator it = toBeDeleted.iterator(); it.hasNext(); incrementDeletedCount(true))
        {
            mbo = (Mbo)it.next();
            addMbo(mbo);
        }

    }
}
