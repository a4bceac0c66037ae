/*
 * Checks, against the sample definitions the test server loads, what the integration service
 * registered as "MIC" answers: the MXBUDGET structure, its cached integration tables, processing
 * rules, interface controls and outbound event listeners. All tests share the one server and
 * service fetched before the class. The sql helper writes rows directly, and the names helper
 * reduces column lists to their interface-table names. A test that changes a row follows the order
 * update, reload, assert, restore, reload, so that later tests again see the sample state.
 */
package psdi.iface.mic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import psdi.TestServer;
import psdi.iface.jms.LoadQueueConfig;
import psdi.iface.proc.MaxIfaceCondition;
import psdi.iface.proc.MaxIfaceControl;
import psdi.iface.proc.MaxIfaceProcInfo;
import psdi.iface.proc.MaxInterfaceProc;
import psdi.iface.proc.MaxReplaceProcInfo;
import psdi.iface.proc.MaxTransformProcInfo;
import psdi.iface.webservices.MaxIntWSProps;
import psdi.server.MXServer;
import psdi.server.event.EventTopicTree;
import psdi.util.MXException;

/**
 * The integration service started by the server and its caches, on the
 * sample definition of the install script (MXBUDGET, EXTSYS1).
 */
public class MicServiceTest
{
	/**
	 * Shared by every test and set once in start.
	 */
	static MXServer server;
	static MicService mic;

	@BeforeClass
	public static void start() throws Exception
	{
		// The service is looked up by its registered name "MIC" and cast to its class.
		server = TestServer.get();
		mic = (MicService) server.lookup("MIC");
	}

	/**
	 * Runs one update on the system connection and reads no result; the caller must reload the
	 * affected cache before the change is seen.
	 */
	static void sql(String update) throws Exception
	{
		server.getDBManager().getSystemConnection().createStatement().executeUpdate(update);
	}

	/**
	 * Keeps the column order and collects getIfaceTbColName of all columns, or, with keysOnly,
	 * only of those whose isKey is true; for example, the BUDGET columns with keysOnly give
	 * [BUDGETID]. Each element must be an IfaceColumnInfo, or the cast throws.
	 */
	static List names(List columns, boolean keysOnly)
	{
		List names = new ArrayList();
		for (int i = 0; i < columns.size(); i++)
			if (!keysOnly || ((IfaceColumnInfo) columns.get(i)).isKey())
				names.add(((IfaceColumnInfo) columns.get(i)).getIfaceTbColName());
		return names;
	}

	@Test
	public void structureGivesObjectsKeysColumnsAndAliases() throws Exception
	{
		IntegrationDD dd = mic.getIntegrationDD();
		MicSetInfo budget = dd.getPrimaryInfo("MXBUDGET");
		assertEquals("BUDGET", budget.getObjectName());
		// The first child of the primary BUDGET object is expected to be the BUDGETCOST relation.
		MicSetInfo cost = (MicSetInfo) budget.getChildren().get(0);
		assertEquals("BUDGETCOST", cost.getRelation());
		assertEquals(Arrays.asList(new String[] {"BUDGETID"}), names(dd.getColumnsList("MXBUDGET", "BUDGET"), true));
		// the alternate key, less the parent's key that the lines do not carry
		assertEquals(Arrays.asList(new String[] {"EXPENDITURETYPE"}), names(dd.getColumnsList("MXBUDGET", "BUDGETCOST"), true));
		// Names come from the interface table, so BUDGETDESC is expected where the object's
		// DESCRIPTION is not, and PERSONID is left out.
		List budgetCols = names(dd.getColumnsList("MXBUDGET", "BUDGET"), false);
		assertTrue(budgetCols.contains("BUDGETDESC") && !budgetCols.contains("DESCRIPTION") && !budgetCols.contains("PERSONID"));
		List costCols = dd.getColumnsList("MXBUDGET", "BUDGETCOST");
		// The last BUDGETCOST column is expected to be the user-defined, restricted COSTCENTER.
		IfaceColumnInfo user = (IfaceColumnInfo) costCols.get(costCols.size() - 1);
		assertTrue(user.getName().equals("COSTCENTER") && user.isUserDefined() && user.isRestricted());
		assertFalse(names(costCols, false).contains("BUDGETID"));
		try
		{
			// An unknown structure raises MXException with key invalidstructurename rather than
			// returning false; fail runs only if no exception is thrown.
			dd.isMerge("NOSUCH");
			fail();
		}
		catch (MXException e)
		{
			assertEquals("invalidstructurename", e.getErrorKey());
		}
	}

