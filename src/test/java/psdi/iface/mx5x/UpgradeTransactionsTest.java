/*
 * Checks the older-format interfaces in both directions against the server that UpgradeTest
 * starts. Inbound checks send records carrying a transaction code through UpgradeTest.send and
 * read the tables back with SQL. Outbound checks save records through add, then look for the
 * written XML file with file and check its contents with assertHas. All tests share one server and
 * one set of EXT5X files, so each uses its own key values, such as issues 501 to 503 or labour 601
 * to 603, to keep its rows and files apart. start must run first because add, file and the
 * UpgradeTest helpers all use UpgradeTest.server.
 */
package psdi.iface.mx5x;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.sql.Statement;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import psdi.iface.mic.MicUtil;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;

/**
 * Issues, labour, work orders, reservations, receipts, GL transactions and
 * the item family in the older format, from and to EXT5X.
 */
public class UpgradeTransactionsTest
{
	/**
	 * Runs once before any test; the server and its setup live in UpgradeTest, and this class
	 * keeps no state of its own.
	 */
	@BeforeClass
	public static void start() throws Exception
	{
		UpgradeTest.start();
	}

	/** Adds and saves a record of the object with these attributes and values. */
	static void add(String object, String[] values) throws Exception
	{
		// The set is opened with the system user's info.
		MboSetRemote set = UpgradeTest.server.getMboSet(object, UpgradeTest.server.getSystemUserInfo());
		MboRemote mbo = set.add();
		// values alternates attribute and value, so its length must be even: {"itemnum", "BOLT10",
		// "quantity", "2"} sets itemnum and then quantity, while an odd length throws
		// ArrayIndexOutOfBoundsException before the save.
		for (int i = 0; i < values.length; i += 2)
			mbo.setValue(values[i], values[i + 1]);
		// The outbound tests call file right after add, looking for the file this save produced.
		set.save();
	}

	/** The one XML file of EXT5X with that root that holds the text. */
	static String file(String root, String text) throws Exception
	{
		// UpgradeTest.files returns the EXT5X files that contain text; the loop runs backwards so
		// removing index i does not shift the entries still to be checked.
		List files = UpgradeTest.files(text);
		for (int i = files.size() - 1; i >= 0; i--)
			if (!((String) files.get(i)).contains("<" + root + "><CONTROLAREA>"))
				files.remove(i);
		// A file is kept only if the root is directly followed by CONTROLAREA, so files of other
		// roots that also hold the text are dropped. Exactly one must remain: file("ISSUES",
		// "<MATUSETRANSID>511</MATUSETRANSID>") fails if the save produced no ISSUES file or two
		// of them.
		assertEquals(root + " " + text, 1, files.size());
		return (String) files.get(0);
	}

	/**
	 * Each part is checked only as a substring, so its order and position in the XML are not
	 * checked; a failure message names the missing part and shows the whole XML.
	 */
	static void assertHas(String xml, String[] parts)
	{
		for (int i = 0; i < parts.length; i++)
			assertTrue(parts[i] + " in " + xml, xml.contains(parts[i]));
	}

