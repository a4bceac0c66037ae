package psdi.iface.mic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jdom.Element;
import org.junit.BeforeClass;
import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.server.MXServer;

/**
 * Budgets going out through interface BUDGETOUT when saved: to EXTSYS1 into
 * the interface table BUDGET_IFACE, to EXTSYS3 as flat files, with the
 * interface's outbound rules and the systems' controls.
 */
public class OutboundTest
{
	/**
	 * Stays null until the first start() finishes, so only that first call deletes the flat files.
	 * Later classes calling start() keep the files written so far.
	 */
	static MXServer server;

	/** Starts the server; the first time, drops the flat files of earlier runs. */
	@BeforeClass
	public static void start() throws Exception
	{
		// The server must be up before MicConstants.meaGlobalDir is read and before
		// MXServer.getMXServer().
		InboundTest.start();
		File[] files = new File(MicConstants.meaGlobalDir, "flatfiles").listFiles();
		// listFiles() gives null when the directory does not exist yet, and then nothing is
		// deleted.
		for (int i = 0; server == null && files != null && i < files.length; i++)
			files[i].delete();
		// Set only after the loop, so the server == null guard holds for the whole first cleanup.
		server = MXServer.getMXServer();
	}

	/**
	 * Changes configuration rows directly. Callers then reload the matching cache, because the
	 * server reads these rows from its cache.
	 */
	static void sql(String sql) throws Exception
	{
		server.getDBManager().getSystemConnection().createStatement().executeUpdate(sql);
	}

	/** Saves a new budget of the site so described; it. */
	public static MboRemote save(String site, String description) throws Exception
	{
		MboSetRemote set = server.getMboSet("BUDGET", server.getSystemUserInfo());
		MboRemote budget = set.add();
		budget.setValue("description", description);
		budget.setValue("siteid", site);
		// The save is what sends the budget out, to both systems.
		set.save();
		return budget;
	}

	/** The lines of the flat files that hold the text. */
	public static List files(String text) throws Exception
	{
		// One entry per matching file, each the list of all its lines. Empty when no file holds
		// the text or the directory is missing.
		List found = new ArrayList();
		File[] files = new File(MicConstants.meaGlobalDir, "flatfiles").listFiles();
		for (int i = 0; files != null && i < files.length; i++)
			if (new String(Files.readAllBytes(files[i].toPath()), "UTF-8").contains(text))
				found.add(Files.readAllLines(files[i].toPath()));
		return found;
	}

