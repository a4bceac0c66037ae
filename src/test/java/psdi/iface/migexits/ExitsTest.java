/*
 * Runs inbound BUDGETIN messages of EXTSYS1 and an outbound budget through the exit classes named
 * in MAXEXTIFACEIN and MAXEXTIFACEOUT, then checks the saved rows or the written file. The exits
 * helper rewrites the inbound class columns and reloads their cache. The After hook resets both
 * columns to null after every test, so each test starts with no inbound exits. Setup and lookups
 * are reused from OutboundTest and InboundTest.
 */
package psdi.iface.migexits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.rmi.RemoteException;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import psdi.iface.mic.InboundInvocationContext;
import psdi.iface.mic.InboundTest;
import psdi.iface.mic.MicService;
import psdi.iface.mic.OutboundTest;
import psdi.iface.mic.StructureData;
import psdi.iface.proc.MaxIfaceControl;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.server.MXServer;
import psdi.util.MXException;

/**
 * The exits of interface BUDGETIN for EXTSYS1, set in MAXEXTIFACEIN: an
 * external exit maps the other system's feed, a user exit scales its costs;
 * on the way out (BUDGETOUT to EXTSYS3, MAXEXTIFACEOUT) the user exit too.
 */
public class ExitsTest
{
	@BeforeClass
	public static void start() throws Exception
	{
		OutboundTest.start();
	}

	/**
	 * Both arguments are pasted into the SQL as literals: a quoted class name or the bare word
	 * null, for example exits("'NoSuchExit'", "null").
	 */
	static void exits(String exit, String userExit) throws Exception
	{
		MXServer server = MXServer.getMXServer();
		server.getDBManager().getSystemConnection().createStatement().executeUpdate("update maxextifacein set exitclass = "
				+ exit + ", userexitclass = " + userExit + " where extsysname = 'EXTSYS1' and ifacename = 'BUDGETIN'");
		// Without this reload the next message would still use the cached classes.
		server.reloadMaximoCache("MAXEXTIFACEIN", true);
	}

	@After
	public void noExits() throws Exception
	{
		exits("null", "null");
	}

	static void process(String feed) throws Exception
	{
		MicService mic = InboundTest.mic;
		// Sends the text as UTF-8 bytes, as if from EXTSYS1 on interface BUDGETIN to MAXIMO, under
		// a fresh user info.
		mic.processExternalData(feed.getBytes("UTF-8"), "EXTSYS1", "BUDGETIN", "MAXIMO", mic.getNewUserInfo(), null);
	}

	@Test
	public void exitsChangeTheDataOnItsWayIn() throws Exception
	{
		exits("'psdi.iface.migexits.FeedExit'", "'psdi.iface.migexits.ThousandsUserExit'");
		// FeedExit turns the feed into two MXBUDGET records, with site 01 mapped to BEDFORD and 02
		// to TEXAS; ThousandsUserExit then multiplies the cost of 5 by 1000, giving 5000.
		process("<Feed><Budget id='EX1' site='01'><Cost type='TOTAL'>5</Cost></Budget><Budget id='EX2' site='02'/></Feed>");
		assertEquals("BEDFORD", InboundTest.budget("EX1").getString("siteid"));
		assertEquals(5000, InboundTest.cost("EX1", "TOTAL"), 0);
		assertEquals("TEXAS", InboundTest.budget("EX2").getString("siteid"));

		// a failing record keeps both the IR and the ER in the thread's inbound context
		try
		{
			// The end date falls before the start date, so the record fails with key startdate and
			// EX3 is not saved.
			process("<Feed><Budget id='EX3' site='01' end='2026-01-01' start='2026-02-01'/></Feed>");
			fail();
		}
		catch (MXException e)
		{
			assertEquals("startdate", e.getErrorKey());
		}
		assertNull(InboundTest.budget("EX3"));
		// The IRER property holds one document with the ER, whose root is the original Feed, and
		// the IR, whose root is the MXBUDGET message.
		Element irer = ((Document) InboundInvocationContext.getCurrentContext().getProperty("IRER")).getRootElement();
		assertEquals("Feed", ((Element) irer.getChild("ER").getChildren().get(0)).getName());
		assertEquals("MXBUDGETIN", ((Element) irer.getChild("IR").getChildren().get(0)).getName());

		exits("'NoSuchExit'", "null");
		try
		{
			process("<Feed/>");
			fail();
		}
		catch (MXException e)
		{
			assertEquals("noclass", e.getErrorKey());
		}
	}