	@Test
	public void issuesAndLabourTakenInByTheirCodesOthersSkipped() throws Exception
	{
		String issue = "<ITEMNUM>BOLT10</ITEMNUM><SITEID>BEDFORD</SITEID><ORGID>EAGLENA</ORGID>";
		// Three new issues go in: the two coded MISUI are inserted, but 503 carries MISUX and is
		// skipped, so the query finds only 501 and 502.
		UpgradeTest.send("ISSUES", new String[] {"<MATUSETRANSID>501</MATUSETRANSID>" + issue + "<QUANTITY>2</QUANTITY><UTRANSTYPE>MISUI</UTRANSTYPE>",
				"<MATUSETRANSID>502</MATUSETRANSID>" + issue + "<QUANTITY>1</QUANTITY><UTRANSTYPE>MISUI</UTRANSTYPE>",
				"<MATUSETRANSID>503</MATUSETRANSID>" + issue + "<QUANTITY>1</QUANTITY><UTRANSTYPE>MISUX</UTRANSTYPE>"});
		String sql = "select matusetransid, itemnum, quantity from matusetrans where matusetransid between 501 and 503 order by 1";
		assertEquals("[501 BOLT10 2.0, 502 BOLT10 1.0]", UpgradeTest.rows(sql).toString());
		// The second batch carries only the key and the changed fields: MISUU raises 501's
		// quantity from 2 to 3, and MISUD deletes 502, which leaves one row.
		UpgradeTest.send("ISSUES", new String[] {"<MATUSETRANSID>501</MATUSETRANSID><QUANTITY>3</QUANTITY><UTRANSTYPE>MISUU</UTRANSTYPE>",
				"<MATUSETRANSID>502</MATUSETRANSID><UTRANSTYPE>MISUD</UTRANSTYPE>"});
		assertEquals("[501 BOLT10 3.0]", UpgradeTest.rows(sql).toString());

		String labour = "<LABORCODE>WILSON</LABORCODE><REFWO>1001</REFWO><SITEID>BEDFORD</SITEID><ORGID>EAGLENA</ORGID>";
		// Labour follows the same pattern: MLPYI inserts 601 and 602, but 603 carries the issue
		// code MISUI on LABORPAY and is not taken in.
		UpgradeTest.send("LABORPAY", new String[] {"<LABTRANSID>601</LABTRANSID>" + labour + "<REGULARHRS>8</REGULARHRS><UTRANSTYPE>MLPYI</UTRANSTYPE>",
				"<LABTRANSID>602</LABTRANSID>" + labour + "<REGULARHRS>4</REGULARHRS><UTRANSTYPE>MLPYI</UTRANSTYPE>",
				"<LABTRANSID>603</LABTRANSID>" + labour + "<REGULARHRS>2</REGULARHRS><UTRANSTYPE>MISUI</UTRANSTYPE>"});
		// MLPYU sets 601 to 7.5 hours and MLPYD deletes 602, so only 601 remains in the range 601
		// to 603.
		UpgradeTest.send("LABORPAY", new String[] {"<LABTRANSID>601</LABTRANSID><REGULARHRS>7.5</REGULARHRS><UTRANSTYPE>MLPYU</UTRANSTYPE>",
				"<LABTRANSID>602</LABTRANSID><UTRANSTYPE>MLPYD</UTRANSTYPE>"});
		assertEquals("[601 WILSON 7.5]", UpgradeTest.rows("select labtransid, laborcode, regularhrs from labtrans"
				+ " where labtransid between 601 and 603").toString());
	}

	@Test
	public void savedTransactionsGoOutWithTheirCodesAndDenormalisedFields() throws Exception
	{
		String org = "EAGLENA";
		// No transaction code is given, yet the outgoing file must carry MISUI for a new record,
		// plus a CURRENCYCODE2 that the record itself does not set.
		add("MATUSETRANS", new String[] {"matusetransid", "511", "itemnum", "BOLT10", "siteid", "BEDFORD", "orgid", org, "quantity", "2"});
		assertHas(file("ISSUES", "<MATUSETRANSID>511</MATUSETRANSID>"), new String[] {"<INTERFACE>ISSUES</INTERFACE>",
				"<DESTINATION>EXT5X</DESTINATION>", "<UTRANSTYPE>MISUI</UTRANSTYPE>", "<CURRENCYCODE2>CAD</CURRENCYCODE2>"});

		// The labour file must also carry WODESC and WOPRIORITY, which are not on the labour row
		// and belong to the work order named by refwo.
		add("LABTRANS", new String[] {"labtransid", "611", "laborcode", "WILSON", "refwo", "1001", "siteid", "BEDFORD", "orgid", org});
		assertHas(file("LABORPAY", "<LABTRANSID>611</LABTRANSID>"), new String[] {"<UTRANSTYPE>MLPYI</UTRANSTYPE>",
				"<CURRENCYCODE2>CAD</CURRENCYCODE2>", "<ISCRAFT>N</ISCRAFT>", "<WODESC>Move the pump</WODESC>", "<WOPRIORITY>2</WOPRIORITY>"});

		// The work-order file is expected to carry fields taken from the asset, the location and
		// the financial control that the record names, such as EQDESC, LOCLASS and BUDGETID.
		add("WORKORDER", new String[] {"wonum", "2101", "siteid", "BEDFORD", "orgid", org, "assetnum", "11430", "location", "SHOP",
				"fincntrlid", "FC100"});
		assertHas(file("WORKORDER", "<WONUM>2101</WONUM>"), new String[] {"<UTRANSTYPE>MWOI</UTRANSTYPE>", "<CURRENCYCODE>USD</CURRENCYCODE>",
				"<ISRUNNING>Y</ISRUNNING>", "<VENDOR>ACME</VENDOR>", "<EQDESC>Centrifugal pump</EQDESC>", "<LODESC>Machine shop</LODESC>",
				"<LOCLASS>MACHINING</LOCLASS>", "<BUDGETID>B100</BUDGETID>", "<STARTDATE>2026-01-01T00:00:00</STARTDATE>"});

		// The reservation's ISSUEUNIT is expected from this inventory row for the same item,
		// location and site, so the row is inserted before the reservation is added.
		UpgradeTest.sql("insert into inventory (itemnum, location, siteid, issueunit) values ('BOLT10', 'CENTRAL', 'BEDFORD', 'EACH')");
		add("INVRESERVE", new String[] {"invreserveid", "711", "itemnum", "BOLT10", "location", "CENTRAL", "siteid", "BEDFORD",
				"orgid", org, "wonum", "1001", "reservedqty", "4"});
		assertHas(file("RESERVATION", "<INVRESERVEID>711</INVRESERVEID>"), new String[] {"<UTRANSTYPE>MRSVI</UTRANSTYPE>",
				"<CURRENCYCODE>USD</CURRENCYCODE>", "<CURRENCYCODE2>CAD</CURRENCYCODE2>", "<ISSUEUNIT>EACH</ISSUEUNIT>",
				"<WODESC>Move the pump</WODESC>", "<STATUS>WAPPR</STATUS>"});

		// The receipt file's root is MATRECTRANS while its INTERFACE is RECEIPTS, so file must be
		// given the root and not the interface name.
		add("MATRECTRANS", new String[] {"ponum", "RC21", "itemnum", "BOLT10", "siteid", "BEDFORD", "orgid", org, "receiptquantity", "5"});
		assertHas(file("MATRECTRANS", "<PONUM>RC21</PONUM>"), new String[] {"<INTERFACE>RECEIPTS</INTERFACE>",
				"<UTRANSTYPE>MRCI</UTRANSTYPE>", "<CURRENCYCODE2>CAD</CURRENCYCODE2>", "<QUANTITY>5</QUANTITY>"});
	}

