/*
 * Tests send BUDGETIN messages through MIC's processExternalData and check the resulting budgets
 * and cost lines, the error keys of refused records, and the inbound context left on the calling
 * thread. Static helpers build a message from MXBUDGET records with sender EXTSYS1, fetch a budget
 * by id, read one cost line, and assert that a message is refused with a given key. Budgets made
 * by one test are not removed, so each test works on its own ids.
 */
package psdi.iface.mic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import org.jdom.Document;
import org.junit.BeforeClass;
import org.junit.Test;

import psdi.TestServer;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.server.MXServer;
import psdi.util.MXException;

/**
 * Inbound messages of interface BUDGETIN from EXTSYS1 taken into budgets,
 * through the service MIC, with the sample processing rules of the
 * interface (type MAINTENANCE; new budgets described "Taken in"; closed
 * ones skipped).
 */
public class InboundTest
{
	public static MicService mic;

	@BeforeClass
	public static void start() throws Exception
	{
		mic = (MicService) TestServer.get().lookup("MIC");
	}

	/** A BUDGETIN message from EXTSYS1 holding these MXBUDGET records. */
	public static byte[] message(String records) throws Exception
	{
		// The namespace is the default one, so the records pasted in belong to it as well.
		return ("<BUDGETIN xmlns='http://www.mro.com/mx/integration'><Header><SenderID>EXTSYS1</SenderID></Header>"
				+ "<Content>" + records + "</Content></BUDGETIN>").getBytes("UTF-8");
	}

	/**
	 * A new set per call; getMbo(0) is null when no budget matches, which the assertNull checks
	 * rely on.
	 */
	public static MboRemote budget(String id) throws Exception
	{
		MboSetRemote set = MXServer.getMXServer().getMboSet("BUDGET", MXServer.getMXServer().getSystemUserInfo());
		set.setWhere("budgetid = '" + id + "'");
		return set.getMbo(0);
	}

	/**
	 * Walks the cost lines until getMbo returns null and returns the first line of the given type;
	 * -1 marks a missing line, unlike a line whose cost is 0.
	 */
	public static double cost(String id, String type) throws Exception
	{
		MboSetRemote costs = budget(id).getMboSet("BUDGETCOST");
		for (int i = 0; costs.getMbo(i) != null; i++)
			if (costs.getMbo(i).getString("expendituretype").equals(type))
				return costs.getMbo(i).getDouble("budgetcost");
		return -1;
	}

	/**
	 * fail carries the expected key, so a message that is wrongly accepted names the error it
	 * should have raised.
	 */
	static void refused(String records, String key) throws Exception
	{
		try
		{
			mic.processExternalData(message(records), "EXTSYS1", "BUDGETIN", "MAXIMO", mic.getNewUserInfo(), null);
			fail(key);
		}
		catch (MXException e)
		{
			assertEquals(key, e.getErrorKey());
		}
	}

