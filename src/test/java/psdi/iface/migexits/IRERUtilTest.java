/*
 * Checks that combineIRER returns a MESSAGE root that holds the IR root under IR and the ER root
 * under ER, and that, when both arguments are the same document, it holds only the IR.
 */
package psdi.iface.migexits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.jdom.Document;
import org.jdom.Element;
import org.junit.Test;

public class IRERUtilTest
{
	@Test
	public void wrapsIrAndErRoots()
	{
		Document ir = new Document(new Element("PO_IR"));
		Document er = new Document(new Element("PO_ER"));
		Element root = IRERUtil.combineIRER(ir, er).getRootElement();
		assertEquals("MESSAGE", root.getName());
		assertEquals("PO_IR", ((Element) root.getChild("IR").getChildren().get(0)).getName());
		assertEquals("PO_ER", ((Element) root.getChild("ER").getChildren().get(0)).getName());
	}

	@Test
	public void sameDocumentGivesOnlyIr()
	{
		Document ir = new Document(new Element("PO"));
		Element root = IRERUtil.combineIRER(ir, ir).getRootElement();
		assertEquals("PO", ((Element) root.getChild("IR").getChildren().get(0)).getName());
		assertNull(root.getChild("ER"));
	}
}
