/*
 * Sends older-format location, purchase order, requisition and invoice messages from EXT5X and
 * checks the rows through the helpers of UpgradeTest. Then it saves new objects and looks for the
 * XML written for EXT5X. The UTRANSTYPE code of each record chooses the action, and a code that
 * does not belong to the interface leaves the data unchanged.
 */
package psdi.iface.mx5x;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;

/**
 * Locations, purchase orders, requisitions and invoices in the older format
 * from and to EXT5X.
 */
public class UpgradeOrdersTest
{
	@BeforeClass
	public static void start() throws Exception
	{
		UpgradeTest.start();
	}

	@Test
	public void takenInByTheActionOfTheirCodeAndAWrongCodeSkipped() throws Exception
	{
		String loc = "<SITEID>BEDFORD</SITEID><TYPE>OPERATING</TYPE><STATUS>OPERATING</STATUS>";
		// MLI adds UPL1 and UPL2.
		UpgradeTest.send("LOCATION", new String[] {"<LOCATION>UPL1</LOCATION>" + loc + "<UTRANSTYPE>MLI</UTRANSTYPE>",
				"<LOCATION>UPL2</LOCATION>" + loc + "<UTRANSTYPE>MLI</UTRANSTYPE>"});
		// In one message, MLU updates UPL1, MLD deletes UPL2, the unknown MLX adds no UPL3, and
		// MPOD, which is not a location code, leaves UPL1 in place.
		UpgradeTest.send("LOCATION", new String[] {"<LOCATION>UPL1</LOCATION><SITEID>BEDFORD</SITEID><DESCRIPTION>Dock</DESCRIPTION>"
				+ "<UTRANSTYPE>MLU</UTRANSTYPE>", "<LOCATION>UPL2</LOCATION><SITEID>BEDFORD</SITEID><UTRANSTYPE>MLD</UTRANSTYPE>",
				"<LOCATION>UPL3</LOCATION>" + loc + "<UTRANSTYPE>MLX</UTRANSTYPE>",
				"<LOCATION>UPL1</LOCATION><SITEID>BEDFORD</SITEID><UTRANSTYPE>MPOD</UTRANSTYPE>"});
		assertEquals("[UPL1 Dock]", UpgradeTest.rows("select location, description from locations where location like 'UPL%'").toString());

		// the lines of a record follow its header
		String po = "<PONUM>UPO1</PONUM><SITEID>BEDFORD</SITEID>";
		// Each header string closes HEADER itself and opens an empty one, so send produces HEADER,
		// then the POLINE elements, then an empty HEADER, all inside one DATAAREA.
		UpgradeTest.send("PO", new String[] {po + "<VENDOR>ACME</VENDOR><UTRANSTYPE>MPOI</UTRANSTYPE></HEADER>"
				+ "<POLINE><POLINENUM>1</POLINENUM></POLINE><POLINE><POLINENUM>2</POLINENUM></POLINE><HEADER>"});
		UpgradeTest.send("PO", new String[] {po + "<VENDOR>TOOLCO</VENDOR><UTRANSTYPE>MPOU</UTRANSTYPE></HEADER>"
				+ "<POLINE><POLINENUM>2</POLINENUM><ITEMNUM>BOLT10</ITEMNUM></POLINE><HEADER>"});
		UpgradeTest.send("PR", new String[] {"<PRNUM>UPR1</PRNUM><SITEID>BEDFORD</SITEID><VENDOR>ACME</VENDOR>"
				+ "<UTRANSTYPE>MPRI</UTRANSTYPE></HEADER><PRLINE><PRLINENUM>1</PRLINENUM><ITEMNUM>BOLT10</ITEMNUM></PRLINE><HEADER>"});
		UpgradeTest.send("INVOICE", new String[] {"<INVOICENUM>UIV1</INVOICENUM><SITEID>BEDFORD</SITEID><VENDOR>ACME</VENDOR>"
				+ "<UTRANSTYPE>MIVI</UTRANSTYPE></HEADER><INVOICELINE><INVOICELINENUM>1</INVOICELINENUM><PONUM>UPO1</PONUM>"
				+ "<POLINENUM>2</POLINENUM></INVOICELINE><HEADER>"});
		// MLD is a location code, so the purchase order is expected to stay.
		UpgradeTest.send("PO", new String[] {po + "<UTRANSTYPE>MLD</UTRANSTYPE>"});
		assertEquals("[UPO1 TOOLCO 2 BOLT10]", UpgradeTest.rows("select p.ponum, p.vendor, l.polinenum, l.itemnum from po p, poline l"
				+ " where l.ponum = p.ponum and p.ponum = 'UPO1'").toString());
		assertEquals("[UPR1 ACME 1 BOLT10]", UpgradeTest.rows("select p.prnum, p.vendor, l.prlinenum, l.itemnum from pr p, prline l"
				+ " where l.prnum = p.prnum and p.prnum = 'UPR1'").toString());
		// MPRD deletes the requisition, and its lines are expected to go with it.
		UpgradeTest.send("PR", new String[] {"<PRNUM>UPR1</PRNUM><SITEID>BEDFORD</SITEID><UTRANSTYPE>MPRD</UTRANSTYPE>"});
		assertEquals("[]", UpgradeTest.rows("select prnum from prline where prnum = 'UPR1'").toString());
		assertEquals("[UIV1 ACME UPO1 2]", UpgradeTest.rows("select i.invoicenum, i.vendor, l.ponum, l.polinenum from invoice i,"
				+ " invoiceline l where l.invoicenum = i.invoicenum and i.invoicenum = 'UIV1'").toString());
	}

