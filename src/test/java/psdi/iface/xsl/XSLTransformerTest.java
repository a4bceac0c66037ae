/*
 * Checks that the transformer from getTransformer applies an XSL sheet named by a resource path or
 * given as a File, passes a parameter map into the sheet, and removes empty elements from a
 * document.
 */
package psdi.iface.xsl;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;
import java.util.HashMap;

import org.junit.Test;

public class XSLTransformerTest
{
	@Test
	public void transformsWithImportedSheetAndParameters() throws Exception
	{
		HashMap params = new HashMap();
		params.put("sender", "EXT1");
		String xml = "<PO><POLINE/><POLINE/></PO>";
		// The second pass repeats the same sheet path and parameters and must give byte-for-byte
		// the same output as the first.
		for (int i = 0; i < 2; i++)
		{
			byte[] out = XSLTransformer.getTransformer().transform(xml, "/psdi/iface/xsl/rename.xsl", params);
			assertEquals("<ORDER from=\"EXT1\">2</ORDER>", new String(out, "UTF-8"));
		}
	}

	@Test
	public void transformsWithSheetFile() throws Exception
	{
		File xsl = File.createTempFile("sheet", ".xsl");
		xsl.deleteOnExit();
		FileWriter w = new FileWriter(xsl);
		w.write("<xsl:stylesheet version=\"1.0\" xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\">"
			+ "<xsl:output method=\"text\"/><xsl:template match=\"/\"><xsl:value-of select=\"/A/B\"/></xsl:template></xsl:stylesheet>");
		w.close();
		assertEquals("x", new String(XSLTransformer.getTransformer().transform("<A><B>x</B></A>", xsl, null), "UTF-8"));
	}

	@Test
	public void stripsEmptyTags() throws Exception
	{
		byte[] out = XSLTransformer.getTransformer().stripEmptyTags(
			"<PO><PONUM>1001</PONUM><DESCRIPTION/><VENDOR> </VENDOR><POLINE><ITEM/></POLINE></PO>".getBytes("UTF-8"));
		String s = new String(out, "UTF-8");
		// VENDOR holding only a space counts as empty too, and POLINE stays as an empty tag once
		// its only child ITEM is gone; substring drops anything output before the root element.
		assertEquals("<PO><PONUM>1001</PONUM><POLINE/></PO>", s.substring(s.indexOf("<PO>")));
	}
}