	/** A user exit: a budget without a site is of the other system's site 01. */
	public static class SiteUserExit extends UserExit
	{
		/**
		 * The do/while handles the current record before moveToNextIntObject moves on; a null
		 * SITEID becomes 01. This one-argument form is handed the ER.
		 */
		public StructureData setUserValueIn(StructureData er) throws MXException, RemoteException
		{
			do
				if (er.isCurrentDataNull("SITEID"))
					er.setCurrentData("SITEID", "01");
			while (er.moveToNextIntObject());
			return er;
		}
	}

	/** An external exit: the other system's site numbers, from the record at hand on, through control SITEXREF. */
	public static class SiteExit extends ExternalExit
	{
		/**
		 * With false, the cross-reference maps the external site number to the internal site,
		 * starting at the current record and going through each later one.
		 */
		public StructureData mapDataIn(StructureData er) throws MXException, RemoteException
		{
			do
				er.setCurrentData("SITEID", MaxIfaceControl.getIfaceControl().getXREFControlValue(getExtSystem(), "SITEXREF",
						null, null, er.getCurrentData("SITEID"), false));
			while (er.moveToNextIntObject());
			return er;
		}
	}

	@Test
	public void externalExitMapsEveryRecordAfterTheUserExitReadThem() throws Exception
	{
		// Expects the user exit to run first: EX5 gets 01 from SiteUserExit, and SiteExit then
		// maps it to BEDFORD, while EX4's 02 maps to TEXAS.
		exits("'psdi.iface.migexits.ExitsTest$SiteExit'", "'psdi.iface.migexits.ExitsTest$SiteUserExit'");
		process(new String(InboundTest.message("<MXBUDGET><BUDGET><BUDGETID>EX4</BUDGETID><SITEID>02</SITEID></BUDGET></MXBUDGET>"
				+ "<MXBUDGET><BUDGET><BUDGETID>EX5</BUDGETID></BUDGET></MXBUDGET>"), "UTF-8"));
		assertEquals("TEXAS", InboundTest.budget("EX4").getString("siteid"));
		assertEquals("BEDFORD", InboundTest.budget("EX5").getString("siteid"));
	}

	@Test
	public void userExitChangesTheDataOnItsWayOut() throws Exception
	{
		MXServer server = MXServer.getMXServer();
		// The outbound user exit for EXTSYS3 is set here, and the finally block resets it.
		server.getDBManager().getSystemConnection().createStatement().executeUpdate("update maxextifaceout set userexitclass ="
				+ " 'psdi.iface.migexits.ThousandsUserExit' where extsysname = 'EXTSYS3'");
		server.reloadMaximoCache("MAXEXTIFACEOUT", true);
		try
		{
			MboSetRemote set = server.getMboSet("BUDGET", server.getSystemUserInfo());
			MboRemote budget = set.add();
			budget.setValue("siteid", "BEDFORD");
			budget.setValue("description", "Exits out");
			// setUserValueOut divides the 5000 on the cost line at index 1 by 1000, so the written
			// line is expected to show 5.0 with type TOTAL.
			budget.getMboSet("BUDGETCOST").getMbo(1).setValue("budgetcost", 5000);
			set.save();
			// The first flat file that contains the description is taken; its line at index 3 is
			// the cost line.
			List lines = (List) OutboundTest.files(",Exits out,").get(0);
			assertTrue((String) lines.get(3), ((String) lines.get(3)).matches(".*,5.0,.*,TOTAL,"));
		}
		finally
		{
			server.getDBManager().getSystemConnection().createStatement().executeUpdate(
					"update maxextifaceout set userexitclass = null where extsysname = 'EXTSYS3'");
			server.reloadMaximoCache("MAXEXTIFACEOUT", true);
		}
	}
}