	/** The rows of a budget in the interface table, each by column. */
	static List rows(String budgetId) throws Exception
	{
		// Ordering by transid, transseq keeps each transaction's rows together and in sequence.
		// Every value is read as a string, and a null column stays null.
		ResultSet rs = server.getDBManager().getSystemConnection().createStatement().executeQuery(
				"select * from budget_iface where budgetid = '" + budgetId + "' order by transid, transseq");
		List rows = new ArrayList();
		while (rs.next())
		{
			Map row = new HashMap();
			for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++)
				row.put(rs.getMetaData().getColumnName(i), rs.getString(i));
			rows.add(row);
		}
		return rows;
	}

	@Test
	public void savedBudgetGoesOutAsFlatFileButNotToADisabledSystem() throws Exception
	{
		// The trailing comma keeps the search off descriptions that only begin with "Outbound
		// flat".
		String id = save("BEDFORD", "Outbound flat").getString("budgetid");
		List lines = (List) files(id + ",Outbound flat,").get(0);
		// The first line is sender, interface and action, and the second the column names. Of the
		// four lines, the last is the TOTAL cost.
		assertEquals("MAXIMO,BUDGETOUT,Add", lines.get(0));
		assertTrue(((String) lines.get(1)).startsWith("BUDGETID,BUDGETDESC,"));
		assertEquals(4, lines.size());
		assertTrue(((String) lines.get(3)).matches(id + ",Outbound flat,,,EAGLENA,BEDFORD,,DRAFT,Y,.*,TOTAL,"));

		// Disabling EXTSYS3 has no effect until the cache is reloaded. The finally block turns it
		// back on for the other tests.
		sql("update maxextsystem set enabled = 0 where extsysname = 'EXTSYS3'");
		server.reloadMaximoCache("MAXEXTSYSTEM", true);
		try
		{
			save("BEDFORD", "Outbound disabled");
			assertEquals(0, files("Outbound disabled").size());
		}
		finally
		{
			sql("update maxextsystem set enabled = 1 where extsysname = 'EXTSYS3'");
			server.reloadMaximoCache("MAXEXTSYSTEM", true);
		}
	}

	@Test
	public void savedBudgetGoesIntoTheInterfaceTable() throws Exception
	{
		MboRemote budget = save("BEDFORD", "Outbound table");
		String id = budget.getString("budgetid");
		List rows = rows(id);
		// An add writes two rows under one TRANSID: TRANSSEQ 1, then 2 for the TOTAL summary cost.
		assertEquals(2, rows.size());
		Map total = (Map) rows.get(1);
		assertEquals("2", total.get("TRANSSEQ"));
		assertEquals(((Map) rows.get(0)).get("TRANSID"), total.get("TRANSID"));
		assertEquals("Outbound table", total.get("BUDGETDESC"));
		assertEquals("TOTAL", total.get("EXPENDITURETYPE"));
		assertEquals("1", total.get("SUMMARY"));

		budget.setValue("description", "Outbound changed");
		budget.getThisMboSet().save();
		budget.delete();
		budget.getThisMboSet().save();
		rows = rows(id);
		// 2 rows from the add, 2 from the update and 1 from the delete make 5. The delete row
		// carries no cost, so its EXPENDITURETYPE is null.
		assertEquals(5, rows.size());
		assertEquals("Outbound changed", ((Map) rows.get(3)).get("BUDGETDESC"));
		assertEquals(null, ((Map) rows.get(4)).get("EXPENDITURETYPE"));
	}

	@Test
	public void outboundRulesAndControlsChangeOrSkipARecord() throws Exception
	{
		// The text is longer than 50 characters, and its first 50 still include the comma after
		// "rules".
		String text = "Outbound rules, a description longer than the fifty characters sent";
		String id = save("BEDFORD", text).getString("budgetid");
		Map row = (Map) rows(id).get(0);
		// EXTSYS1 gets the description cut to 50 characters and the site cross-referenced to 01.
		assertEquals(text.substring(0, 50), row.get("BUDGETDESC"));
		assertEquals("01", row.get("SITEID"));
		// The flat file cuts the description to 50 characters too, and quotes it because of its
		// comma. Its site stays BEDFORD.
		assertEquals(1, files(id + ",\"" + text.substring(0, 50) + "\",,,EAGLENA,BEDFORD,").size());

		// EXTSYS1 does not get drafts of EAGLESA, EXTSYS3 does
		id = save("TEXAS", "Outbound Texas").getString("budgetid");
		assertEquals(0, rows(id).size());
		assertEquals(1, files(id + ",Outbound Texas,,,EAGLESA,TEXAS,").size());
	}

	@Test
	public void structureOfABudgetOnRequest() throws Exception
	{
		MboRemote budget = save("BEDFORD", "Outbound structure");
		// Builds the MXBUDGETOUT message for one budget directly, without a save.
		StructureData struc = new CreateStructure("MXBUDGETOUT", "Add", null, server.getSystemUserInfo()).create(budget);
		Element root = struc.getData().getRootElement();
		assertEquals("MXBUDGETOUT", root.getName());
		Element primary = struc.getPrimaryObject();
		assertEquals("BUDGET", primary.getName());
		assertEquals("Add", primary.getAttributeValue("action"));
		assertEquals("Outbound structure", primary.getChildText("DESCRIPTION", StructureData.NAMESPACE));
		List costs = primary.getChildren("BUDGETCOST", StructureData.NAMESPACE);
		assertEquals(2, costs.size());
		assertEquals("TOTAL", ((Element) costs.get(1)).getChildText("EXPENDITURETYPE", StructureData.NAMESPACE));
	}

	@Test
	public void setWithoutMboCacheGoesOnPastASkippedRecord() throws Exception
	{
		// Sorted by description descending, "skipped" comes before "sent", so the skipped record
		// is the first one met.
		String skipped = save("BEDFORD", "Outbound set skipped").getString("budgetid");
		save("BEDFORD", "Outbound set sent");
		MboSetRemote set = server.getMboSet("BUDGET", server.getSystemUserInfo());
		set.setWhere("description like 'Outbound set %'");
		set.setOrderBy("description desc");
		StructureInterface rules = new MicSetOut()
		{
			public int checkBusinessRules(MboRemote mbo, StructureData struc) throws psdi.util.MXException,
					java.rmi.RemoteException
			{
				// Returning 2 keeps the record out of the structure, and returning 1 keeps it in.
				return mbo.getString("budgetid").equals(skipped) ? 2 : 1;
			}
		};
		// Set only for this call and removed in finally, so the other tests build with the cache.
		server.getConfig().setProperty("mxe.mea.nombocache", "true");
		try
		{
			StructureData struc = new CreateStructure("MXBUDGETOUT", null, rules, server.getSystemUserInfo()).create(set, 0, 10);
			// Only the record after the skipped one is left.
			assertEquals(1, struc.getSize());
			struc.moveToFirstIntObject();
			assertEquals("Outbound set sent", struc.getCurrentData("DESCRIPTION"));
		}
		finally
		{
			server.getConfig().remove("mxe.mea.nombocache");
		}
	}
}
