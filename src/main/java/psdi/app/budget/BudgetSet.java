/*
 * Budget record set whose only override makes each record it creates a Budget, so the budget rules
 * apply.
 */
package psdi.app.budget;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class BudgetSet extends MboSet implements BudgetSetRemote
{
	public BudgetSet(MboServerInterface ms) throws RemoteException
	{
		super(ms);
	}

	protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException
	{
		return new Budget(ms);
	}
}
