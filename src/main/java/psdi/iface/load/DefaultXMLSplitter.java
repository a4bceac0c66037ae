/*
 * Streams an XML document through SAX and cuts out each occurrence of the element at the end of a
 * slash-separated tag path, rebuilding it as text. Elements opened on the way to the first match
 * form a header that is wrapped around each block, and their closing tags, built once from a
 * stack, form the footer. Without tail tags, each finished block is turned into UTF-8 bytes and
 * handed to the registered listener at once. With tail tags, blocks are kept and completed at
 * endDocument with whatever followed them, then read through getSplitXML. Call
 * registerSplitListener and the setters before split.
 */
package psdi.iface.load;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;
import java.util.StringTokenizer;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.ext.LexicalHandler;
import org.xml.sax.helpers.DefaultHandler;

import psdi.iface.mic.MicUtil;
import psdi.iface.sax.MXSaxAdapter;
import psdi.util.MXException;

/**
 * A default implementation for
 * <code>XMLSplitter</code>.
 */

public class DefaultXMLSplitter extends DefaultHandler implements XMLSplitter, LexicalHandler {
	private MXSaxAdapter saxAdapter=null;
	/**
	 * headerRequired wraps each block in its enclosing tags; tailTags keeps blocks until the
	 * document ends so content after them can be appended, and split turns it off when no header
	 * is built.
	 */
	private boolean headerRequired=true, tailTags=false;
	private final String BEGIN="<", END=">", ENDELEMENT="</";
	private boolean cdataSection=false;
	/**
	 * Holds the qNames of elements still open before the first block; the ones left when that
	 * block starts become the footer.
	 */
	private Stack headerStack=null;
	private StringBuffer headerStartBuffer=null, headerEndBuffer=null;
	/**
	 * Innermost header element, whose closing tag ends the tail zone.
	 */
	private String topToBeClosedHeaderTag=null;
	private StringBuffer tailTagsBuffer=null;
	// Variables for massiging Split tag path and current position
	// in that tag path
	private List splitTagPathList=new ArrayList();
	private int splitTagPathIndex=0;
	private String splitTagName=null;
	/**
	 * Counts split-tag elements nested inside the current block so that only the outermost closing
	 * tag ends it.
	 */
	private int splitTagRepeatCount=0;
	private boolean firstBlockFound=false;

	private StringBuffer repeatBlockBuffer=new StringBuffer();
	private boolean repeatBlockZone=false;
	/**
	 * Starts at -1 and is raised as each block opens, so the first block reported has index 0.
	 */
	private int repeatBlockIndex=-1;
	/**
	 * Set when a non-split element opens after the first block; its content is collected as tail
	 * content.
	 */
	private boolean tailBlockZone=false;
	// Reference to listener object
	private XMLSplitListener listener=null;
	private List repeatBlockList=null;
	private int startBlockIndex=0;

	public DefaultXMLSplitter() throws MXException {
		saxAdapter=new MXSaxAdapter();
		// Registers this object under the standard SAX lexical-handler property so that the CDATA
		// callbacks, which keep CDATA sections verbatim in the output, can be delivered.
		saxAdapter.setProperty("http://xml.org/sax/properties/lexical-handler",this);
	}

	public void registerSplitListener(XMLSplitListener listener) {
		this.listener=listener;
	}

	public void setStartBlockIndex(int startBlockIndex) {
		this.startBlockIndex=startBlockIndex;
	}

	public Iterator getSplitXML() {
		return (repeatBlockList==null)?null:repeatBlockList.iterator();
	}

	public void setHeaderRequred(boolean headerRequired) {
		this.headerRequired=headerRequired;
	}

	public boolean isHeaderRequred() {
		return this.headerRequired;
	}

	public void setTailTags(boolean tailTags) {
		this.tailTags=tailTags;
	}

	public boolean isTailTags() {
		return this.tailTags;
	}

	/**
	 * Splits XML dara and fires split event whenever <code>splitTagPath</code>
	 * is matched.
	 * 
	 * @param ip
	 *            InputSteam from which raw bytes of data can be read.
	 * @param splitTagPath
	 *            Tag path which when encountered will trigger a split event.
	 */
	public void split(InputStream ip,java.lang.String splitTagPath) throws MXException {
		// clearCache does not reset firstBlockFound; endDocument does that at the end of the
		// previous parse.
		clearCache();
		headerStack=new Stack();
		if (headerRequired) {
			headerStartBuffer=new StringBuffer();
			headerEndBuffer=new StringBuffer();
		}else {
			tailTags=false;
		}
		StringTokenizer strtk=new StringTokenizer(splitTagPath,"/");
		splitTagPathIndex=0;
		splitTagPathList.clear();
		while (strtk.hasMoreTokens()) {
			String tok=strtk.nextToken();
			splitTagPathList.add(tok);
		}
		// An empty path leaves the list empty and this get(-1) throws; for "Root/Items/Item" the
		// split tag is "Item".
		splitTagName=(String)splitTagPathList.get(splitTagPathList.size()-1);

		if (tailTags) {
			tailTagsBuffer=new StringBuffer();
			repeatBlockList=new ArrayList();
		}
		saxAdapter.parse(ip,this);
	}

