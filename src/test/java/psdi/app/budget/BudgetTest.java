/*
 * A fresh BUDGET set is opened with the system user for each helper call, so find() reads what an
 * earlier save wrote rather than objects held in memory. The tests cover the defaults of a new
 * budget, which fields may be edited for each status, period and date, the cost lines (BUDGETCOST)
 * built for a budget's type, the checks on dates, sites, domains and budget ids with their error
 * keys and message texts, and how a budget is duplicated and deleted with its lines. Budgets are
 * saved to the shared database and never removed, so each test finds its own budgets only by the
 * budgetid the server generated.
 */
package psdi.app.budget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;

import psdi.TestServer;
import psdi.mbo.MboConstants;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.server.MXServer;
import psdi.util.MXApplicationException;

public class BudgetTest
{
	static MXServer server;

	@BeforeClass
	public static void start() throws Exception
	{
		server = TestServer.get();
	}

	static MboSetRemote budgets() throws Exception
	{
		// No where clause is set here; callers that need one rows set it themselves.
		return server.getMboSet("BUDGET", server.getSystemUserInfo());
	}

	static MboRemote find(String budgetId) throws Exception
	{
		// The id is put straight into the where clause; getMbo(0) gives null when no budget has
		// that id, which the delete test relies on.
		MboSetRemote set = budgets();
		set.setWhere("budgetid = '" + budgetId + "'");
		return set.getMbo(0);
	}

	static ArrayList lineTypes(MboSetRemote lines) throws Exception
	{
		// Walks the lines until getMbo returns null and skips lines marked for deletion; sorting
		// makes the result independent of row order, so a budget with lines TOTAL and SUMMARY
		// gives "[SUMMARY, TOTAL]".
		ArrayList types = new ArrayList();
		for (int i = 0; lines.getMbo(i) != null; i++)
			if (!lines.getMbo(i).toBeDeleted())
				types.add(lines.getMbo(i).getString("expendituretype"));
		Collections.sort(types);
		return types;
	}

	static String newBudget(String status, String period, String start) throws Exception
	{
		MboSetRemote set = budgets();
		MboRemote budget = set.add();
		if (period != null)
			budget.setValue("financialperiod", period);
		if (start != null)
			budget.setValue("startdate", start);
		// The status is set with NOACCESSCHECK so that a new budget can be saved directly in a
		// status such as APPR; the period and start date are set before it, as either may be
		// read-only once the status is set.
		budget.setValue("status", status, MboConstants.NOACCESSCHECK);
		set.save();
		return budget.getString("budgetid");
	}

	@Test
	public void createBudgetWritesItAndItsCostLines() throws Exception
	{
		MboSetRemote set = budgets();
		MboRemote budget = set.add();
		// A new budget starts as a DRAFT summary budget owned by the logged-in person.
		assertEquals("DRAFT", budget.getString("status"));
		assertEquals("MAXADMIN", budget.getString("personid"));
		assertTrue(budget.getBoolean("summary"));
		budget.setValue("description", "Road works");
		set.save();

		MboRemote read = find(budget.getString("budgetid"));
		assertEquals("Road works", read.getString("description"));
		MboSetRemote lines = read.getMboSet("BUDGETCOST");
		// A summary budget gets exactly a SUMMARY and a TOTAL line, each with a zero budget cost
		// and an actual cost that is not null.
		assertEquals("[SUMMARY, TOTAL]", lineTypes(lines).toString());
		for (int i = 0; lines.getMbo(i) != null; i++)
		{
			assertEquals(0, lines.getMbo(i).getDouble("budgetcost"), 0);
			assertFalse(lines.getMbo(i).isNull("actualcost"));
		}
	}

