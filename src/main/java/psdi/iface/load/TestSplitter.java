package psdi.iface.load;

import psdi.iface.util.XMLUtils;

/**
 * Sample implementation for XMLSplitListener that does not require any
 * configuration.
 */
public class TestSplitter implements XMLSplitListener {

	public TestSplitter() {
	}

	/**
	 * Invoked by the XMLSplitter when a split point is encountered.
	 */
	public boolean splitPerformed(byte[] splitXMLData,int splitIndex) {
		// Parse failures are only printed, and true is always returned, so splitting never stops
		// here.
		System.out.println("index===================" + splitIndex);
		System.out.println(new String(splitXMLData));
		try {
			XMLUtils.convertBytesToDocument(splitXMLData);
		}catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

	public static void main(String args[]) throws Exception {
		// args: the XML file and the split tag path
		DefaultXMLSplitter splitter=new DefaultXMLSplitter();
		splitter.registerSplitListener(new TestSplitter());
		// args[0] is a file path and args[1] a slash-separated tag path such as a/b/c.
		splitter.split(new java.io.FileInputStream(args[0]),args[1]);
	}

}