	private void clearCache() {
		startBlockIndex=0;
		topToBeClosedHeaderTag=null;
		repeatBlockZone=false;
		repeatBlockBuffer.setLength(0);
		splitTagRepeatCount=0;
		repeatBlockIndex=-1;
		if (repeatBlockList!=null) {
			repeatBlockList.clear();
		}
	}

	public void startElement(java.lang.String namespaceURI,java.lang.String localName,java.lang.String qName,Attributes atts) throws SAXException {
		if (repeatBlockZone) {
			// Only localName is compared here and in path matching, so namespace prefixes are
			// ignored.
			if (splitTagName.equals(localName)) {
				splitTagRepeatCount++;
			}
		}else {
			if (firstBlockFound) {
				if (splitTagName.equals(localName)) {
					repeatBlockZone=true;
					repeatBlockIndex++;
					repeatBlockBuffer=new StringBuffer();
				}else {
					tailBlockZone=true;
				}
			}
		}

		if (!firstBlockFound) {
			// Matching is sequential: the path index advances only when an element's name equals
			// the next path token. For path a/b/c and input <a><x/><b><c>, x opens and closes
			// inside the header, and c starts block 0.
			if ((splitTagPathIndex==(splitTagPathList.size()-1))&&splitTagPathList.get(splitTagPathIndex).equals(localName)) {
				firstBlockFound=true;
				repeatBlockIndex++;
				repeatBlockZone=true;
				// setting the remaining opened tags, if required
				if (headerRequired) {
					createHeaderEndBuffer();
				}
			}else {
				if (splitTagPathList.get(splitTagPathIndex).equals(localName)) {
					splitTagPathIndex++;
				}
				// Every element opened before the first block, matched or not, is pushed so
				// endElement can pop it when it closes.
				headerStack.push(qName);
			}
		}

		if (atts!=null&&!atts.equals("")) {
			// append with attributes
			addToBuffer(BEGIN + qName);
			for (int i=0;i<atts.getLength();i++) {
				String attsName=atts.getQName(i);
				// Values are re-escaped because SAX delivers them unescaped; replacing the double
				// quote suffices because values are always written inside double quotes.
				String attsData=atts.getValue(i).replaceAll("&","&amp;").replaceAll("<","&lt;").replaceAll("\"","&quot;");
				addToBuffer(" " + attsName + "=" + '"' + attsData + '"');
			}
			addToBuffer(END);
		}else {
			// append without attributes
			addToBuffer(BEGIN + qName + END);
		}
	}

	/**
	 * Routes text by parse phase: before the first block to the header start, or dropped when no
	 * header is built; inside a block to the block buffer; otherwise to the tail buffer only while
	 * in the tail zone with tail tags on, else dropped.
	 */
	private void addToBuffer(String tagText) {
		if (!firstBlockFound&&headerRequired) {
			headerStartBuffer.append(tagText);
		}else {
			if (repeatBlockZone) {
				repeatBlockBuffer.append(tagText);
			}else {
				if (tailTags&&tailBlockZone) {
					tailTagsBuffer.append(tagText);
				}
			}
		}
	}

	public void characters(char ch[],int start,int length) throws SAXException {
		String strValue=new String(ch,start,length);
		// Text inside CDATA is kept raw because the CDATA markers are written around it.
		if (!cdataSection) {
			// '&' must be escaped first so the other entities stay intact
			if (strValue.indexOf("&")>=0) {
				strValue=strValue.replaceAll("&","&amp;");
			}
			if (strValue.indexOf(">")>=0) {
				strValue=strValue.replaceAll(">","&gt;");
			}
			if (strValue.indexOf("<")>=0) {
				strValue=strValue.replaceAll("<","&lt;");
			}
			if (strValue.indexOf("\"")>=0) {
				strValue=strValue.replaceAll("\"","&quot;");
			}
			if (strValue.indexOf("'")>=0) {
				strValue=strValue.replaceAll("'","&apos;");
			}
		}
		addToBuffer(strValue);
	}

