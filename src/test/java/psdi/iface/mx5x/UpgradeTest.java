/*
 * Sends older-format messages as EXT5X through processExternalData with interface type MX5X, and
 * checks the resulting rows with plain SQL. Saved objects are checked in the XML files the end
 * point writes to the xmlfiles folder under meaGlobalDir. start is also the setup of
 * UpgradeOrdersTest; it empties that folder so that files sees only this run. Tests that switch a
 * control or an end point put it back in a finally block.
 */
package psdi.iface.mx5x;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

import psdi.iface.mic.InboundTest;
import psdi.iface.mic.MaxIfaceType;
import psdi.iface.mic.MicConstants;
import psdi.iface.mic.MicService;
import psdi.iface.mic.OutboundTest;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.server.MXServer;

/**
 * Messages of the older format (CONTROLAREA, DATAAREA/HEADER, UTRANSTYPE)
 * from and to EXT5X through the sample interfaces of type MX5X.
 */
public class UpgradeTest
{
	/**
	 * Shared by the tests here and by UpgradeOrdersTest, and set in start.
	 */
	static MXServer server;
	static MicService mic;

	/** Starts the server and drops the XML and flat files of earlier runs. */
	@BeforeClass
	public static void start() throws Exception
	{
		OutboundTest.start();
		// The service comes from InboundTest, so the start it depends on must run first.
		mic = InboundTest.mic;
		server = MXServer.getMXServer();
		// listFiles gives null when the folder does not exist; the loop guard covers that.
		File[] files = new File(MicConstants.meaGlobalDir, "xmlfiles").listFiles();
		for (int i = 0; files != null && i < files.length; i++)
			files[i].delete();
	}

	/** Sends a message of EXT5X with that root and these header fields, one DATAAREA each. */
	static void send(String root, String[] headers) throws Exception
	{
		// For example, send("PR", {"X"}) builds the PR root with CONTROLAREA and SENDER EXT5X,
		// then a DATAAREA with HEADER X. The external system and interface are passed as null, so
		// the MX5X interpreter works them out from the root and sender. The bytes use the
		// platform's default charset.
		StringBuffer xml = new StringBuffer("<" + root + "><CONTROLAREA><SENDER>EXT5X</SENDER></CONTROLAREA>");
		for (int i = 0; i < headers.length; i++)
			xml.append("<DATAAREA><HEADER>").append(headers[i]).append("</HEADER></DATAAREA>");
		mic.processExternalData(xml.append("</" + root + ">").toString().getBytes(), null, null, "MX5X", mic.getNewUserInfo(), null);
	}

