package psdi.iface.migexits;

import org.jdom.Document;
import org.jdom.Element;

/**
 * <p>Title: IRERUtil</p>
 * <p>Description: Helper class for combining an IR document and ER document 
 * into a single IR/ER document. 
 * 
 * </p>
 */
public class IRERUtil 
{
	public static Document combineIRER(Document irDoc, Document erDoc) 
	{
		Element wrapperRootElem = new Element("MESSAGE");
		Document wrapperDoc = new Document(wrapperRootElem);
		
		// The root is detached because a JDOM element can have only one parent, so irDoc is left
		// without a root element after this call.
		Element irRootElem = irDoc.getRootElement().detach();
		Element irWrapperElem = new Element("IR"); // Wrap IR document root element in a <IR> element. 
		irWrapperElem.addContent(irRootElem);
		wrapperRootElem.addContent(irWrapperElem);
		
		Element erRootElem = null;
		// If the IR and ER document are not the same 
		// copy the ER document root element into a new document.
		if (irDoc != erDoc) {
			// When both arguments are the same document, its root already sits under IR, so no ER
			// element is added.
			erRootElem = erDoc.getRootElement().detach();
			Element erWrapperElem = new Element("ER"); // Wrap ER document root element in a <ER> element.
			erWrapperElem.addContent(erRootElem);
			wrapperRootElem.addContent(erWrapperElem);
		}
		
		return wrapperDoc;
	}
}