	@Test
	public void messageAddsUpdatesAndDeletesBudgets() throws Exception
	{
		// IN1 is added with action Add; IN2 has no action and is still created.
		mic.processExternalData(message("<MXBUDGET><BUDGET action='Add'><BUDGETID>IN1</BUDGETID><SITEID>BEDFORD</SITEID>"
				+ "<STARTDATE>2026-01-01T00:00:00</STARTDATE><BUDGETCOST><EXPENDITURETYPE>TOTAL</EXPENDITURETYPE>"
				+ "<BUDGETCOST>5000</BUDGETCOST></BUDGETCOST></BUDGET></MXBUDGET>"
				+ "<MXBUDGET><BUDGET><BUDGETID>IN2</BUDGETID><SITEID>TEXAS</SITEID></BUDGET></MXBUDGET>"), null, null, null,
				mic.getNewUserInfo(), null);
		MboRemote in1 = budget("IN1");
		// The organization comes from the site: BEDFORD gives EAGLENA here, TEXAS gives EAGLESA
		// below.
		assertEquals("EAGLENA", in1.getString("orgid"));
		assertEquals("MAINTENANCE", in1.getString("type"));
		assertEquals("Taken in", in1.getString("description"));
		assertEquals(5000, cost("IN1", "TOTAL"), 0);
		// A SUMMARY line exists at 0 though the message had none, so cost returns 0 rather than
		// -1.
		assertEquals(0, cost("IN1", "SUMMARY"), 0);
		assertEquals("EAGLESA", budget("IN2").getString("orgid"));

		// One message both changes IN1 (new description, TOTAL 7000) and deletes IN2.
		mic.processExternalData(message("<MXBUDGET><BUDGET action='Change'><BUDGETID>IN1</BUDGETID><DESCRIPTION>Roads"
				+ "</DESCRIPTION><BUDGETCOST><EXPENDITURETYPE>TOTAL</EXPENDITURETYPE><BUDGETCOST>7000</BUDGETCOST>"
				+ "</BUDGETCOST></BUDGET></MXBUDGET><MXBUDGET><BUDGET action='Delete'><BUDGETID>IN2</BUDGETID></BUDGET>"
				+ "</MXBUDGET>"), "EXTSYS1", "BUDGETIN", "MAXIMO", mic.getNewUserInfo(), null);
		assertEquals("Roads", budget("IN1").getString("description"));
		assertEquals(7000, cost("IN1", "TOTAL"), 0);
		assertNull(budget("IN2"));
	}

	@Test
	public void recordsAreRefusedOrSkippedWhole() throws Exception
	{
		// a field rule of the budget: nothing of the record is saved, its IR/ER stays in the context
		refused("<MXBUDGET><BUDGET><BUDGETID>IN3</BUDGETID><ENDDATE>2026-01-01T00:00:00</ENDDATE>"
				+ "<STARTDATE>2026-02-01T00:00:00</STARTDATE></BUDGET></MXBUDGET>", "startdate");
		assertNull(budget("IN3"));
		// The IRER property holds a document whose IR element carries the received BUDGETIN in the
		// integration namespace.
		Document irer = (Document) InboundInvocationContext.getCurrentContext().getProperty("IRER");
		assertEquals("BUDGETIN", irer.getRootElement().getChild("IR").getChild("BUDGETIN", StructureData.NAMESPACE).getName());
		// Change on a budget that does not exist fails with nombo.
		refused("<MXBUDGET><BUDGET action='Change'><BUDGETID>IN4</BUDGETID></BUDGET></MXBUDGET>", "nombo");
		// A record with no action creates IN5, so a later Add of the same id fails with mboexists.
		mic.processExternalData(message("<MXBUDGET><BUDGET><BUDGETID>IN5</BUDGETID></BUDGET></MXBUDGET>"), "EXTSYS1",
				"BUDGETIN", "MAXIMO", mic.getNewUserInfo(), null);
		refused("<MXBUDGET><BUDGET action='Add'><BUDGETID>IN5</BUDGETID></BUDGET></MXBUDGET>", "mboexists");
		// rule SKIPCLOSED leaves a closed budget out without an error
		mic.processExternalData(message("<MXBUDGET><BUDGET><BUDGETID>IN6</BUDGETID><STATUS>CLOSE</STATUS></BUDGET>"
				+ "</MXBUDGET>"), "EXTSYS1", "BUDGETIN", "MAXIMO", mic.getNewUserInfo(), null);
		assertNull(budget("IN6"));
		try
		{
			// An unknown sender is refused with nosystem even when the message holds no records.
			mic.processExternalData(message(""), "NOSUCH", "BUDGETIN", "MAXIMO", mic.getNewUserInfo(), null);
			fail();
		}
		catch (MXException e)
		{
			assertEquals("nosystem", e.getErrorKey());
		}
	}