	@Test
	public void glTransactionsSendTheirFinancialControlByType() throws Exception
	{
		// rec holds attribute/value pairs that the adds below pick by index: 2 and 3 are the site,
		// 4 and 5 the org, 6 and 7 the financial control, 8 and 9 the work order.
		String[] rec = {"itemnum", "BOLT10", "siteid", "BEDFORD", "orgid", "EAGLENA", "fincntrlid", "FC100", "refwo", "1001"};
		// This inventory transaction has no fincntrlid, and its GL file must carry the currency
		// but no BUDGETID.
		add("INVTRANS", new String[] {"itemnum", "BOLT10", "siteid", "BEDFORD", "orgid", "EAGLENA", "quantity", "-3"});
		String xml = file("INVTRANS_GL", "<ITEMNUM>BOLT10</ITEMNUM>");
		assertHas(xml, new String[] {"<INTERFACE>GLTRANS</INTERFACE>", "<UTRANSTYPE>GLINV</UTRANSTYPE>", "<CURRENCYCODE>USD</CURRENCYCODE>"});
		assertFalse(xml, xml.contains("<BUDGETID>"));

		// a receipt sends it when issued directly, a labour transaction when it has a work order
		add("MATRECTRANS", new String[] {"ponum", "GL1", "issue", "Y", "receiptquantity", "1", rec[6], rec[7], rec[4], rec[5]});
		add("MATRECTRANS", new String[] {"ponum", "GL2", "issue", "N", "receiptquantity", "1", rec[6], rec[7], rec[4], rec[5]});
		// 621 and 622 differ only in refwo (pair 8 and 9), and only 621, which has the work order,
		// must send BUDGETID.
		add("LABTRANS", new String[] {"labtransid", "621", rec[2], rec[3], rec[4], rec[5], rec[6], rec[7], rec[8], rec[9]});
		add("LABTRANS", new String[] {"labtransid", "622", rec[2], rec[3], rec[4], rec[5], rec[6], rec[7]});
		xml = file("MATRECTRANS_GL", "<PONUM>GL1</PONUM>");
		assertHas(xml, new String[] {"<UTRANSTYPE>GLRCV</UTRANSTYPE>", "<BUDGETID>B100</BUDGETID>", "<FC_STARTDATE>2026-01-01T00:00:00</FC_STARTDATE>"});
		// Unlike the inventory GL file, the receipt GL file must have no CURRENCYCODE at all.
		assertFalse(xml, xml.contains("<CURRENCYCODE>"));
		assertFalse(file("MATRECTRANS_GL", "<PONUM>GL2</PONUM>").contains("<BUDGETID>"));
		assertHas(file("LABTRANS_GL", "<LABTRANSID>621</LABTRANSID>"), new String[] {"<UTRANSTYPE>GLLAB</UTRANSTYPE>", "<BUDGETID>B100</BUDGETID>"});
		assertFalse(file("LABTRANS_GL", "<LABTRANSID>622</LABTRANSID>").contains("<BUDGETID>"));
	}