	@Test
	public void editRulesFollowStatusPeriodAndDates() throws Exception
	{
		// An approved budget refuses every change, including the description.
		MboRemote approved = find(newBudget("APPR", null, null));
		try
		{
			approved.setValue("description", "x");
			fail();
		}
		catch (MXApplicationException e)
		{
			assertEquals("readonly", e.getErrorKey());
		}
		// A draft budget with a financial period still accepts a description, but its start date
		// is locked; with a start date instead, the financial period is locked.
		MboRemote byPeriod = find(newBudget("DRAFT", "2026Q1", null));
		byPeriod.setValue("description", "editable");
		assertReadOnly(byPeriod, "startdate");
		MboRemote byDates = find(newBudget("WAPPR", null, "2026-02-01"));
		assertReadOnly(byDates, "financialperiod");
	}

	static void assertReadOnly(MboRemote mbo, String attr) throws Exception
	{
		try
		{
			// The same text is written whatever the attribute, so only a "readonly" error passes;
			// a refusal for any other reason fails the assertEquals.
			mbo.setValue(attr, "2026Q2");
			fail(attr + " is editable");
		}
		catch (MXApplicationException e)
		{
			assertEquals("readonly", e.getErrorKey());
		}
	}

	@Test
	public void typeChangeRebuildsCostLinesAndDeletesTheOldOnes() throws Exception
	{
		MboSetRemote set = budgets();
		MboRemote budget = set.add();
		// The budget is saved before its type changes, so the rebuild replaces cost lines that are
		// already stored.
		set.save();
		budget.setValue("summary", false);
		budget.setValue("type", "PURCHASING");
		assertEquals("[MATERIALS, SERVICES, TOTAL]", lineTypes(budget.getMboSet("BUDGETCOST")).toString());
		set.save();
		assertEquals("[MATERIALS, SERVICES, TOTAL]", lineTypes(find(budget.getString("budgetid")).getMboSet("BUDGETCOST")).toString());

		budget.setValue("type", "MAINTENANCE");
		set.save();
		assertEquals("[LABOR, MATERIALS, SERVICES, TOOLS, TOTAL]",
				lineTypes(find(budget.getString("budgetid")).getMboSet("BUDGETCOST")).toString());
		MboSetRemote all = server.getMboSet("BUDGETCOST", server.getSystemUserInfo());
		all.setWhere("budgetid = '" + budget.getString("budgetid") + "'");
		// Exactly 5 stored rows for the budget, not 3 + 5 = 8, show that no PURCHASING line is
		// left beside the MAINTENANCE ones.
		assertEquals(5, all.count());
	}

	@Test
	public void financialPeriodCopiesItsDatesAndMustExist() throws Exception
	{
		MboRemote budget = budgets().add();
		budget.setValue("financialperiod", "2026Q1");
		assertEquals("2026-01-01", budget.getString("startdate"));
		// Period 2026Q1 copies its dates onto the budget: 2026-01-01 to 2026-03-31.
		assertEquals("2026-03-31", budget.getString("enddate"));
		try
		{
			budget.setValue("financialperiod", "1999Q9");
			fail();
		}
		catch (MXApplicationException e)
		{
			assertEquals("notvalid", e.getErrorKey());
		}
		// The rejected period leaves the earlier one in place.
		assertEquals("2026Q1", budget.getString("financialperiod"));
	}

	@Test
	public void startMustPrecedeEnd() throws Exception
	{
		MboRemote budget = budgets().add();
		budget.setValue("startdate", "2026-05-01");
		try
		{
			budget.setValue("enddate", "2026-04-01");
			fail();
		}
		catch (MXApplicationException e)
		{
			// The error key names the attribute being set: "enddate" here and "startdate" below,
			// even though the rule is the same.
			assertEquals("enddate", e.getErrorKey());
		}
		budget.setValue("enddate", "2026-06-01");
		try
		{
			budget.setValue("startdate", "2026-07-01");
			fail();
		}
		catch (MXApplicationException e)
		{
			assertEquals("startdate", e.getErrorKey());
			assertEquals("The start date must be before the end date.", e.getMessage());
		}
		// The rejected start date leaves the earlier one in place.
		assertEquals("2026-05-01", budget.getString("startdate"));
	}

