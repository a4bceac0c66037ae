/*
 * Exercises crew type business objects on the shared test server. Each test fetches or copies a
 * crew type row, changes the row or its child sets reached by relationship name, and asserts the
 * values, error keys or deletion marks that follow. Most tests start from a saved duplicate of the
 * LINECREW demo row made by copyOfLineCrew, then pick rows with find and row. Refusals are checked
 * by the MXException error key, not by message text.
 */
package psdi.app.crewtype;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.BeforeClass;
import org.junit.Test;

import psdi.TestServer;
import psdi.mbo.MboConstants;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.mbo.NonPersistentMboSetRemote;
import psdi.server.MXServer;
import psdi.util.MXException;

public class CrewTypeTest
{
	/**
	 * Shared by every test; start assigns it once, before any test method runs.
	 */
	static MXServer server;

	@BeforeClass
	public static void start() throws Exception
	{
		server = TestServer.get();
	}

	static MboRemote find(String id) throws Exception
	{
		// Each call opens its own set under the system user's credentials.
		MboSetRemote set = server.getMboSet("CREWTYPE", server.getSystemUserInfo());
		// The id is quoted into the where clause as given. getMbo(0) returns null when nothing
		// matches, which deleteAndUndeleteWithChildren relies on after its save.
		set.setWhere("crewtypeid = '" + id + "'");
		return set.getMbo(0);
	}

	/** A saved copy of the demo crew type LINECREW, read again. */
	static MboRemote copyOfLineCrew() throws Exception
	{
		// The duplicate gets a crewtypeid other than LINECREW's, as duplicateTakes... checks.
		// Saving the copy's own set persists it before it is fetched again.
		MboRemote copy = find("LINECREW").duplicate();
		copy.getThisMboSet().save();
		// Reading the copy back through find gives a row whose relationship sets are loaded from
		// the saved data.
		return find(copy.getString("crewtypeid"));
	}

	/** The first row of the set whose attribute has that value, or null. */
	static MboRemote row(MboRemote ct, String rel, String attr, String value) throws Exception
	{
		MboSetRemote set = ct.getMboSet(rel);
		// Walks the set until getMbo returns null past the end. Rows marked for deletion are still
		// visited, so callers can check toBeDeleted on them, as craftsLookedUpRenamedAndDeleted
		// does for HVLIC.
		for (int i = 0; set.getMbo(i) != null; i++)
			if (set.getMbo(i).getString(attr).equals(value))
				return set.getMbo(i);
		return null;
	}

	/**
	 * Passes only if setValue throws an MXException with the given key. An exception with another
	 * key fails the assertEquals.
	 */
	static void expectError(String key, MboRemote mbo, String attr, String value) throws Exception
	{
		try
		{
			mbo.setValue(attr, value);
			// fail throws an AssertionError, which is not an MXException, so the catch below lets
			// it through and the test fails.
			fail(attr + " " + value + " accepted");
		}
		catch (MXException e)
		{
			assertEquals(key, e.getErrorKey());
		}
	}

	@Test
	public void createCrewType() throws Exception
	{
		MboSetRemote set = server.getMboSet("CREWTYPE", server.getSystemUserInfo());
		// A new row must come with status ACTIVE and org EAGLENA, and both fields must refuse
		// changes as read-only.
		MboRemote ct = set.add();
		assertEquals("ACTIVE", ct.getString("status"));
		assertEquals("EAGLENA", ct.getString("orgid"));
		expectError("readonly", ct, "status", "INACTIVE");
		expectError("readonly", ct, "orgid", "EAGLESA");
		ct.setValue("description", "Substation crew");
		set.save();
		assertEquals("Substation crew", find(ct.getString("crewtypeid")).getString("description"));
	}

	@Test
	public void changeStatusDirectlyAndThroughTheDialog() throws Exception
	{
		// Direct path: changeStatus on the CrewType, then a save, must write a history row with
		// the new status, MAXADMIN as the changer and a date.
		MboRemote ct = copyOfLineCrew();
		String id = ct.getString("crewtypeid");
		((CrewType) ct).changeStatus("INACTIVE", "Winter");
		ct.getThisMboSet().save();
		ct = find(id);
		assertEquals("INACTIVE", ct.getString("status"));
		MboRemote hist = ct.getMboSet("CTSTATUSHIST").getMbo(0);
		assertEquals("INACTIVE", hist.getString("status"));
		assertEquals("MAXADMIN", hist.getString("changeby"));
		assertNotNull(hist.getDate("changedate"));

		// Dialog path: a non-persistent CTCHANGESTATUS row starts with a status date, names the
		// crew type and the new status, and execute applies it. After that the history holds two
		// rows, INACTIVE then ACTIVE.
		MboSetRemote dialog = server.getMboSet("CTCHANGESTATUS", server.getSystemUserInfo());
		MboRemote param = dialog.add();
		assertNotNull(param.getDate("statusdate"));
		param.setValue("crewtypeid", id);
		param.setValue("status", "ACTIVE");
		((NonPersistentMboSetRemote) dialog).execute();
		ct = find(id);
		assertEquals("ACTIVE", ct.getString("status"));
		assertNotNull(row(ct, "CTSTATUSHIST", "status", "ACTIVE"));
		assertEquals(2, ct.getMboSet("CTSTATUSHIST").count());
	}

