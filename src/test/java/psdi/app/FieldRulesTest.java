/*
 * Each test works on one shared server started in @BeforeClass: it reads or adds business objects
 * by a where clause, then sets attribute values through error(), which turns a rejected value into
 * its error key, so a rule is checked by comparing keys and null means the value was kept. All
 * tests use the same in-memory database, so rows one test saves, such as the purchase orders T0
 * and T1, stay there for the tests that follow.
 */
package psdi.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.BeforeClass;
import org.junit.Test;

import psdi.TestServer;
import psdi.app.common.MboSetEnumeration;
import psdi.app.labor.FldLaborDefaultStoreLoc;
import psdi.app.po.virtual.POChangeStatusSet;
import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.server.MXServer;
import psdi.util.MXApplicationException;

/**
 * The field rules of labor, locations, purchase orders, security groups,
 * warranties and work orders, through the objects the server creates.
 */
public class FieldRulesTest
{
	static MXServer server;

	@BeforeClass
	public static void start() throws Exception
	{
		server = TestServer.get();
	}

	static MboSetRemote set(String object, String where) throws Exception
	{
		// Every set comes from TestServer.set, so it is opened for the server's system user.
		return TestServer.set(object, where);
	}

	/** Sets the value (null: no value); the key of the error, or null. */
	static String error(MboRemote mbo, String attr, String value) throws Exception
	{
		// Only MXApplicationException is turned into a key; a RuntimeException or RemoteException
		// still ends the test with an error.
		try
		{
			// A null value goes through setValueNull, so a rule that runs when a value is cleared
			// is tested the same way as one that runs when a value is set.
			if (value == null)
				mbo.setValueNull(attr);
			else
				mbo.setValue(attr, value);
			return null;
		}
		catch (MXApplicationException e)
		{
			return e.getErrorKey();
		}
	}

	@Test
	public void warrantyLineCostSetsUnitCostAndOwnerTotal() throws Exception
	{
		// The where clause "1=0" matches no row, so the set starts empty and add() makes a new
		// view without reading stored ones.
		MboRemote view = set("WARRANTYVIEW", "1=0").add();
		view.setValue("contractnum", "WT1");
		MboSetRemote lines = view.getMboSet("WARRANTYVIEWLINE");
		lines.add().setValue("linecost", "200");
		MboRemote line = lines.add();
		line.setValue("linecost", "50");
		assertEquals(50, line.getDouble("unitcost"), 0);
		// The owner's total is the sum of both line costs: 200 + 50 = 250.
		assertEquals(250, view.getDouble("totalcost"), 0);
	}

	@Test
	public void laborStoreroomCompaniesAndOutsideVendor() throws Exception
	{
		MboRemote inside = set("LABOR", "laborcode = 'WILSON'").getMbo(0);
		assertEquals("storeroomlocnotexist", error(inside, "defaultstoreloc", "TXSTORE"));
		assertNull(error(inside, "defaultstoreloc", "CENTRAL"));
		// The list the field class builds for this labor holds exactly one storeroom.
		MboSetRemote list = new FldLaborDefaultStoreLoc(((Mbo) inside).getMboValue("defaultstoreloc")).getList();
		assertEquals(1, list.count());
		assertEquals("notvalid", error(inside, "shiptolocation", "NOPE"));
		assertNull(error(inside, "shiptolocation", "TOOLCO"));
		assertEquals("readonly", error(inside, "vendor", "ACME"));

		MboSetRemote outsideSet = set("LABOR", "laborcode = 'CONTRACT1'");
		MboRemote outside = outsideSet.getMbo(0);
		// A vendor that does not exist is refused at once, but clearing the vendor is only refused
		// when the set is saved.
		assertEquals("novendor", error(outside, "vendor", "NOPE"));
		outside.setValueNull("vendor");
		try
		{
			outsideSet.save();
		}
		catch (MXApplicationException e)
		{
			assertEquals("null", e.getErrorKey());
			// Returning here passes the test; reaching the throw below means the save went through
			// without a vendor.
			return;
		}
		throw new AssertionError("an outside labor was saved without vendor");
	}

	@Test
	public void locationPersonsUserOrCustodianAndOnePrimary() throws Exception
	{
		MboSetRemote persons = set("LOCATIONS", "location = 'SHOP'").getMbo(0).getMboSet("LOCATIONUSERCUST");
		// The ordering fixes which person is at index 0 and which at index 1, the two the next
		// lines name.
		persons.setOrderBy("personid");
		MboRemote smith = persons.getMbo(0);
		MboRemote wilson = persons.getMbo(1);
		assertEquals("neitherusernorcustodian", error(smith, "iscustodian", "N"));
		assertEquals("neitherusernorcustodian", error(wilson, "isuser", "N"));
		// Making smith primary is expected to clear wilson's flag, and clearing smith afterwards
		// would leave no primary at all.
		assertNull(error(smith, "isprimary", "Y"));
		assertTrue(!wilson.getBoolean("isprimary"));
		assertEquals("exactlyOnePrimaryAllowed", error(smith, "isprimary", "N"));
		MboRemote jones = persons.addAtEnd();
		// Jones and wilson are set primary through the setValue overload that takes flags, so
		// three persons are primary at once and clearing smith is refused with a different key.
		jones.setValue("isprimary", true, 11L);
		wilson.setValue("isprimary", true, 11L);
		assertEquals("needOnlyOnePrimaryPerson", error(smith, "isprimary", "N"));
	}

