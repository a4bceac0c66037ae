package psdi.app.budget;

import java.rmi.RemoteException;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValueInfo;
import psdi.util.MXException;

/**
 * A budget and its BUDGETCOST child rows, one row per expenditure type. Which types exist depends
 * on the summary flag and the budget type.
 */
public class Budget extends psdi.mbo.Mbo implements BudgetRemote
{
	public Budget(psdi.mbo.MboSet ms) throws MXException, RemoteException
	{
		super(ms);
	}

	/**
	 * Every new budget starts as a DRAFT summary budget, owned by the current user's person, with
	 * total and summary cost rows.
	 */
	public void add() throws MXException, RemoteException
	{
		super.add();
		// initialization stuff
		initBudget(this);
		// a new budget starts out as a summary budget
		setValue("summary", "Y", 11L);
		createSummaryBudgetCosts();
	}

	private void initBudget(MboRemote budget) throws MXException, RemoteException
	{
		budget.setValue("status", "DRAFT", 11L);
		budget.setValue("personid", getUserInfo().getPersonId(), 11L);
	}

	private MboRemote addBudgetCost(String expenditureType) throws MXException, RemoteException
	{
		MboSetRemote budgetCosts = getMboSet(BudgetSetRemote.BUDGETCOST);
		MboRemote cost = budgetCosts.add();
		initBudgetCost(this, cost, expenditureType);
		return cost;
	}

	/**
	 * Copies the budget, org and site keys so the cost row stays under its budget. All amounts
	 * start at zero.
	 */
	private void initBudgetCost(MboRemote budget, MboRemote cost, String expenditureType) throws MXException,
			RemoteException
	{
		cost.setValue("budgetid", budget.getString("budgetid"), 11L);
		cost.setValue("orgid", budget.getString("orgid"), 11L);
		cost.setValue("siteid", budget.getString("siteid"), 11L);
		cost.setValue("expendituretype", expenditureType, 11L);
		cost.setValue("budgetcost", 0, 11L);
		cost.setValue("allocatedcost", 0, 11L);
		cost.setValue("committedcost", 0, 11L);
		cost.setValue("actualcost", 0, 11L);
		cost.setValue("budgetvarcost", 0, 11L);
	}

	private void createSummaryBudgetCosts() throws MXException, RemoteException
	{
		addBudgetCost(BudgetSetRemote.EXPTYPE_TOTAL);
		addBudgetCost(BudgetSetRemote.EXPTYPE_SUMMARY);
	}

	private void createPurchasingBudgetCosts() throws MXException, RemoteException
	{
		addBudgetCost(BudgetSetRemote.EXPTYPE_TOTAL);
		addBudgetCost(BudgetSetRemote.EXPTYPE_PURCHASING_SERVICES);
		addBudgetCost(BudgetSetRemote.EXPTYPE_PURCHASING_MATERIALS);
	}

	private void createMaintenanceBudgetCosts() throws MXException, RemoteException
	{
		addBudgetCost(BudgetSetRemote.EXPTYPE_TOTAL);
		addBudgetCost(BudgetSetRemote.EXPTYPE_MAINTENANCE_SERVICES);
		addBudgetCost(BudgetSetRemote.EXPTYPE_MAINTENANCE_TOOLS);
		addBudgetCost(BudgetSetRemote.EXPTYPE_MAINTENANCE_LABOR);
		addBudgetCost(BudgetSetRemote.EXPTYPE_MAINTENANCE_MATERIALS);
	}

	public void init() throws MXException
	{
		super.init();
		try
		{
			handleReadonly();
		}
		catch (RemoteException e)
		{
		}
	}

	/**
	 * Records being added are skipped, so every field stays editable until the first save.
	 */
	private void handleReadonly() throws MXException, RemoteException
	{
		String status = getString("status");
		if (toBeAdded())
		{
			// Don't do anything if we are in add mode
			return;
		}
		// A null status locks nothing. Only DRAFT and WAPPR stay editable; any other status locks
		// every attribute.
		if (status != null && !(status.equals("DRAFT") || status.equals("WAPPR")))
		{
			// Non-DRAFT and non-WAPPR budgets are not editable
			MboValueInfo info;
			// The update clause runs after each next(), so the last attribute is locked too.
			for (Iterator it = getMboSetInfo().getAttributes(); it.hasNext(); setFieldFlag(info.getName(),
					READONLY, true))
			{
				info = (MboValueInfo) it.next();
			}

			return;
		}
		String financialPeriod = getString("financialperiod");
		Date startDate = getDate("startdate");

		// if we are using financial periods, set the start and end date to
		// readonly
		if (financialPeriod != null && financialPeriod.trim().length() > 0)
		{
			setFieldFlag("startdate", READONLY, true);
			setFieldFlag("enddate", READONLY, true);
		}
		else
		// else if we are using non-financial period set the financial period to
		// be readonly
		if (startDate != null)
		{
			setFieldFlag("financialperiod", READONLY, true);
		}
	}