	/** Adds to the set an object of these attributes and values. */
	static MboRemote add(MboSetRemote set, String[] values) throws Exception
	{
		MboRemote mbo = set.add();
		// Takes the array as attribute/value pairs, so {"location", "UPL9"} sets location to UPL9;
		// an odd length makes the last index run past the end.
		for (int i = 0; i < values.length; i += 2)
			mbo.setValue(values[i], values[i + 1]);
		return mbo;
	}

	@Test
	public void savedOnesGoOutWithTheirCodeAndTheirVendorsAndItems() throws Exception
	{
		// The location is saved first; then each of PO, PR and INVOICE gets a header UOUT9 with
		// one line.
		MboSetRemote set = UpgradeTest.server.getMboSet("LOCATIONS", UpgradeTest.server.getSystemUserInfo());
		add(set, new String[] {"location", "UPL9", "siteid", "BEDFORD", "type", "OPERATING", "status", "OPERATING"});
		set.save();
		String[] objects = {"PO", "PR", "INVOICE"};
		String[] keys = {"PONUM", "PRNUM", "INVOICENUM"};
		String[][] lines = {{"polinenum", "1", "itemnum", "BOLT10"}, {"prlinenum", "1", "itemnum", "BOLT10"},
				{"invoicelinenum", "1", "ponum", "1001", "polinenum", "1"}};
		for (int i = 0; i < objects.length; i++)
		{
			set = UpgradeTest.server.getMboSet(objects[i], UpgradeTest.server.getSystemUserInfo());
			MboRemote mbo = add(set, new String[] {keys[i], "UOUT9", "siteid", "BEDFORD", "orgid", "EAGLENA", "vendor", "ACME"});
			MboRemote line = add(mbo.getMboSet(objects[i] + "LINE"), lines[i]);
			// The line is given its parent's key and site after it is added.
			line.setValue(keys[i], "UOUT9");
			line.setValue("siteid", "BEDFORD");
			set.save();
		}
		String xml = (String) UpgradeTest.files("<LOCATION>UPL9</LOCATION>").get(0);
		assertTrue(xml, xml.contains("<LOCATION><CONTROLAREA><INTERFACE>LOCATION</INTERFACE>")
				&& xml.contains("<UTRANSTYPE>MLI</UTRANSTYPE>"));
		// Index i matches objects, keys and codes. Each file is expected to have CURRENCYCODE2 CAD
		// right after the code and the vendor's name; invoices (i == 2) carry no item description.
		String[] codes = {"MPOI", "MPRI", "MIVI"};
		for (int i = 0; i < objects.length; i++)
		{
			xml = (String) UpgradeTest.files("<" + keys[i] + ">UOUT9</").get(0);
			assertTrue(xml, xml.contains("<UTRANSTYPE>" + codes[i] + "</UTRANSTYPE><CURRENCYCODE2>CAD</CURRENCYCODE2>")
					&& xml.contains("<NAME>Acme Supplies</NAME>") && (i == 2 || xml.contains("<ITEMDESCRIPTION>Bolt M10</ITEMDESCRIPTION>")));
		}
	}
}
