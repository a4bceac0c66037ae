/*
 * Tests QbeFilter, which checks rows in memory against query-by-example expressions, on three
 * unsaved work orders built once in start. filter applies attribute and expression pairs to a
 * filter and concatenates the wonum of each row that satisfy accepts. So "Q1Q3" means Q1 and Q3
 * matched, and "" means none did.
 */
package psdi.app.workorder.virtual;

import static org.junit.Assert.assertEquals;

import java.util.Locale;
import java.util.TimeZone;

import org.junit.BeforeClass;
import org.junit.Test;

import psdi.TestServer;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.server.MXServer;

public class QbeFilterTest
{
	static MboSetRemote wos;

	@BeforeClass
	public static void start() throws Exception
	{
		MXServer server = TestServer.get();
		wos = server.getMboSet("WORKORDER", server.getSystemUserInfo());
		// The where clause 1=0 leaves the set empty, so only the three rows added below are
		// visited; none is ever saved.
		wos.setWhere("1=0");
		String[][] rows = {{"Q1", "Replace the Pump", "2", "2026-03-02", "1.5"}, {"Q2", "Grease the motor", "1", "2026-04-15", "4"},
				{"Q3", "Inspect pump", "3", null, "0.5"}};
		for (int i = 0; i < rows.length; i++)
		{
			MboRemote wo = wos.addAtEnd();
			wo.setValue("wonum", rows[i][0]);
			wo.setValue("description", rows[i][1]);
			wo.setValue("wopriority", rows[i][2]);
			// Q3 keeps no target start date, so both date filters must leave it out.
			if (rows[i][3] != null)
				wo.setValue("targstartdate", rows[i][3]);
			wo.setValue("estdur", rows[i][4]);
		}
	}

	/** The work orders the filter keeps; pairs of attribute and expression. */
	static String filter(QbeFilter filter, String[] qbe) throws Exception
	{
		// qbe holds pairs: an attribute at each even index and its expression right after. An odd
		// length throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < qbe.length; i += 2)
			filter.setQbe(qbe[i], qbe[i + 1]);
		String kept = "";
		for (int i = 0; wos.getMbo(i) != null; i++)
			if (filter.satisfy(wos.getMbo(i)))
				kept += wos.getMbo(i).getString("wonum");
		return kept;
	}

	static String filter(String[] qbe) throws Exception
	{
		return filter(new QbeFilter(Locale.US, TimeZone.getDefault()), qbe);
	}

	@Test
	public void filtersByOperatorAndType() throws Exception
	{
		// A bare value matches a case-insensitive part of the text, % spans any text, and =
		// compares the whole value without case.
		assertEquals("Q1Q3", filter(new String[] {"description", "pump"}));
		assertEquals("Q2", filter(new String[] {"description", "grease%MOTOR"}));
		assertEquals("Q3", filter(new String[] {"description", "=inspect pump"}));
		assertEquals("Q1Q2", filter(new String[] {"description", "!=inspect pump"}));
		assertEquals("Q1Q3", filter(new String[] {"wopriority", ">=2"}));
		assertEquals("Q2", filter(new String[] {"wopriority", "<2"}));
		assertEquals("Q2", filter(new String[] {"targstartdate", ">2026-03-02"}));
		assertEquals("Q1", filter(new String[] {"targstartdate", "<=2026-03-02"}));
		// Durations accept hours:minutes, so 1:30 is 1.5. Q1 at 1.5 and Q3 at 0.5 pass, while Q2
		// at 4 does not.
		assertEquals("Q1Q3", filter(new String[] {"estdur", "<=1:30"}));
		// Several pairs join with AND by default: only Q3 has "pump" and priority above 2.
		assertEquals("Q3", filter(new String[] {"description", "pump", "wopriority", ">2"}));
	}

	@Test
	public void orExactMatchAndCase() throws Exception
	{
		QbeFilter or = new QbeFilter(Locale.US, TimeZone.getDefault());
		// With OR, Q2 matches by description and Q3 by its priority of 3.
		or.setOperatorOr();
		assertEquals("Q2Q3", filter(or, new String[] {"description", "motor", "wopriority", ">2"}));
		QbeFilter exact = new QbeFilter(Locale.US, TimeZone.getDefault());
		// Exact match makes "pump" equal to no whole description. With case sensitivity, only Q1,
		// whose text has "Pump", matches.
		exact.setQbeExactMatch(true);
		assertEquals("", filter(exact, new String[] {"description", "pump"}));
		QbeFilter cased = new QbeFilter(Locale.US, TimeZone.getDefault());
		cased.setQbeCaseSensitive(true);
		assertEquals("Q1", filter(cased, new String[] {"description", "Pump"}));
	}
}