	/**
	 * Deletes the budget together with all of its budget costs.
	 */
	public void delete(long accessModifier) throws MXException, RemoteException
	{
		super.delete(accessModifier);
		// the budget costs have to be deleted along with the budget
		MboSetRemote budgetCosts = getMboSet(BudgetSetRemote.BUDGETCOST);
		budgetCosts.deleteAll();
	}

	/**
	 * Test for deletability; there are no restrictions.
	 */
	public void canDelete() throws MXException, RemoteException
	{
	}

	/**
	 * Copies the budget and re-creates its budget costs, carrying over only
	 * the expenditure type and the budget cost of each.
	 */
	public MboRemote duplicate() throws MXException, RemoteException
	{
		// The copy gets a fresh DRAFT status and the current person, like a new budget.
		canDuplicate();
		MboRemote newBudget = copy();
		initBudget(newBudget);
		// duplicate all BUDGETCOSTs
		MboSetRemote budgetCosts = getMboSet(BudgetSetRemote.BUDGETCOST);
		// drop whatever the copy already holds and re-add the costs from
		// scratch
		MboSetRemote newBudgetCosts = newBudget.getMboSet(BudgetSetRemote.BUDGETCOST);
		// Always removes index 0, because each removal shifts the remaining rows down.
		while (newBudgetCosts.getMbo(0) != null)
			newBudgetCosts.remove(0);
		for (int n = 0; budgetCosts.getMbo(n) != null; n++)
		{
			MboRemote cost = budgetCosts.getMbo(n);
			MboRemote newCost = newBudgetCosts.addAtEnd();
			// Only the expenditure type and budget cost carry over. The allocated, committed,
			// actual and variance amounts restart at zero.
			initBudgetCost(newBudget, newCost, cost.getString("expendituretype"));
			// transfer over the budgeted amount to the new budget cost
			newCost.setValue("budgetcost", cost.getDouble("budgetcost"), 11L);
		}
		return newBudget;
	}

	/**
	 * Test for duplicatability; there are no restrictions.
	 */
	private void canDuplicate() throws MXException, RemoteException
	{
	}

	/**
	 * Marks every cost row deleted, then moves those rows out of the set. This leaves the set
	 * empty, so the isSummary and isMaintenance checks see only the rows created afterwards.
	 */
	private void clearBudgetCosts() throws MXException, RemoteException
	{
		BudgetCostSet budgetCosts = (BudgetCostSet) getMboSet(BudgetSetRemote.BUDGETCOST);
		budgetCosts.deleteAll();
		budgetCosts.takeOutBudgetCostsToBeDeleted(budgetCostsToBeDeleted);
	}

	/**
	 * Rebuilds the cost rows only when they don't fit the current settings. The summary flag wins
	 * over the type; an unmatched type leaves the rows as they are.
	 */
	public void budgetTypeChanged() throws MXException, RemoteException
	{
		// create only the budget costs appropriate for the budget type
		boolean isSummary = getBoolean("summary");
		String type = getString("type");
		BudgetCostSet budgetCosts = (BudgetCostSet) getMboSet(BudgetSetRemote.BUDGETCOST);
		if (isSummary && !budgetCosts.isSummary())
		{
			clearBudgetCosts();
			createSummaryBudgetCosts();
		}
		else if (type.equals(BudgetSetRemote.EXPTYPE_PURCHASING) && !isSummary
				&& (budgetCosts.isSummary() || budgetCosts.isMaintenance()))
		{
			clearBudgetCosts();
			createPurchasingBudgetCosts();
		}
		else if (type.equals(BudgetSetRemote.EXPTYPE_MAINTENANCE) && !isSummary
				&& (budgetCosts.isSummary() || !budgetCosts.isMaintenance()))
		{
			clearBudgetCosts();
			createMaintenanceBudgetCosts();
		}
	}

	/**
	 * Rows taken out on a type change are put back as deleted before saving, so they are removed
	 * from storage. Clearing the list keeps a second save from adding them again.
	 */
	protected void save() throws MXException, RemoteException
	{
		BudgetCostSet budgetCosts = (BudgetCostSet) getMboSet(BudgetSetRemote.BUDGETCOST);
		if (budgetCostsToBeDeleted.size() > 0)
		{
			budgetCosts.putBackBudgetCostsToBeDeleted(budgetCostsToBeDeleted);
			budgetCostsToBeDeleted.clear();
		}
		try
		{
			super.save();
		}
		catch (Throwable e)
		{
			throw e;
		}
	}

	// Budget costs taken out of the set when the budget type changed; they are
	// put back as deleted on save.
	Vector budgetCostsToBeDeleted = new Vector(5);
}