	/**
	 * Joins header start, block and header end: header <a><b> with block <c>1</c> gives
	 * <a><b><c>1</c></b></a>. Returns null only if UTF-8 is unsupported.
	 */
	private byte[] createXMLBlock() {
		try {
			StringBuffer buf=new StringBuffer();
			if (headerRequired) {
				String headerStart=headerStartBuffer.toString();
				buf.append(headerStart);
			}
			String repeatBlock=repeatBlockBuffer.toString();
			buf.append(repeatBlock);

			if (headerRequired) {
				String headerEnd=headerEndBuffer.toString();
				buf.append(headerEnd);
			}
			return buf.toString().getBytes("UTF-8");
		}catch (UnsupportedEncodingException e) {
			MicUtil.INTEGRATIONLOGGER.error(e.getMessage(),e);
			return null;
		}
	}

	/**
	 * Used only in tail-tags mode, which split allows only with a header; prepareBlockIterator
	 * adds the tail and footer once the document has ended and they are known.
	 */
	private void createPartialXMLBlock() {
		StringBuffer buf=new StringBuffer();
		String headerStart=headerStartBuffer.toString();
		buf.append(headerStart);
		String repeatBlock=repeatBlockBuffer.toString();
		buf.append(repeatBlock);
		repeatBlockList.add(buf);
	}

	/**
	 * Called once, when the first block starts: pops innermost first, so open tags a, b give
	 * footer </b></a> and record b as the tag that ends the tail zone.
	 */
	private void createHeaderEndBuffer() {
		String qName;
		if (!headerStack.empty()) {
			topToBeClosedHeaderTag=(String)headerStack.peek();
		}
		while (!headerStack.empty()) {
			qName=(String)headerStack.pop();
			headerEndBuffer.append(ENDELEMENT + qName + END);
		}
	}

	// Appends the tail tags and the closing header tags to every collected block
	private void prepareBlockIterator() {
		int size=repeatBlockList.size();
		for (int i=0;i<size;i++) {
			StringBuffer buf=(StringBuffer)repeatBlockList.get(i);
			buf.append(tailTagsBuffer.toString());
			buf.append(headerEndBuffer.toString());
		}
	}

	private boolean fireSplitEvent(byte[] xmlData) {
		return listener.splitPerformed(xmlData,repeatBlockIndex);
	}

	public void endElement(java.lang.String namespaceURI,java.lang.String localName,java.lang.String qName) throws SAXException {
		if (!firstBlockFound) {
			addToBuffer(ENDELEMENT + qName + END);
			// A header element that closes before the first block stays in the header text and
			// leaves the stack, so only still-open ancestors reach the footer.
			headerStack.pop();
		}
		if (repeatBlockZone) {
			addToBuffer(ENDELEMENT + qName + END);
			if (splitTagName.equals(localName)) {
				if (splitTagRepeatCount>0) {
					splitTagRepeatCount--;
				}else {
					// The outermost split tag has closed, so the block is complete.
					repeatBlockZone=false;
					if (!tailTags) {
						byte[] xmlBlock=createXMLBlock();
						// A false return from the listener aborts the parse.
						if (!fireSplitEvent(xmlBlock)) {
							throw new RuntimeException("Error while firing split event");
						}
					}else {
						createPartialXMLBlock();
					}
				}
			}
		}else {
			if (tailTags&&tailBlockZone) {
				// The flag is cleared before the append, so the innermost header's closing tag
				// stays out of the tail buffer and comes from the footer instead.
				if (topToBeClosedHeaderTag.equals(localName)) {
					tailBlockZone=false;
				}
				addToBuffer(ENDELEMENT + qName + END);
			}
		}
	}

	public void endDocument() throws SAXException {
		if (tailTags) {
			prepareBlockIterator();
		}
		// Resetting here lets the same instance split another document.
		firstBlockFound=false;
	}

	/**
	 * Called by Saxparser when a DTD sequence or declaration begins.
	 * 
	 * @param name
	 *            The DTD name.
	 * @param publicId
	 *            The DTD's external public Id.
	 * @param systemId
	 *            The DTD's external system Id
	 */
	public void startDTD(String name,String publicId,String systemId) throws SAXException {
	}

	/**
	 * Called by Saxparser when a DTD ends.
	 */
	public void endDTD() throws SAXException {
	}

	/***
	 * Called by SaxParser when an Entity starts.
	 */
	public void startEntity(String name) throws SAXException {
	}

	/**
	 * Called by SaxParser when an Entity ends.
	 */
	public void endEntity(String name) throws SAXException {

	}

	public void startCDATA() throws SAXException {
		addToBuffer("<![CDATA[");
		cdataSection=true;
	}

	public void endCDATA() throws SAXException {
		addToBuffer("]]>");
		cdataSection=false;
	}

	/**
	 * Called by SaxParser when a comment is encountered.
	 */
	public void comment(char ch[],int start,int length) throws SAXException {
	}
}
