/*
 * Checks four report lookup objects, REPORTDOI, REPORTDOV, REPORTESS and REPORTROI. Each must open
 * as an empty set and an empty row of its own remote type. An added row can be saved and read from
 * the same set, yet a newly opened set of the object is empty again.
 */
package psdi.app.report.virtual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import psdi.TestServer;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.server.MXServer;

public class ReportLookupListTest
{
	@Test
	public void listsAreEmptyNonPersistentSetsOfTheirClass() throws Exception
	{
		MXServer server = TestServer.get();
		// The three arrays run in parallel: entry i of each belongs to the same object.
		String[] objects = {"REPORTDOI", "REPORTDOV", "REPORTESS", "REPORTROI"};
		Class[] sets = {ReportDoiSetRemote.class, ReportDovSetRemote.class, ReportEssSetRemote.class, ReportRoiSetRemote.class};
		Class[] rows = {ReportDoiRemote.class, ReportDovRemote.class, ReportEssRemote.class, ReportRoiRemote.class};
		for (int i = 0; i < objects.length; i++)
		{
			MboSetRemote set = server.getMboSet(objects[i], server.getSystemUserInfo());
			assertTrue(sets[i].isInstance(set));
			assertNull(set.getMbo(0));
			MboRemote row = set.add();
			assertTrue(rows[i].isInstance(row));
			row.setValue("value", "WEEKLY");
			row.setValue("description", "Once a week");
			set.save();
			assertEquals("Once a week", set.getMbo(0).getString("description"));
			assertNull(server.getMboSet(objects[i], server.getSystemUserInfo()).getMbo(0));
		}
	}
}