	@Test
	public void cachesAnswerFromTheirTablesAndReload() throws Exception
	{
		// Each call reads a cache singleton, and each expected value comes from a sample row.
		assertEquals("MXBUDGET", MaxInterface.getMaxInterface().getInterface("BUDGETIN").getIntObjectName());
		assertEquals("MXBUDGETIN", ((MaxIntPointInfo) MaxInterface.getMaxInterface().getIntPointForIfaceIn("BUDGETIN", "MAXIMO").get(0))
				.getIntPointName());
		assertEquals("MXBUDGETIN", ((MaxExtIfaceInInfo) MaxExtIfaceIn.getMaxExtIfaceIn().getExtIfaceInList("EXTSYS1", "BUDGETIN",
				"MAXIMO").get(0)).getIntPoint());
		assertEquals("MXBUDGETOUT", MaxExtIfaceOut.getMaxExtIfaceOut().getIntPointName("EXTSYS1", "BUDGETOUT", "MAXIMO"));
		assertEquals("MXBUDGET", MaxIntPoint.getMaxIntPoint().getIntObjectName("MXBUDGETOUT"));
		assertEquals("jms/mro/int/queues/cqin", ExtSystem.getExtSystem().getExtSystemInfo("EXTSYS1").getQueueNameInCont());
		assertEquals("ifacepw", MaxEndPoint.getMaxEndPoint().getEndPointProperties("MXIFACETABLE").get("PASSWORD"));
		// The EXTXML interpreter returns a map whose SENDER entry is taken from the message's
		// Source element, here EXTSYS2.
		assertEquals("EXTSYS2", MaxIfaceType.getMaxIfaceType().getInterpreter("EXTXML").interpreteMessage(
				"<Budget><Source>EXTSYS2</Source></Budget>".getBytes()).get("SENDER"));
		assertEquals("wspw", MaxIntWSProps.getMaxIntWSProps().getPropertyValue("MXINTWSPASSWD"));
		assertEquals("queuepw", LoadQueueConfig.getInstance().getQueueConfig("jms/mro/int/queues/sqout").getEnv().get(
				"java.naming.security.credentials"));

		// Disables EXTSYS1, then reloads through the server by cache name; re-enabling is then
		// reloaded through the cache's own reload, so both routes are exercised, and EXTSYS1 ends
		// enabled for the other tests.
		sql("update maxextsystem set enabled = 0 where extsysname = 'EXTSYS1'");
		server.reloadMaximoCache("MAXEXTSYSTEM", true);
		assertFalse(ExtSystem.getExtSystem().isExtSystemEnabled("EXTSYS1"));
		sql("update maxextsystem set enabled = 1 where extsysname = 'EXTSYS1'");
		ExtSystem.getExtSystem().reload();
		assertTrue(ExtSystem.getExtSystem().isExtSystemEnabled("EXTSYS1"));

		// Index i chooses the call expected to throw the MXException with key keys[i];
		// fail(keys[i]) throws an AssertionError, which the catch does not take, and it names the
		// case that did not throw.
		String[] keys = {"invalid_endpoint", "invalid_intpoint", "invalid_ifaceType", "InvalidHandler"};
		for (int i = 0; i < keys.length; i++)
			try
			{
				if (i == 0)
					MaxEndPoint.getMaxEndPoint().getEndPointProperties("NOSUCH");
				else if (i == 1)
					MaxIntPoint.getMaxIntPoint().getMessageType("NOSUCH");
				else if (i == 2)
					MaxIfaceType.getMaxIfaceType().isInternal("NOSUCH");
				else
				{
					// In the fourth case the reload itself is expected to fail on the unknown
					// handler.
					sql("update maxendpoint set handlername = 'NOSUCH' where endpointname = 'MXIFACETABLE'");
					MaxEndPoint.getMaxEndPoint().reload();
				}
				fail(keys[i]);
			}
			catch (MXException e)
			{
				assertEquals(keys[i], e.getErrorKey());
			}
		// Puts back the sample handler and reloads, so later tests find the end point usable.
		sql("update maxendpoint set handlername = 'IFACETABLE' where endpointname = 'MXIFACETABLE'");
		MaxEndPoint.getMaxEndPoint().reload();
	}

	@Test
	public void rulesComeInProcessOrderWithDetailsAndConditions() throws Exception
	{
		MaxInterfaceProc procs = MaxInterfaceProc.getMaxInterfaceProc();
		// The inbound rules for BUDGET come in processing order: SKIPCLOSED, then SETTYPE.
		List rules = procs.getTableProcsMboIn("MAXIMO", "BUDGETIN", "MXBUDGETIN", "BUDGET");
		MaxIfaceProcInfo skip = (MaxIfaceProcInfo) rules.get(0);
		MaxIfaceProcInfo set = (MaxIfaceProcInfo) rules.get(1);
		assertEquals("SKIPCLOSED SETTYPE", skip.getProcName() + " " + set.getProcName());
		assertEquals("CLOSE", ((MaxIfaceCondition) skip.getConditions().get(0)).getValue());
		// Replace details map a field name to a list of entries; the first entry for TYPE sets
		// MAINTENANCE.
		assertEquals("MAINTENANCE", ((MaxReplaceProcInfo) ((List) set.getReplaceDetails().get("TYPE")).get(0)).getValue());
		assertEquals("SETDESC", ((MaxIfaceProcInfo) set.getChildInfo().get(0)).getProcName());
		// Transform details map a field name to its parts; the second part of EXPENDITURETYPE is
		// taken from SITEID.
		List parts = (List) ((MaxIfaceProcInfo) procs.getTableProcsObjIn("MAXIMO", "BUDGETIN", "MXBUDGETIN", "BUDGETCOST").get(0))
				.getTransformDetails().get("EXPENDITURETYPE");
		assertEquals("SITEID", ((MaxTransformProcInfo) parts.get(1)).getTransFieldName());
		// Only the outbound interface carries outbound rules.
		assertTrue(procs.hasOutboundRules("MAXIMO", "BUDGETOUT", "MXBUDGETOUT"));
		assertFalse(procs.hasOutboundRules("MAXIMO", "BUDGETIN", "MXBUDGETIN"));
	}

