/*
 * Checks the query path of the integration service. start loads three budgets through the inbound
 * path, and each test builds a query message with query, sends it through MicService.query and
 * reads the answer's Header and Content in the integration namespace. Every test shares the
 * budgets from start, and criterionOnACostLineAnswersTheBudgetsHavingOne adds three more, so the
 * queries select by BUDGETID QB or CL, each of which matches that test's own budgets.
 */
package psdi.iface.query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.List;

import org.jdom.Element;
import org.junit.BeforeClass;
import org.junit.Test;

import psdi.iface.mic.InboundTest;
import psdi.iface.mic.MicService;
import psdi.iface.mic.StructureData;
import psdi.iface.util.XMLUtils;
import psdi.util.MXException;

/**
 * Queries of interface BUDGETQUERY from EXTSYS1, answered by BUDGETRESPONSE.
 */
public class QueryTest
{
	/**
	 * Set once in start from InboundTest and shared by every test.
	 */
	static MicService mic;

	@BeforeClass
	public static void start() throws Exception
	{
		InboundTest.start();
		mic = InboundTest.mic;
		// Three budgets, QB1 to QB3, each in its own MXBUDGET record with a later start date than
		// the one before, for the paging and range checks.
		mic.processExternalData(InboundTest.message("<MXBUDGET><BUDGET><BUDGETID>QB1</BUDGETID><STARTDATE>2026-01-15T00:00:00"
				+ "</STARTDATE></BUDGET></MXBUDGET><MXBUDGET><BUDGET><BUDGETID>QB2</BUDGETID><STARTDATE>2026-02-15T00:00:00"
				+ "</STARTDATE></BUDGET></MXBUDGET><MXBUDGET><BUDGET><BUDGETID>QB3</BUDGETID><STARTDATE>2026-04-15T00:00:00"
				+ "</STARTDATE></BUDGET></MXBUDGET>"), null, null, null, mic.getNewUserInfo(), null);
	}

	static Element query(String iface, String header, String records) throws Exception
	{
		// header is pasted as raw text into the Header tag, so it must be attribute text such as
		// rsStart='1' maxItems='1', or empty.
		byte[] answer = mic.query(("<" + iface + " xmlns='http://www.mro.com/mx/integration'><Header " + header
				+ "><SenderID>EXTSYS1</SenderID></Header><Content>" + records + "</Content></" + iface + ">").getBytes("UTF-8"),
				mic.getNewUserInfo());
		// The answer comes back as bytes and is parsed to its root element, so a test can check
		// its name, such as BUDGETRESPONSE for BUDGETQUERY.
		return XMLUtils.convertBytesToDocument(answer).getRootElement();
	}

	@Test
	public void queryAnswersMatchingBudgetsPaged() throws Exception
	{
		// BUDGETID QB matches all three budgets; with rsStart 1 and maxItems 1 one record comes
		// back, and the header reports start 1, count 1 and total 3.
		Element answer = query("BUDGETQUERY", "rsStart='1' maxItems='1'", "<MXBUDGET><BUDGET><BUDGETID>QB</BUDGETID></BUDGET>"
				+ "</MXBUDGET>");
		assertEquals("BUDGETRESPONSE", answer.getName());
		Element header = answer.getChild("Header", StructureData.NAMESPACE);
		assertEquals("1 1 3", header.getAttributeValue("rsStart") + " " + header.getAttributeValue("rsCount") + " "
				+ header.getAttributeValue("rsTotal"));
		List records = answer.getChild("Content", StructureData.NAMESPACE).getChildren();
		assertEquals(1, records.size());
		Element budget = ((Element) records.get(0)).getChild("BUDGET", StructureData.NAMESPACE);
		assertEquals(2, budget.getChildren("BUDGETCOST", StructureData.NAMESPACE).size());

		// a range: the second record gives the upper bound
		answer = query("BUDGETQUERY", "", "<MXBUDGET><BUDGET><BUDGETID>QB</BUDGETID><STARTDATE OPERATOR='&gt;='>2026-02-01"
				+ "</STARTDATE></BUDGET></MXBUDGET><MXBUDGET><BUDGET><STARTDATE OPERATOR='&lt;'>2026-04-01T00:00:00</STARTDATE>"
				+ "</BUDGET></MXBUDGET>");
		records = answer.getChild("Content", StructureData.NAMESPACE).getChildren();
		assertEquals(1, records.size());
		assertEquals("QB2", ((Element) records.get(0)).getChild("BUDGET", StructureData.NAMESPACE).getChildText("BUDGETID",
				StructureData.NAMESPACE));
	}