	@Test
	public void itemFamilyGoesOutWithItsItemButNotTools() throws Exception
	{
		add("ITEM", new String[] {"itemnum", "UPG21A", "itemsetid", "SET1", "description", "Gasket", "itemtype", "ITEM", "issueunit", "EACH"});
		// UPG21T is a TOOL item; the check below finds no file of any root holding it, while the
		// ordinary item goes out with MII.
		add("ITEM", new String[] {"itemnum", "UPG21T", "itemsetid", "SET1", "itemtype", "TOOL"});
		assertHas(file("ITEM", "<ITEMNUM>UPG21A</ITEMNUM>"), new String[] {"<UTRANSTYPE>MII</UTRANSTYPE>"});
		assertEquals(0, UpgradeTest.files("<ITEMNUM>UPG21T</ITEMNUM>").size());

		// key holds the item, site and org pairs; INVVENDOR below uses only item and org, indices
		// 0, 1, 4 and 5.
		String[] key = {"itemnum", "UPG21A", "siteid", "BEDFORD", "orgid", "EAGLENA"};
		add("INVENTORY", new String[] {key[0], key[1], key[2], key[3], key[4], key[5], "location", "CENTRAL", "binnum", "B-2"});
		assertHas(file("INVENTORY", "<ITEMNUM>UPG21A</ITEMNUM>"), new String[] {"<UTRANSTYPE>MSI</UTRANSTYPE>", "<ITEMTYPE>ITEM</ITEMTYPE>",
				"<DESCRIPTION>Gasket</DESCRIPTION>", "<ISSUEUNIT>EACH</ISSUEUNIT>", "<COSTCURRENCYCODE1>USD</COSTCURRENCYCODE1>"});
		// The balance sits in bin B-3, but its file must report DEFAULTBINNUM B-2 from the
		// INVENTORY record added just above, so the order of these two adds matters.
		add("INVBALANCES", new String[] {key[0], key[1], key[2], key[3], key[4], key[5], "location", "CENTRAL", "binnum", "B-3"});
		assertHas(file("INVBALANCES", "<ITEMNUM>UPG21A</ITEMNUM>"), new String[] {"<UTRANSTYPE>MBI</UTRANSTYPE>",
				"<DEFAULTBINNUM>B-2</DEFAULTBINNUM>"});
		add("INVVENDOR", new String[] {key[0], key[1], key[4], key[5], "vendor", "ACME"});
		assertHas(file("INVVENDOR", "<ITEMNUM>UPG21A</ITEMNUM>"), new String[] {"<UTRANSTYPE>MVI</UTRANSTYPE>",
				"<CURRENCYCODE>USD</CURRENCYCODE>", "<NAME>Acme Supplies</NAME>"});
	}

	@Test
	public void baseCurrencyOfAnOrganizationIsItsOwnNotItsSites() throws Exception
	{
		// A raw system connection writes the maxvars row directly, without going through a
		// business object.
		Statement s = UpgradeTest.server.getDBManager().getSystemConnection().createStatement();
		// This adds a site-level BASECURRENCY2 of EUR under the org; a lookup with a null site
		// must still return the org's own value, CAD.
		s.executeUpdate("insert into maxvars values ('BASECURRENCY2', 'EUR', 'EAGLENA', 'BEDFORD')");
		try
		{
			assertEquals("CAD", MicUtil.getBaseCurrency("BASECURRENCY2", null, "EAGLENA"));
		}
		finally
		{
			// Runs even when the assertion fails; it deletes every maxvars row of that site, not
			// just the one inserted here.
			s.executeUpdate("delete from maxvars where siteid = 'BEDFORD'");
			s.close();
		}
	}
}