	/** The rows of the query, each its values joined by blanks. */
	static List rows(String sql) throws Exception
	{
		// The values of each row are joined by single spaces, and a null column reads "null", as
		// with position in the company test.
		ResultSet rs = server.getDBManager().getSystemConnection().createStatement().executeQuery(sql);
		List rows = new ArrayList();
		while (rs.next())
		{
			StringBuffer row = new StringBuffer();
			for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++)
				row.append(i > 1 ? " " : "").append(rs.getString(i));
			rows.add(row.toString());
		}
		return rows;
	}

	static void sql(String sql) throws Exception
	{
		server.getDBManager().getSystemConnection().createStatement().executeUpdate(sql);
	}

	@Test
	public void itemFamilySplitByItsCodeWithItsControls() throws Exception
	{
		String item = "<ITEMNUM>UPG1</ITEMNUM><ITEMSETID>SET1</ITEMSETID><ORGID>EAGLENA</ORGID><SITEID>BEDFORD</SITEID>";
		// One message holds four records of the same item: MII adds the item, MSI the inventory,
		// MBI the balance and MVI the vendor.
		send("ITEM", new String[] {item + "<DESCRIPTION>Valve</DESCRIPTION><UTRANSTYPE>MII</UTRANSTYPE>",
				item + "<LOCATION>CENTRAL</LOCATION><DEFAULTBINNUM>A-1</DEFAULTBINNUM><UTRANSTYPE>MSI</UTRANSTYPE>",
				item + "<LOCATION>CENTRAL</LOCATION><BINNUM>A-1</BINNUM><CURBAL>12</CURBAL><UTRANSTYPE>MBI</UTRANSTYPE>",
				item + "<VENDOR>ACME</VENDOR><LASTCOST>3.5</LASTCOST><UTRANSTYPE>MVI</UTRANSTYPE>"});
		assertEquals("[UPG1 SET1 Valve]", rows("select itemnum, itemsetid, description from item where itemnum = 'UPG1'").toString());
		assertEquals("[UPG1 CENTRAL BEDFORD A-1]", rows("select itemnum, location, siteid, binnum from inventory where itemnum = 'UPG1'").toString());
		assertEquals("[UPG1 CENTRAL BEDFORD A-1 12.0]", rows("select itemnum, location, siteid, binnum, curbal from invbalances where itemnum = 'UPG1'").toString());
		assertEquals("[UPG1 ACME 3.5]", rows("select itemnum, vendor, lastcost from invvendor where itemnum = 'UPG1'").toString());

		// an INVENTORY message goes to interface ITEM; D deletes; a vendor without its control is skipped
		send("INVVENDOR", new String[] {item + "<VENDOR>ACME</VENDOR><UTRANSTYPE>MVD</UTRANSTYPE>"});
		assertEquals(0, rows("select * from invvendor where itemnum = 'UPG1'").size());
		// With control ITMVNDIN false, the next MVI is expected to be skipped; the cache must be
		// reloaded both before and after, and the finally block turns it back on.
		sql("update maxextsyscontrol set istrue = 0 where extsysname = 'EXT5X' and ifacecontrol = 'ITMVNDIN'");
		server.reloadMaximoCache("IFACECONTROL", true);
		try
		{
			send("INVVENDOR", new String[] {item + "<VENDOR>ACME</VENDOR><UTRANSTYPE>MVI</UTRANSTYPE>"});
			assertEquals(0, rows("select * from invvendor where itemnum = 'UPG1'").size());
		}
		finally
		{
			sql("update maxextsyscontrol set istrue = 1 where extsysname = 'EXT5X' and ifacecontrol = 'ITMVNDIN'");
			server.reloadMaximoCache("IFACECONTROL", true);
		}
	}

	@Test
	public void companyContactAndReceiptFixUps() throws Exception
	{
		// MCI adds the company and its contact, and MCU then updates both; the position is
		// expected to be null after the update, which did not carry it.
		send("COMPANY", new String[] {"<COMPANY>UPG2</COMPANY><NAME>Supplier</NAME><CONTACT>JONES</CONTACT>"
				+ "<POSITION>Sales</POSITION><UTRANSTYPE>MCI</UTRANSTYPE>"});
		send("COMPANY", new String[] {"<COMPANY>UPG2</COMPANY><NAME>Supplier Ltd</NAME><CONTACT>JONES</CONTACT>"
				+ "<EMAIL>j@s.com</EMAIL><UTRANSTYPE>MCU</UTRANSTYPE>"});
		assertEquals("[Supplier Ltd JONES j@s.com null]", rows("select c.name, k.contact, k.email, k.position"
				+ " from companies c, compcontact k where k.company = c.company and c.company = 'UPG2'").toString());

		// The receipt quantity of 4 reads back as 4.0 from the numeric column.
		send("MATRECTRANS", new String[] {"<PONUM>UPG3</PONUM><QUANTITY>4</QUANTITY><UTRANSTYPE>MRCI</UTRANSTYPE>"});
		assertEquals("[4.0]", rows("select receiptquantity from matrectrans where ponum = 'UPG3'").toString());
	}

	@Test
	public void glComponentsPerSegmentButNotForXGD() throws Exception
	{
		// XGI is expected to split 6100-200 into components 0 and 1, where COMPTEXT01 describes
		// the first and the second takes its value as description; XGCI adds the single component
		// 7000. XGD for UPG6 adds nothing.
		send("GLCOMP", new String[] {"<ORGID>UPG4</ORGID><GLACCOUNT>6100-200</GLACCOUNT><COMPTEXT01>Maintenance</COMPTEXT01>"
				+ "<UTRANSTYPE>XGI</UTRANSTYPE>", "<ORGID>UPG5</ORGID><GLCOMP01>7000</GLCOMP01><UTRANSTYPE>XGCI</UTRANSTYPE>"});
		assertEquals("[UPG4 0 6100 Maintenance, UPG4 1 200 200, UPG5 0 7000 7000]",
				rows("select * from glcomponents where orgid like 'UPG%' order by orgid, glorder").toString());
		send("GLCOMP", new String[] {"<ORGID>UPG6</ORGID><GLACCOUNT>6100</GLACCOUNT><UTRANSTYPE>XGD</UTRANSTYPE>"});
		assertEquals(0, rows("select * from glcomponents where orgid = 'UPG6'").size());
	}

	/** The XML files of EXT5X's end point that hold the text. */
	static List files(String text) throws Exception
	{
		// Reads each file as UTF-8 and keeps the whole text of each file that contains the given
		// text; listFiles has no set order, so callers take get(0) only when one file matches.
		List found = new ArrayList();
		File[] files = new File(MicConstants.meaGlobalDir, "xmlfiles").listFiles();
		for (int i = 0; files != null && i < files.length; i++)
		{
			String xml = new String(Files.readAllBytes(files[i].toPath()), "UTF-8");
			if (xml.contains(text))
				found.add(xml);
		}
		return found;
	}

	@Test
	public void savedCompanyGoesOutInTheOlderFormatButNotToAFlatFile() throws Exception
	{
		// A new company with one contact should go out with a CONTROLAREA naming the interface,
		// the interface table, the sender, the version and destination EXT5X, then its header
		// followed by COMPCONTACT.
		MboSetRemote set = server.getMboSet("COMPANIES", server.getSystemUserInfo());
		MboRemote company = set.add();
		company.setValue("company", "UPG7");
		company.setValue("contact", "SMITH");
		MboRemote contact = company.getMboSet("CONTACT").add();
		contact.setValue("company", "UPG7");
		contact.setValue("contact", "SMITH");
		contact.setValue("voicephone", "555-0100");
		set.save();
		String xml = (String) files("<COMPANY>UPG7</COMPANY>").get(0);
		assertTrue(xml, xml.contains("<COMPANY><CONTROLAREA><INTERFACE>COMPANY</INTERFACE>"
				+ "<INTERFACE_TABLE>COMPANY_IFACE</INTERFACE_TABLE><SENDER>MAXIMO</SENDER><SENDERTYPE>MAXIMO</SENDERTYPE>"
				+ "<VERSION>6.0 Build 20260105-0100, DB Build V600-10</VERSION><DESTINATION>EXT5X</DESTINATION>"));
		assertTrue(xml, xml.contains("<UTRANSTYPE>MCI</UTRANSTYPE>") && xml.contains("<VOICEPHONE>555-0100</VOICEPHONE></HEADER>"
				+ "<COMPCONTACT><CONTACT>SMITH</CONTACT>"));

		// to a system whose end point writes flat files or interface tables the message goes as it is
		try
		{
			// With MXFLATFILE, the plain Replace message is written as comma-separated lines. With
			// MXIFACETABLE, deleting the company writes a row to company_iface. The finally block
			// restores MXXMLFILE.
			sql("update maxextsystem set endpointname = 'MXFLATFILE' where extsysname = 'EXT5X'");
			server.reloadMaximoCache("MAXEXTSYSTEM", true);
			company.setValue("name", "Flat");
			set.save();
			String file = OutboundTest.files("UPG7").toString();
			assertTrue(file, file.startsWith("[[MAXIMO,COMPANY,Replace, ") && file.contains(",UPG7,SMITH,")
					&& file.contains(",Flat,") && file.endsWith(",555-0100]]"));
			sql("update maxextsystem set endpointname = 'MXIFACETABLE' where extsysname = 'EXT5X'");
			server.reloadMaximoCache("MAXEXTSYSTEM", true);
			company.delete();
			set.save();
			assertEquals("[UPG7 SMITH Flat 555-0100]", rows("select company, contact, name, voicephone from company_iface").toString());
		}
		finally
		{
			sql("update maxextsystem set endpointname = 'MXXMLFILE' where extsysname = 'EXT5X'");
			server.reloadMaximoCache("MAXEXTSYSTEM", true);
		}
	}

	@Test
	public void companyOfEXT5XChangedHereGoesBackAsAnUpdate() throws Exception
	{
		// A company received from EXT5X and then changed here is expected to go back with MCU
		// rather than MCI.
		send("COMPANY", new String[] {"<COMPANY>UPG8</COMPANY><NAME>Sent</NAME><UTRANSTYPE>MCI</UTRANSTYPE>"});
		MboSetRemote set = server.getMboSet("COMPANIES", server.getSystemUserInfo());
		set.setWhere("company = 'UPG8'");
		set.getMbo(0).setValue("name", "Changed here");
		set.save();
		String xml = (String) files("<NAME>Changed here</NAME>").get(0);
		assertTrue(xml, xml.contains("<UTRANSTYPE>MCU</UTRANSTYPE>"));
	}

	@Test
	public void interpreterRoutesTheItemFamilyAndReceipts() throws Exception
	{
		// Index i pairs each root with the interface the interpreter should route it to: the three
		// inventory roots go to ITEM and the two receipt roots to RECEIPTS.
		String[] roots = {"INVENTORY", "INVBALANCES", "INVVENDOR", "MATRECTRANS", "SERVRECTRANS", "COMPANY"};
		String[] ifaces = {"ITEM", "ITEM", "ITEM", "RECEIPTS", "RECEIPTS", "COMPANY"};
		for (int i = 0; i < roots.length; i++)
		{
			Map routing = MaxIfaceType.getMaxIfaceType().getInterpreter("MX5X").interpreteMessage(("<" + roots[i]
					+ "><CONTROLAREA><SENDER>EXT5X</SENDER></CONTROLAREA></" + roots[i] + ">").getBytes());
			assertEquals(ifaces[i], routing.get("INTERFACE"));
			assertEquals("EXT5X", routing.get("SENDER"));
		}
	}
}