	@Test
	public void criterionOnACostLineAnswersTheBudgetsHavingOne() throws Exception
	{
		String labor = "<BUDGETCOST><EXPENDITURETYPE>LABOR</EXPENDITURETYPE></BUDGETCOST>";
		mic.processExternalData(InboundTest.message("<MXBUDGET><BUDGET><BUDGETID>CL1</BUDGETID>" + labor + "</BUDGET></MXBUDGET>"
				+ "<MXBUDGET><BUDGET><BUDGETID>CL2</BUDGETID></BUDGET></MXBUDGET><MXBUDGET><BUDGET><BUDGETID>CL3</BUDGETID>" + labor
				+ "</BUDGET></MXBUDGET>"), null, null, null, mic.getNewUserInfo(), null);
		// The criterion on a cost line picks CL1 and CL3, which have a LABOR line, and leaves out
		// CL2, which has none.
		Element answer = query("BUDGETQUERY", "", "<MXBUDGET><BUDGET><BUDGETID>CL</BUDGETID>" + labor + "</BUDGET></MXBUDGET>");
		List records = answer.getChild("Content", StructureData.NAMESPACE).getChildren();
		assertEquals(2, records.size());
		// For i = 0 and 1, 2 * i + 1 gives CL1 and CL3, so the answer must also list them in that
		// order.
		for (int i = 0; i < 2; i++)
			assertEquals("CL" + (2 * i + 1), ((Element) records.get(i)).getChild("BUDGET", StructureData.NAMESPACE).getChildText(
					"BUDGETID", StructureData.NAMESPACE));
	}

	@Test
	public void nullOnADateColumnAnswersTheBudgetsWithoutIt() throws Exception
	{
		// The literal NULL asks for budgets whose ENDDATE is empty, and none of the three QB
		// budgets sets one, so all three come back.
		Element answer = query("BUDGETQUERY", "", "<MXBUDGET><BUDGET><BUDGETID>QB</BUDGETID><ENDDATE>NULL</ENDDATE></BUDGET>"
				+ "</MXBUDGET>");
		assertEquals(3, answer.getChild("Content", StructureData.NAMESPACE).getChildren().size());
	}

	@Test
	public void queryWithoutARecordFailsInsteadOfAnsweringNothing() throws Exception
	{
		try
		{
			// An empty Content must raise the error keyed major rather than return an empty
			// answer.
			query("BUDGETQUERY", "", "");
			fail("no record to query");
		}
		catch (MXException e)
		{
			assertEquals("major", e.getErrorKey());
		}
	}

	@Test
	public void badQueriesAreRefused() throws Exception
	{
		// Each case gives the interface, the content and the expected error key. An unknown
		// interface and the inbound BUDGETIN both give notquery, and a second record with an
		// operator after a first one without an operator gives rangeoperator.
		String[][] cases = { {"NOSUCH", "<MXBUDGET><BUDGET/></MXBUDGET>", "notquery"},
				{"BUDGETIN", "<MXBUDGET><BUDGET/></MXBUDGET>", "notquery"},
				{"BUDGETQUERY", "<MXBUDGET><BUDGET><STARTDATE>2026-01-01</STARTDATE></BUDGET></MXBUDGET><MXBUDGET><BUDGET>"
						+ "<STARTDATE OPERATOR='&lt;'>2026-02-01</STARTDATE></BUDGET></MXBUDGET>", "rangeoperator"}};
		for (int i = 0; i < cases.length; i++)
			try
			{
				query(cases[i][0], "", cases[i][1]);
				// fail throws an AssertionError, which this catch does not take, and its message
				// is the expected key, so a case that wrongly succeeds names the error it should
				// have raised.
				fail(cases[i][2]);
			}
			catch (MXException e)
			{
				assertEquals(cases[i][2], e.getErrorKey());
			}
	}
}
