package psdi.iface.mic;

import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.Namespace;

import psdi.iface.util.XMLUtils;
import psdi.mbo.MboRemote;
import psdi.server.MXServer;
import psdi.util.MXException;

/**
 * An integration message as a JDOM document, with a cursor on it.
 *
 * The layout, every element in namespace http://www.mro.com/mx/integration:
 * <pre>
 * &lt;BUDGETIN&gt;                         the interface (or, as built, the int point)
 *   &lt;Header operation="Notify"&gt;        the message type; a query also has
 *                                         rsStart, maxItems, uniqueResult, a
 *                                         response rsStart, rsCount, rsTotal
 *     &lt;SenderID&gt;EXTSYS1&lt;/SenderID&gt;
 *     &lt;CreationDateTime&gt;2026-01-05T10:00:00&lt;/CreationDateTime&gt;
 *   &lt;/Header&gt;
 *   &lt;Content&gt;
 *     &lt;MXBUDGET&gt;                      an int object: one record
 *       &lt;BUDGET action="Add"&gt;          its primary object; action Add, Replace,
 *                                         AddChange, Change or Delete (none = AddChange)
 *         &lt;BUDGETID&gt;B100&lt;/BUDGETID&gt;    a column; empty = null; a query column may
 *                                         carry OPERATOR (=, !=, &lt;, &lt;=, &gt;, &gt;=)
 *         &lt;GLACCOUNT&gt;&lt;VALUE&gt;6100-200&lt;/VALUE&gt;&lt;GLCOMP glorder="0"&gt;6100&lt;/GLCOMP&gt;...&lt;/GLACCOUNT&gt;
 *         &lt;BUDGETCOST action="Delete"&gt; a child object, nested in its parent
 *           &lt;EXPENDITURETYPE&gt;TOTAL&lt;/EXPENDITURETYPE&gt;
 *         &lt;/BUDGETCOST&gt;
 *       &lt;/BUDGET&gt;
 *     &lt;/MXBUDGET&gt;
 *   &lt;/Content&gt;
 * &lt;/BUDGETIN&gt;
 * </pre>
 * Dates are written yyyy-MM-dd'T'HH:mm:ss. A document of another layout (an
 * external record before its exit maps it) has no int objects.
 *
 * The cursor: a position (the int object of the record at hand) and a
 * current element (its primary object or a child object), whose columns the
 * data methods read and write.
 */
public class StructureData
{
	public static final Namespace NAMESPACE = Namespace.getNamespace("http://www.mro.com/mx/integration");
	public static final Namespace XSI_NAMESPACE = Namespace.getNamespace("xsi", "http://www.w3.org/2001/XMLSchema-instance");

	private Document doc;
	private int position;
	private Element current;
	private MboRemote currentMbo;
	private String intPoint;
	private String intObject;
	private boolean fromFlat;

	/**
	 * A message as it came (the first and last flags are not used by this
	 * layout; a message from a flat file is XML here all the same).
	 */
	public StructureData(byte[] data, String adapterType, boolean validate, boolean fromFlat, boolean single)
			throws MXException
	{
		doc = XMLUtils.convertBytesToDocument(data);
		this.fromFlat = fromFlat;
		moveToFirstIntObject();
	}

	/** A message as a document (fromFlat: made of a flat file's record). */
	public StructureData(Document doc, String adapterType, boolean validate, boolean fromFlat, boolean single)
	{
		this.doc = doc;
		this.fromFlat = fromFlat;
		moveToFirstIntObject();
	}

	/** A new message of an int point from a system with nounCount empty records. */
	public StructureData(String intPoint, String senderSysId, int nounCount, boolean single) throws MXException
	{
		this(intPoint, null, MaxIntPoint.getMaxIntPoint().getIntObjectName(intPoint), senderSysId, nounCount, single);
	}

	/**
	 * A new message of an int point with nounCount empty int objects, sent
	 * by the system senderSysId (single: a message of one record, the
	 * layout is the same).
	 */
	public StructureData(String intPoint, String messageType, String intObject, String senderSysId, int nounCount,
			boolean single) throws MXException
	{
		this.intPoint = intPoint;
		this.intObject = intObject;
		Element root = new Element(intPoint, NAMESPACE);
		doc = new Document(root);
		Element header = new Element("Header", NAMESPACE);
		if (messageType != null)
			header.setAttribute("operation", messageType);
		header.addContent(new Element("SenderID", NAMESPACE).setText(senderSysId));
		header.addContent(new Element("CreationDateTime", NAMESPACE).setText(MicUtil.dateToJmigString(MXServer
				.getMXServer().getDate())));
		root.addContent(header);
		Element content = new Element("Content", NAMESPACE);
		root.addContent(content);
		for (int i = 0; i < nounCount; i++)
			content.addContent(new Element(intObject, NAMESPACE));
	}