	@Test
	public void statusOutsideItsDomainIsRefused() throws Exception
	{
		MboRemote ct = find("LINECREW");
		// RETIRED is outside the status domain. changeStatus must refuse it with notvalid, and the
		// dialog field must refuse it too while keeping its earlier INACTIVE value.
		try
		{
			((CrewType) ct).changeStatus("RETIRED", null);
			fail();
		}
		catch (MXException e)
		{
			assertEquals("notvalid", e.getErrorKey());
		}
		MboRemote param = server.getMboSet("CTCHANGESTATUS", server.getSystemUserInfo()).add();
		param.setValue("status", "INACTIVE");
		expectError("notvalid", param, "status", "RETIRED");
		assertEquals("INACTIVE", param.getString("status"));
		// The refused change leaves the unsaved LINECREW row at ACTIVE.
		assertEquals("ACTIVE", ct.getString("status"));
	}

	@Test
	public void duplicateTakesCraftsQualificationsToolsAndAttachments() throws Exception
	{
		MboRemote copy = copyOfLineCrew();
		assertFalse("LINECREW".equals(copy.getString("crewtypeid")));
		// The copy must carry the source's 2 crafts, 3 qualifications, its FORKLIFT1 tool and its
		// LINESAFETY attachment.
		assertEquals(2, copy.getMboSet("CTCRAFT").count());
		assertEquals(3, copy.getMboSet("CTQUALIFICATION").count());
		assertEquals("FORKLIFT1", copy.getMboSet("CTTOOL").getMbo(0).getString("itemnum"));
		assertEquals("LINESAFETY", copy.getMboSet("DOCLINKS").getMbo(0).getString("document"));
		// Copying the attachment must not take it from the source, which still has exactly one
		// link.
		assertEquals(1, find("LINECREW").getMboSet("DOCLINKS").count());
	}

	@Test
	public void deleteAndUndeleteWithChildren() throws Exception
	{
		MboRemote ct = copyOfLineCrew();
		String[] rels = {"CTCRAFT", "CTQUALIFICATION", "CTTOOL"};
		ct.delete();
		// After delete, no child set may keep an undeleted row. The relationship name is the
		// assertion message, so a failure names the set.
		for (int i = 0; i < rels.length; i++)
			assertEquals(rels[i], 0, ct.getMboSet(rels[i]).count(MboConstants.NOTDELETED));
		// undelete must bring every child back: 2 crafts, 3 qualifications and 1 tool.
		ct.undelete();
		assertEquals(2, ct.getMboSet("CTCRAFT").count(MboConstants.NOTDELETED));
		assertEquals(3, ct.getMboSet("CTQUALIFICATION").count(MboConstants.NOTDELETED));
		assertEquals(1, ct.getMboSet("CTTOOL").count(MboConstants.NOTDELETED));
		ct.delete();
		// The row disappears only once the delete is saved, so find returns null.
		ct.getThisMboSet().save();
		assertNull(find(ct.getString("crewtypeid")));
	}

	@Test
	public void craftsLookedUpRenamedAndDeleted() throws Exception
	{
		MboRemote ct = copyOfLineCrew();
		// On a new craft row, skilllevel stays read-only until a craft is set. PLUMBER is refused
		// as a craft; for MECH, THIRDCLASS is refused and FIRSTCLASS is accepted.
		MboRemote craft = ct.getMboSet("CTCRAFT").add();
		expectError("readonly", craft, "skilllevel", "FIRSTCLASS");
		expectError("notvalid", craft, "craft", "PLUMBER");
		craft.setValue("craft", "MECH");
		expectError("notvalid", craft, "skilllevel", "THIRDCLASS");
		craft.setValue("skilllevel", "FIRSTCLASS");
		craft.setValue("position", "FITTER");

		// Renaming position LEAD to FOREMAN must rename the qualification rows of that position
		// too, before any save.
		row(ct, "CTCRAFT", "position", "LEAD").setValue("position", "FOREMAN");
		assertNotNull(row(ct, "CTQUALIFICATION", "position", "FOREMAN"));
		ct.getThisMboSet().save();

		ct = find(ct.getString("crewtypeid"));
		// Deleting the HELPER and FITTER crafts must leave FIRSTAID at quantity 1. Deleting
		// FOREMAN must mark its HVLIC qualification for deletion.
		row(ct, "CTCRAFT", "position", "HELPER").delete();
		row(ct, "CTCRAFT", "position", "FITTER").delete();
		assertEquals(1, row(ct, "CTQUALIFICATION", "qualificationid", "FIRSTAID").getInt("quantity"));
		row(ct, "CTCRAFT", "position", "FOREMAN").delete();
		assertTrue(row(ct, "CTQUALIFICATION", "qualificationid", "HVLIC").toBeDeleted());
	}