	@Test
	public void closingAPurchaseOrderNotAllReceivedWarnsAndCloses() throws Exception
	{
		MboSetRemote pos = set("PO", "1=0");
		String[] receipts = {"PARTIAL", "COMPLETE"};
		for (int i = 0; i < 2; i++)
		{
			MboRemote po = pos.add();
			po.setValue("ponum", "T" + i);
			po.setValue("siteid", "BEDFORD");
			po.setValue("receipts", receipts[i]);
		}
		// The purchase orders are saved so each one can be read back below through a fresh set.
		pos.save();
		for (int i = 0; i < 2; i++)
		{
			MboRemote po = set("PO", "ponum = 'T" + i + "'").getMbo(0);
			POChangeStatusSet dialog = (POChangeStatusSet) po.getMboSet("POCHANGESTATUS");
			dialog.add().setValue("status", "CLOSE");
			// Only T0, whose receipts are PARTIAL, raises the warning; T1 with COMPLETE raises
			// none, and both still close once execute() runs.
			assertEquals(i == 0 ? 1 : 0, dialog.getWarnings().length);
			if (i == 0)
				assertEquals("closeNoReceivedPO", dialog.getWarnings()[0].getErrorKey());
			dialog.execute();
			assertEquals("CLOSE", set("PO", "ponum = 'T" + i + "'").getMbo(0).getString("status"));
		}
	}

	@Test
	public void groupLimitOrganizationMustBeActiveAndResetsTolerances() throws Exception
	{
		MboRemote group = set("MAXGROUP", "1=0").add();
		// A tolerance is set before the organization so the test can see it reset to "0" once a
		// valid organization is chosen.
		group.setValue("rectolamt", 5.0);
		assertEquals("NotValidOrg", error(group, "limitorgid", "OLDORG"));
		assertEquals("NotValidOrg", error(group, "limitorgid", "NOORG"));
		assertNull(error(group, "limitorgid", "EAGLENA"));
		assertEquals("0", group.getString("rectolamt"));
		assertEquals("0", group.getString("invtolpct"));
		group.setValueNull("limitorgid");
		assertTrue(group.isNull("rectolamt") && group.isNull("invtolpct"));
	}

	@Test
	public void workOrderMovesAssetToLocationBinAndParent() throws Exception
	{
		MboSetRemote wos = set("WORKORDER", "wonum in ('1001', '1002', '1003')");
		// By wonum order, index 0 is 1001, index 1 is 1002 and index 2 is 1003.
		wos.setOrderBy("wonum");
		MboRemote pump = wos.getMbo(0);
		assertEquals("invalidlocationsite", error(pump, "movetoloc", "TXSTORE"));
		assertEquals("NotValidNonInventoryLoc", error(pump, "movetoloc", "CENTRAL"));
		assertEquals("decommissionedlocation", error(pump, "movetoloc", "OLDBLDG"));
		assertNull(error(pump, "movetoloc", "SHOP"));
		assertTrue(pump.getBoolean("performmoveto"));
		// The bin is read-only for this work order after the move to SHOP, yet the next work order
		// may set one after a move to CENTRAL.
		assertEquals("readonly", error(pump, "movetobinnum", "A1"));
		MboRemote motor = wos.getMbo(1);
		assertNull(error(motor, "movetoloc", "CENTRAL"));
		assertNull(error(motor, "movetobinnum", "B2"));
		MboRemote third = wos.getMbo(2);
		assertEquals("notvalid", error(third, "movetoparent", "NOASSET"));
		assertNull(error(third, "movetoparent", "11450"));
		assertTrue(third.getBoolean("performmoveto"));
	}

	@Test
	public void valueWhoseRuleFailsWithARuntimeErrorIsNotKept() throws Exception
	{
		MboRemote wo = set("WORKORDER", "1=0").add();
		wo.setValue("siteid", "BEDFORD");
		// fail() throws an AssertionError, which is not a RuntimeException, so the catch below
		// cannot swallow it.
		try
		{
			wo.setValue("movetoloc", "SHOP");   // no asset to move
			fail();
		}
		catch (RuntimeException e)
		{
		}
		// The value whose rule threw is not kept on the work order.
		assertTrue(wo.isNull("movetoloc"));
	}

	@Test
	public void enumerationGivesEachMboInOrder() throws Exception
	{
		MboSetRemote wos = set("WORKORDER", "wonum in ('1001', '1002', '1003')");
		wos.setOrderBy("wonum");
		StringBuffer seen = new StringBuffer();
		for (MboSetEnumeration e = new MboSetEnumeration(wos); e.hasMoreElements();)
			seen.append(e.nextMbo().getString("wonum")).append(' ');
		// The trailing blank comes from appending one after each number.
		assertEquals("1001 1002 1003 ", seen.toString());
	}
}