	public Document getData()
	{
		return doc;
	}

	public byte[] getDataAsBytes() throws MXException
	{
		return XMLUtils.convertDocumentToBytes(doc);
	}

	private Element getHeader()
	{
		return doc.getRootElement().getChild("Header", NAMESPACE);
	}

	/** The int objects (records) of the message. */
	private List getIntObjects()
	{
		Element content = doc.getRootElement().getChild("Content", NAMESPACE);
		return content == null ? new java.util.ArrayList() : content.getChildren();
	}

	/** The number of int objects (records). */
	public int getSize()
	{
		return getIntObjects().size();
	}

	private Element getIntObject()
	{
		List objects = getIntObjects();
		return position < objects.size() ? (Element) objects.get(position) : null;
	}

	public void setCurrentPosition(int position)
	{
		this.position = position;
	}

	/** Removes the int object at the current position. */
	public void removeCurrentIntObject()
	{
		Element object = getIntObject();
		if (object != null)
			object.getParent().removeContent(object);
		current = null;
	}

	/** Makes the primary object of the current int object the current element. */
	public void setAsCurrent()
	{
		current = getPrimaryObject();
	}

	public void setAsCurrent(Element element)
	{
		current = element;
	}

	/** Makes the parent object of the current element the current element. */
	public void setParentAsCurrent()
	{
		if (current != null && current != getPrimaryObject())
			current = current.getParent();
	}

	public void setCurrentMbo(MboRemote mbo)
	{
		currentMbo = mbo;
	}

	/** The primary object of the current int object, which becomes the current element. */
	public void setPrimaryObject(Element primary)
	{
		if (getPrimaryObject() != null)
			getIntObject().removeContent(getPrimaryObject());
		getIntObject().addContent(primary);
		current = primary;
	}

	public Element getPrimaryObject()
	{
		Element object = getIntObject();
		if (object == null || object.getChildren().isEmpty())
			return null;
		return (Element) object.getChildren().get(0);
	}

	public String getPrimaryObjectName()
	{
		Element primary = getPrimaryObject();
		return primary == null ? null : primary.getName();
	}

	public void moveToFirstIntObject()
	{
		position = 0;
		setAsCurrent();
	}

	/** Moves to the next int object; false (and no move) at the last. */
	public boolean moveToNextIntObject()
	{
		if (position + 1 >= getSize())
			return false;
		position++;
		setAsCurrent();
		return true;
	}

	/** The child objects of that name of the current element. */
	public List getChildrenData(String objectName)
	{
		return current.getChildren(objectName, NAMESPACE);
	}

	/** The action of the current element, or null. */
	public String getAction()
	{
		String action = current.getAttributeValue("action");
		return action == null || action.trim().length() == 0 ? null : action.trim();
	}

	public boolean isInCurrentData(String name)
	{
		return current.getChild(name, NAMESPACE) != null;
	}

	/**
	 * The value of a column of the current element, null when it is missing
	 * or empty; a GL column gives its VALUE.
	 */
	public String getCurrentData(String name)
	{
		Element column = current.getChild(name, NAMESPACE);
		if (column != null && column.getChild("VALUE", NAMESPACE) != null)
			column = column.getChild("VALUE", NAMESPACE);
		String value = column == null ? null : column.getTextTrim();
		return value == null || value.length() == 0 ? null : value;
	}

	public boolean isCurrentDataNull(String name)
	{
		return getCurrentData(name) == null;
	}

	/** Sets a column of the current element (null empties it). */
	public void setCurrentData(String name, String value)
	{
		Element column = current.getChild(name, NAMESPACE);
		if (column == null)
			current.addContent(column = new Element(name, NAMESPACE));
		column.setText(value == null ? "" : value);
	}

	/** The first record of a query answer (Header rsStart), 0 when not given. */
	public int getQueryStart()
	{
		return getHeaderNumber("rsStart");
	}