	@Test
	public void qualificationRules() throws Exception
	{
		MboRemote ct = copyOfLineCrew();
		// A new qualification must name an existing position: PILOT is refused, HELPER accepted.
		// For HELPER, HVLIC is refused and FIRSTAID accepted.
		MboRemote qual = ct.getMboSet("CTQUALIFICATION").add();
		expectError("notvalid", qual, "position", "PILOT");
		qual.setValue("position", "HELPER");
		expectError("notvalid", qual, "qualificationid", "HVLIC");
		qual.setValue("qualificationid", "FIRSTAID");
		// The existing row with quantity 2 may go neither to 3 (exceedcrew) nor to 0 (notvalid).
		MboRemote free = row(ct, "CTQUALIFICATION", "quantity", "2");
		expectError("exceedcrew", free, "quantity", "3");
		expectError("notvalid", free, "quantity", "0");

		// FORKLIFT belongs to a tool, so deleting it directly is refused with deletetoolqual.
		MboRemote toolQual = row(ct, "CTQUALIFICATION", "qualificationid", "FORKLIFT");
		try
		{
			toolQual.delete();
			fail();
		}
		catch (MXException e)
		{
			assertEquals("deletetoolqual", e.getErrorKey());
		}
		// Once the tool and the LEAD craft are deleted, undeleting their qualifications is
		// refused. Each pair holds a qualification id and the key expected for it.
		row(ct, "CTTOOL", "itemnum", "FORKLIFT1").delete();
		row(ct, "CTCRAFT", "position", "LEAD").delete();
		String[][] undeletes = {{"FORKLIFT", "undeletetoolqual"}, {"HVLIC", "undeletecraftqual"}};
		for (int i = 0; i < undeletes.length; i++)
			try
			{
				row(ct, "CTQUALIFICATION", "qualificationid", undeletes[i][0]).undelete();
				fail(undeletes[i][0]);
			}
			catch (MXException e)
			{
				assertEquals(undeletes[i][1], e.getErrorKey());
			}
	}

	@Test
	public void toolQualificationsFollowTheTools() throws Exception
	{
		MboRemote ct = copyOfLineCrew();
		// Adding tool WELDER1 must add a WELDCERT qualification flagged as tool. Deleting that
		// tool marks WELDCERT, while FORKLIFT, which belongs to the untouched tool, stays live.
		MboRemote welder = ct.getMboSet("CTTOOL").add();
		welder.setValue("itemnum", "WELDER1");
		assertTrue(row(ct, "CTQUALIFICATION", "qualificationid", "WELDCERT").getBoolean("tool"));
		welder.delete();
		assertTrue(row(ct, "CTQUALIFICATION", "qualificationid", "WELDCERT").toBeDeleted());
		assertFalse(row(ct, "CTQUALIFICATION", "qualificationid", "FORKLIFT").toBeDeleted());
		MboRemote forklift = row(ct, "CTTOOL", "itemnum", "FORKLIFT1");
		// Changing the forklift tool's item to WELDER1 moves the tool qualification: FORKLIFT gets
		// marked and WELDCERT is live again.
		forklift.setValue("itemnum", "WELDER1");
		assertTrue(row(ct, "CTQUALIFICATION", "qualificationid", "FORKLIFT").toBeDeleted());
		assertFalse(row(ct, "CTQUALIFICATION", "qualificationid", "WELDCERT").toBeDeleted());
		forklift.delete();
		assertTrue(row(ct, "CTQUALIFICATION", "qualificationid", "WELDCERT").toBeDeleted());
		// After the forklift tool is deleted too, the save must leave no WELDCERT row in the
		// database.
		ct.getThisMboSet().save();
		assertNull(row(find(ct.getString("crewtypeid")), "CTQUALIFICATION", "qualificationid", "WELDCERT"));
	}

	@Test
	public void toolDeletedAfterAQualificationOfItWasDeleted() throws Exception
	{
		// FIRSTAID is deleted and saved first. Deleting the tool must then still mark FORKLIFT and
		// save cleanly, leaving the crew type without tools.
		MboRemote ct = copyOfLineCrew();
		row(ct, "CTQUALIFICATION", "qualificationid", "FIRSTAID").delete();
		ct.getThisMboSet().save();
		ct = find(ct.getString("crewtypeid"));
		row(ct, "CTTOOL", "itemnum", "FORKLIFT1").delete();
		assertTrue(row(ct, "CTQUALIFICATION", "qualificationid", "FORKLIFT").toBeDeleted());
		ct.getThisMboSet().save();
		assertEquals(0, find(ct.getString("crewtypeid")).getMboSet("CTTOOL").count());
	}

	@Test
	public void serviceIsCreatedByTheServer() throws Exception
	{
		// The server must hand out a CrewTypeService under the name CREWTYPE, and a CREWTYPE set
		// must run on that same instance.
		Object service = server.lookup("CREWTYPE");
		assertTrue(service instanceof CrewTypeService);
		assertSame(service, ((psdi.mbo.MboSet) server.getMboSet("CREWTYPE", server.getSystemUserInfo())).getMboServer());
	}
}
