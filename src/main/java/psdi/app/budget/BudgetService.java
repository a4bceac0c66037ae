/*
 * Application service for budgets; both constructors defer to the base service, and the second
 * binds it to the given server.
 */
package psdi.app.budget;

import java.rmi.RemoteException;

import psdi.server.AppService;
import psdi.server.MXServer;

/**
 * Implementation of the BudgetService.
 */
public class BudgetService extends AppService implements BudgetServiceRemote
{
	public BudgetService() throws RemoteException
	{
	}

	public BudgetService(MXServer mxServer) throws RemoteException
	{
		super(mxServer);
	}
}