	@Test
	public void siteGivesItsOrganization() throws Exception
	{
		MboRemote budget = budgets().add();
		budget.setValue("siteid", "TEXAS");
		// The organization is filled in from the site, TEXAS giving EAGLESA.
		assertEquals("EAGLESA", budget.getString("orgid"));
		try
		{
			budget.setValue("siteid", "NOWHERE");
			fail();
		}
		catch (MXApplicationException e)
		{
			assertEquals("notvalid", e.getErrorKey());
		}
	}

	@Test
	public void statusAndTypeTakeOnlyDomainValues() throws Exception
	{
		MboRemote budget = budgets().add();
		budget.setValue("status", "WAPPR");
		String[] attrs = {"status", "type"};
		for (int i = 0; i < attrs.length; i++)
			try
			{
				budget.setValue(attrs[i], "BOGUS");
				fail(attrs[i]);
			}
			catch (MXApplicationException e)
			{
				assertEquals("notvalid", e.getErrorKey());
			}
		// Both rejected values leave the status that was set before them.
		assertEquals("WAPPR", budget.getString("status"));
	}

	@Test
	public void budgetIdOfAnotherObjectMustExist() throws Exception
	{
		MboRemote cost = server.getMboSet("BUDGETCOST", server.getSystemUserInfo()).add();
		try
		{
			cost.setValue("budgetid", "NOPE");
			fail();
		}
		catch (MXApplicationException e)
		{
			assertEquals("BudgetDoesNotExist", e.getErrorKey());
			// The message text fills in the rejected id.
			assertEquals("Budget NOPE does not exist.", e.getMessage());
		}
		// The id of a budget that has just been saved is accepted.
		cost.setValue("budgetid", newBudget("DRAFT", null, null));
	}

	@Test
	public void duplicateCopiesTheBudgetAndItsCostLines() throws Exception
	{
		MboSetRemote set = budgets();
		MboRemote budget = set.add();
		budget.setValue("description", "Original");
		MboSetRemote lines = budget.getMboSet("BUDGETCOST");
		// Only the first line gets costs, so the copy can show which values carry over and which
		// are reset.
		lines.getMbo(0).setValue("budgetcost", 1500.5);
		lines.getMbo(0).setValue("actualcost", 99.0);
		set.save();

		MboRemote copy = budget.duplicate();
		assertEquals("Original", copy.getString("description"));
		assertFalse(copy.getString("budgetid").equals(budget.getString("budgetid")));
		set.save();
		MboSetRemote copied = find(copy.getString("budgetid")).getMboSet("BUDGETCOST");
		assertEquals(2, copied.count());
		String type = lines.getMbo(0).getString("expendituretype");
		for (int i = 0; copied.getMbo(i) != null; i++)
		{
			MboRemote line = copied.getMbo(i);
			// Only the line of the same expenditure type keeps 1500.5 in the copy; every actual
			// cost is reset to 0, the 99 included.
			assertEquals(line.getString("expendituretype").equals(type) ? 1500.5 : 0, line.getDouble("budgetcost"), 0);
			assertEquals(0, line.getDouble("actualcost"), 0);
		}
	}

	@Test
	public void deleteRemovesTheBudgetWithItsCostLines() throws Exception
	{
		String id = newBudget("DRAFT", null, null);
		MboSetRemote set = budgets();
		set.setWhere("budgetid = '" + id + "'");
		set.getMbo(0).delete();
		set.save();
		assertNull(find(id));
		MboSetRemote all = server.getMboSet("BUDGETCOST", server.getSystemUserInfo());
		all.setWhere("budgetid = '" + id + "'");
		// No cost line of the deleted budget is left in the table.
		assertTrue(all.isEmpty());
	}

	@Test
	public void budgetServiceIsCreatedByTheServer() throws Exception
	{
		// The server's BUDGET service and the budget set both have the budget-specific remote
		// types.
		assertTrue(server.lookup("BUDGET") instanceof BudgetServiceRemote);
		assertTrue(budgets() instanceof BudgetSetRemote);
	}
}