	@Test
	public void replaceKeepsAChildObjectARuleSkips() throws Exception
	{
		mic.processExternalData(message("<MXBUDGET><BUDGET><BUDGETID>IN8</BUDGETID><SITEID>BEDFORD</SITEID></BUDGET></MXBUDGET>"),
				"EXTSYS1", "BUDGETIN", "MAXIMO", mic.getNewUserInfo(), null);
		MXServer server = MXServer.getMXServer();
		java.sql.Statement s = server.getDBManager().getSystemConnection().createStatement();
		// Adds a SKIP rule on the BUDGETCOST child, applied on insert and update, with a condition
		// on EXPENDITURETYPE EQUALS SUMMARY; the cache reload makes MIC see it.
		s.executeUpdate("insert into maxifaceproc (ifacename, ifacetype, intpointname, objectname, isinbound, isobjectproc, enabled,"
				+ " procname, procsequence, proctype, applyoninsert, applyonupdate, applyondelete, isparentapplied) values ('BUDGETIN',"
				+ " 'MAXIMO', 'MXBUDGETIN', 'BUDGETCOST', 1, 0, 1, 'SKIPSUMMARY', 2, 'SKIP', 1, 1, 0, 0)");
		s.executeUpdate("insert into maxifacecond values ('BUDGETIN', 'MAXIMO', 'SKIPSUMMARY', '1', 'EXPENDITURETYPE', 'EQUALS', 'SUMMARY')");
		server.reloadMaximoCache("IFACEPROC", true);
		try
		{
			mic.processExternalData(message("<MXBUDGET><BUDGET action='Replace'><BUDGETID>IN8</BUDGETID><BUDGETCOST>"
					+ "<EXPENDITURETYPE>TOTAL</EXPENDITURETYPE><BUDGETCOST>300</BUDGETCOST></BUDGETCOST><BUDGETCOST>"
					+ "<EXPENDITURETYPE>SUMMARY</EXPENDITURETYPE><BUDGETCOST>50</BUDGETCOST></BUDGETCOST></BUDGET></MXBUDGET>"),
					"EXTSYS1", "BUDGETIN", "MAXIMO", mic.getNewUserInfo(), null);
			// Replace applies TOTAL 300 while the skipped SUMMARY line of 50 leaves the existing
			// SUMMARY line at 0, still present since cost does not return -1.
			assertEquals(300, cost("IN8", "TOTAL"), 0);
			assertEquals(0, cost("IN8", "SUMMARY"), 0);
		}
		finally
		{
			// The rule rows are removed and the cache reloaded even after a failure, so no other
			// test sees the rule.
			s.executeUpdate("delete from maxifaceproc where procname = 'SKIPSUMMARY'");
			s.executeUpdate("delete from maxifacecond where procname = 'SKIPSUMMARY'");
			server.reloadMaximoCache("IFACEPROC", true);
		}
	}

	@Test
	public void inboundContextKeepsTheMessagePerThread() throws Exception
	{
		byte[] data = message("<MXBUDGET><BUDGET><BUDGETID>IN7</BUDGETID></BUDGET></MXBUDGET>");
		// The extra map's MESSAGEID entry shows up as a property of the inbound context.
		mic.processExternalData(data, "EXTSYS1", "BUDGETIN", "MAXIMO", mic.getNewUserInfo(), java.util.Collections
				.singletonMap("MESSAGEID", "M7"));
		InboundInvocationContext context = InboundInvocationContext.getCurrentContext();
		assertEquals("M7", context.getProperty("MESSAGEID"));
		CompositeMsg msg = (CompositeMsg) context.getProperty("COMPOSITEMSG");
		assertEquals("IN7", msg.getER().getCurrentData("BUDGETID"));
		// The ER record is the same object as the first entry of the message body.
		assertSame(msg.getER(), msg.getMxMsgBody().get(0));
		// Starts as "unset" so the null check proves the thread did write its lookup; the array
		// lets the anonymous class hand the value back.
		final Object[] other = {"unset"};
		Thread thread = new Thread()
		{
			public void run()
			{
				other[0] = InboundInvocationContext.getCurrentContext();
			}
		};
		thread.start();
		thread.join();
		// The other thread gets no context, so the context is kept per thread.
		assertNull(other[0]);
	}
}