	@Test
	public void controlsWithOrgAndSiteOverrides() throws Exception
	{
		MaxIfaceControl c = MaxIfaceControl.getIfaceControl();
		// The same control gives a different value for each organization and site: EAGLENA/BEDFORD
		// gives MAINTENANCE, EAGLESA/TEXAS gives PURCHASING.
		assertEquals("MAINTENANCE", c.getValueControl("EXTSYS1", "BUDGETTYPE", "EAGLENA", "BEDFORD"));
		assertEquals("PURCHASING", c.getValueControl("EXTSYS1", "BUDGETTYPE", "EAGLESA", "TEXAS"));
		assertTrue(c.isControlTrue("EXTSYS1", "SENDBUDGET", "EAGLENA", "BEDFORD"));
		assertFalse(c.isControlTrue("EXTSYS1", "SENDBUDGET", "EAGLESA", "TEXAS"));
		assertEquals("[CLOSE]", c.getListControl("EXTSYS1", "SKIPSTATUS").toString());
		// DRAFT is expected to match for organization EAGLESA, with no site given, although the
		// list without an organization is [CLOSE].
		assertTrue(c.isControlEqual("EXTSYS1", "SKIPSTATUS", "EAGLESA", null, "DRAFT"));
		// With true, the cross-reference maps an internal site to the external value (BEDFORD to
		// 01, TEXAS to TX); with false and no organization or site, it maps the external 02 back
		// to TEXAS.
		assertEquals("01", c.getXREFControlValue("EXTSYS1", "SITEXREF", "EAGLENA", "BEDFORD", "BEDFORD", true));
		assertEquals("TX", c.getXREFControlValue("EXTSYS1", "SITEXREF", "EAGLESA", "TEXAS", "TEXAS", true));
		assertEquals("TEXAS", c.getXREFControlValue("EXTSYS1", "SITEXREF", null, null, "02", false));
		// Case 0: EXTSYS2 has no BUDGETTYPE control. Case 1: SKIPSTATUS is a list control read as
		// a value control.
		String[] keys = {"noControlForSystem", "notValueControl"};
		for (int i = 0; i < keys.length; i++)
			try
			{
				c.getValueControl(i == 0 ? "EXTSYS2" : "EXTSYS1", i == 0 ? "BUDGETTYPE" : "SKIPSTATUS");
				fail(keys[i]);
			}
			catch (MXException e)
			{
				assertEquals(keys[i], e.getErrorKey());
			}
	}

	@Test
	public void outboundListenersAreRegisteredOnTheObjectsEvents() throws Exception
	{
		// getEventTopicId gives -1 when no equal listener is registered on the topic; a new
		// MicListener for the object name serves as the probe.
		EventTopicTree topics = MXServer.getEventTopicTree();
		String[] events = {"add", "update", "delete"};
		for (int i = 0; i < events.length; i++)
			assertTrue(topics.getEventTopicId("maximo.budget." + events[i], new MicListener("budget")) != -1);
		// Events of the child object BUDGETCOST get no listener of their own.
		assertEquals(-1, topics.getEventTopicId("maximo.budgetcost.add", new MicListener("budgetcost")));
		// After the flag changes, the int point cache is reloaded before the listener cache, which
		// rebuilds the registrations from it; the flag is then restored and the listener is
		// expected back.
		sql("update maxintpoint set listener = 0 where intpointname = 'MXBUDGETOUT'");
		MaxIntPoint.getMaxIntPoint().reload();
		MaxIntPointListener.getMaxIntPointListener().reload();
		assertEquals(-1, topics.getEventTopicId("maximo.budget.update", new MicListener("budget")));
		sql("update maxintpoint set listener = 1 where intpointname = 'MXBUDGETOUT'");
		MaxIntPoint.getMaxIntPoint().reload();
		MaxIntPointListener.getMaxIntPointListener().reload();
		assertTrue(topics.getEventTopicId("maximo.budget.update", new MicListener("budget")) != -1);
	}
}