	/** The most records a query answer holds (Header maxItems), 0 (all) when not given. */
	public int getQueryMaxItems()
	{
		return getHeaderNumber("maxItems");
	}

	/** 1 when a query must match one record only (Header uniqueResult). */
	public int getQueryUniqueResult()
	{
		return getHeaderNumber("uniqueResult");
	}

	private int getHeaderNumber(String attribute)
	{
		String value = getHeader() == null ? null : getHeader().getAttributeValue(attribute);
		return value == null || value.trim().length() == 0 ? 0 : Integer.parseInt(value.trim());
	}

	// ---- members of the upgrade adapters

	public String getIntPointName()
	{
		return intPoint;
	}

	/** The system the message comes from (Header SenderID). */
	public String getSender()
	{
		return getHeader() == null ? null : getHeader().getChildTextTrim("SenderID", NAMESPACE);
	}

	public boolean isFromFlat()
	{
		return fromFlat;
	}

	/** Adds an empty record at the end and moves to it. */
	public void addIntObject()
	{
		doc.getRootElement().getChild("Content", NAMESPACE).addContent(new Element(intObject, NAMESPACE));
		position = getSize() - 1;
		current = null;
	}

	/** A new primary object of that name for the current record, which becomes the current element. */
	public void setPrimaryObject(String objectName)
	{
		setPrimaryObject(new Element(objectName, NAMESPACE));
	}

	/** Adds a child object of that name to the current element (and makes it current). */
	public void createChildrenData(String objectName, boolean makeCurrent)
	{
		Element child = new Element(objectName, NAMESPACE);
		current.addContent(child);
		if (makeCurrent)
			current = child;
	}

	public MboRemote getCurrentMbo()
	{
		return currentMbo;
	}

	public void setCurrentData(String name, int value)
	{
		setCurrentData(name, String.valueOf(value));
	}

	public void setCurrentData(String name, double value)
	{
		setCurrentData(name, String.valueOf(value));
	}

	/** A number column of the current element, 0 when null. */
	public double getCurrentDataAsDouble(String name)
	{
		return isCurrentDataNull(name) ? 0 : Double.parseDouble(getCurrentData(name));
	}

	/** A GL column of the current element: its VALUE (or its text). */
	public String getGL(String name)
	{
		return getCurrentData(name);
	}

	public boolean isGLDataNull(String name)
	{
		return getGL(name) == null;
	}

	/** Sets the action (Add, Replace, AddChange, Change, Delete) of the current element. */
	public void setAction(String action)
	{
		current.setAttribute("action", action);
	}

	public void setActionNull()
	{
		current.removeAttribute("action");
	}

	public boolean isActionNull()
	{
		return getAction() == null;
	}

	/**
	 * The version of this system the messages carry: server variables
	 * MAJORVERSION, MINORVERSION, BUILD and DBBUILD ("" when unread).
	 */
	public String getMajorVersion()
	{
		return getVersion("MAJORVERSION");
	}

	public String getMinorVersion()
	{
		return getVersion("MINORVERSION");
	}

	public String getBuild()
	{
		return getVersion("BUILD");
	}

	public String getDbBuild()
	{
		return getVersion("DBBUILD");
	}

	private static String getVersion(String varName)
	{
		try
		{
			return MicUtil.getMaxVar(varName);
		}
		catch (MXException e)
		{
			MicUtil.INTEGRATIONLOGGER.error(e.getMessage(), e);
			return "";
		}
	}

	/** A new message of an interface (its message type and int object) with nounCount empty int objects. */
	public StructureData(String ifaceName, String ifaceType, String senderSysId, int nounCount, boolean single)
			throws MXException
	{
		this(ifaceName, MaxInterface.getMaxInterface().getInterface(ifaceName, ifaceType).getMessageType(), MaxInterface
				.getMaxInterface().getInterface(ifaceName, ifaceType).getIntObjectName(), senderSysId, nounCount, single);
	}

	/** The system the message is for (Header RecipientID). */
	public void setRecipient(String recipient)
	{
		getHeader().addContent(new Element("RecipientID", NAMESPACE).setText(recipient));
	}

	/** The message's id (Header MessageID). */
	public void setMessageID(String messageID)
	{
		getHeader().addContent(new Element("MessageID", NAMESPACE).setText(messageID));
	}
}
