/*
 * Runs an integration query. getMboSet parses a query message, checks that the sending external
 * system, the inbound query interface and its reply interface are enabled, then opens an MboSet on
 * the message's primary object and fills its QBE from the message's column elements. createXML
 * renders the selected rows through the reply interface, and queryData calls the two in that order
 * and closes the set afterwards. getMboSet stores the sender, interface type, reply interface
 * name, start row, row limit and open set in fields that createXML reads, so it must run first on
 * the same instance. prepareQbe sets mboValueInfo per column, which setQbe and the date helpers
 * then read.
 */
package psdi.iface.query;

import java.rmi.RemoteException;
import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jdom.Element;
import org.jdom.Namespace;

import psdi.iface.gateway.Interpreter;
import psdi.iface.mic.ExtSystem;
import psdi.iface.mic.ExtSystemInfo;
import psdi.iface.mic.ExternalDataInfo;
import psdi.iface.mic.IntegrationDD;
import psdi.iface.mic.MaxExtIfaceIn;
import psdi.iface.mic.MaxExtIfaceInInfo;
import psdi.iface.mic.MaxExtIfaceOut;
import psdi.iface.mic.MaxExtIfaceOutInfo;
import psdi.iface.mic.MaxIfaceType;
import psdi.iface.mic.MaxIntPoint;
import psdi.iface.mic.MaxIntPointInfo;
import psdi.iface.mic.MaxInterface;
import psdi.iface.mic.MaxInterfaceInfo;
import psdi.iface.mic.MicService;
import psdi.iface.mic.MicSetInfo;
import psdi.iface.mic.MicUtil;
import psdi.iface.mic.StructureData;
import psdi.iface.migexits.ExitProcessor;
import psdi.mbo.MboSetInfo;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValueInfo;
import psdi.security.UserInfo;
import psdi.server.MXServer;
import psdi.util.MXApplicationException;
import psdi.util.MXException;
import psdi.util.MXFormat;
import psdi.util.MXSystemException;
import psdi.util.MaxType;

/**
 * Per-query state lives in instance fields that getMboSet overwrites on each call.
 */
public class QueryManager
{

	/**
	 * Fetches the integration data dictionary from the MIC service; if the lookup fails the stack
	 * trace is printed and intdd stays null, which getMboSet needs when it resolves the primary
	 * object's info.
	 */
	public QueryManager()
	{
		try
		{
			intdd = ((MicService) MXServer.getMXServer().lookup("MIC"))
					.getIntegrationDD();
		} catch (Exception re)
		{
			re.printStackTrace();
		}
	}

	/**
	 * Stores the caller's UserInfo for inbound exit processing, builds the query set and converts
	 * it to reply bytes. MXExceptions are rethrown unchanged; any other exception is wrapped in a
	 * system/major MXSystemException. The finally block closes the set held in the mboSet field,
	 * whether or not createXML succeeded.
	 */
	public byte[] queryData(byte queryXml[], UserInfo info) throws MXException,
			RemoteException
	{
		try
		{
			this.info = info;
			MboSetRemote mboSet = getMboSet(queryXml);
			return createXML(mboSet);
		} catch (MXException me)
		{
			me.printStackTrace();
			throw me;
		} catch (Exception e)
		{
			e.printStackTrace();
			throw new MXSystemException("system", "major", e);
		} finally
		{
			if (this.mboSet != null)
				this.mboSet.close();
		}
	}

	/**
	 * Returns null for a null message. Otherwise each failed check raises an iface error: nosystem
	 * for an unknown or disabled sender, notquery when the named interface is missing or not a
	 * Query interface, nointerface when the sender has no inbound entry for it, and invalidiface
	 * when that entry, or the reply interface's outbound entry, is missing or disabled. Only the
	 * first entry of each list is checked.
	 */
	public MboSetRemote getMboSet(final byte queryXml[]) throws MXException,
			RemoteException
	{
		Map props = null;
		String response = null;
		if (queryXml == null)
			return null;
		props = new HashMap();
		Interpreter interpreter = MaxIfaceType.getMaxIfaceType()
				.getInterpreter("MAXIMO");
		// The MAXIMO interpreter pulls the SENDER and INTERFACE values out of the raw message.
		props = interpreter.interpreteMessage(queryXml);
		sender = (String) props.get("SENDER");
		ExtSystemInfo sys = ExtSystem.getExtSystem().getExtSystemInfo(sender);
		if (sys == null || !sys.isEnabled())
		{
			String params[] = new String[1];
			params[0] = sender;
			throw new MXApplicationException("iface", "nosystem", params);
		}
		ifaceType = sys.getIfaceType();
		String getIfaceName = (String) props.get("INTERFACE");
		MaxInterfaceInfo ifaceInfo = MaxInterface.getMaxInterface()
				.getInterface(getIfaceName, ifaceType);
		if (ifaceInfo == null || !ifaceInfo.getMessageType().equals("Query"))
			throw new MXApplicationException("iface", "notquery");
		List getIntpoints = MaxExtIfaceIn.getMaxExtIfaceIn().getExtIfaceInList(
				sender, getIfaceName, ifaceType);
		if (getIntpoints == null || getIntpoints.size() == 0)
		{
			String params[] = new String[1];
			params[0] = getIfaceName;
			throw new MXApplicationException("iface", "nointerface", params);
		}
		MaxExtIfaceInInfo extIfaceInInfo = (MaxExtIfaceInInfo) getIntpoints
				.get(0);
		if (!extIfaceInInfo.isEnabled())
		{
			String params[] = new String[2];
			params[0] = getIfaceName;
			params[1] = ifaceType;
			throw new MXApplicationException("iface", "invalidiface", params);
		}
		String getIntpoint = extIfaceInInfo.getIntPoint();
		MaxIntPointInfo getIntPointInfo = MaxIntPoint.getMaxIntPoint()
				.getIntPoint(getIntpoint);
		MaxInterfaceInfo getIfaceInfo = MaxInterface
				.getMaxInterface().getInterface(getIfaceName, ifaceType);
		// The reply interface configured on the query interface decides the shape of the response
		// that createXML produces.
		showIfaceName = getIfaceInfo.getReplyIfaceName();
		String showIntpoint = MaxExtIfaceOut.getMaxExtIfaceOut()
				.getIntPointName(sender, showIfaceName, ifaceType);
		MicUtil.INTEGRATIONLOGGER.info("getIntpoint===" + getIntpoint + " getIfaceName===" + getIfaceName + " showIfaceName==" + showIfaceName + " showIntpoint=" + showIntpoint);
		MaxInterfaceInfo showIfaceInfo = MaxInterface
				.getMaxInterface().getInterface(showIfaceName,
						ifaceType);

		List replyExtIfaceInfoList = MaxExtIfaceOut.getMaxExtIfaceOut()
				.getExtIfaceOutList(sender, showIfaceName, ifaceType);
		if (replyExtIfaceInfoList == null || replyExtIfaceInfoList.size() == 0)
		{
			String params[] = new String[2];
			params[0] = showIfaceName;
			params[1] = ifaceType;
			throw new MXApplicationException("iface", "invalidiface", params);
		}
		MaxExtIfaceOutInfo replyExtIfaceOutInfo = (MaxExtIfaceOutInfo) replyExtIfaceInfoList
				.get(0);
		if (!replyExtIfaceOutInfo.isEnabled())
		{
			String params[] = new String[2];
			params[0] = showIfaceName;
			params[1] = ifaceType;
			throw new MXApplicationException("iface", "invalidiface", params);
		}

		// Inbound exits turn the raw message into StructureData; only the first resulting
		// structure is used.
		ExitProcessor exitProcessor = new ExitProcessor();
		List maximoXMLList = exitProcessor.processExitsIn(info, sender,
				getIfaceName, ifaceType, queryXml, null);
		StructureData sdata = (StructureData) maximoXMLList.get(0);
		// Reset so range keys restart at 1/ for every query.
		rangeCount = 0;
		String mainTable = sdata.getPrimaryObjectName();

		// The set is opened under a fresh MIC user, not the caller's UserInfo.
		UserInfo userInfo = ((MicService) MXServer.getMXServer().lookup("MIC"))
				.getNewUserInfo();

		mboSet = MXServer.getMXServer().getMboSet(mainTable, userInfo);

		mboSet.setQbeExactMatch(false);
		mboSet.setQbeCaseSensitive(true);
		String getIntObjName = getIntPointInfo.getIntObjectName();

		MicSetInfo primaryMicInfo = intdd.getPrimaryInfo(getIntObjName, mainTable);
		Element header = sdata.getPrimaryObject();
		// A second object in the message supplies the upper bound of range conditions
		Element header2 = null;
		// moveToNextIntObject advances sdata, so header must be read before this call.
		if (sdata.moveToNextIntObject())
			header2 = sdata.getPrimaryObject();

		prepareQbe(header, header2, primaryMicInfo, true);
		List childMicLists = null;
		childMicLists = primaryMicInfo.getChildren();
		// Conditions for each child object are taken from an element named after it under the
		// primary element, in the integration namespace; children absent from the message add
		// nothing.
		if (childMicLists != null)
			for (int i = 0; i < childMicLists.size(); i++)
			{
				MicSetInfo micinfo = (MicSetInfo) childMicLists.get(i);
				String tableName = micinfo.getObjectName();
				Element childTable = header.getChild(tableName, Namespace
						.getNamespace(Namespace.NO_NAMESPACE.getPrefix(),
								"http://www.mro.com/mx/integration"));
				Element childTable2 = null;
				if (header2 != null)
				{
					childTable2 = header2.getChild(tableName, Namespace
							.getNamespace(Namespace.NO_NAMESPACE.getPrefix(),
									"http://www.mro.com/mx/integration"));
				}
				if (childTable != null)
					prepareQbe(childTable, childTable2, micinfo, false);
			}

		// Start and limit are clamped to the match count: with 20 matches a start of -3 becomes 0,
		// a start of 50 becomes 20, and a limit of 0 or 100 becomes 20.
		startIndex = sdata.getQueryStart();
		maxRows = sdata.getQueryMaxItems();
		int uniqueResult = sdata.getQueryUniqueResult();
		int actualCount = mboSet.count();
		// A unique-result request fails only when more than one row matches; zero matches pass,
		// and createXML then returns null.
		if (uniqueResult == 1 && actualCount > 1)
			throw new MXApplicationException("iface", "nonuniqueresult");
		if (startIndex <= 0)
			startIndex = 0;
		else
		if (startIndex > actualCount)
			startIndex = actualCount;
		// Positions the set at the first requested row before handing it back.
		mboSet.moveTo(startIndex);
		if (maxRows>actualCount || maxRows <= 0)
			maxRows = actualCount;
		return mboSet;
	}

	/**
	 * Returns null for an empty set. Otherwise the MIC service renders rows from startIndex up to
	 * maxRows through the reply interface for this sender; the bytes come from the first map, the
	 * sender's list and its first ExternalDataInfo, and null is returned when the service yields
	 * nothing.
	 */
	public byte[] createXML(MboSetRemote mboSet) throws MXException,
			RemoteException
	{
		if (mboSet.count() == 0)
			return null;
		MicUtil.INTEGRATIONLOGGER.debug("the count is " + mboSet.count());
		List list = ((MicService) MXServer.getMXServer().lookup("MIC"))
				.processEvent(mboSet, sender, startIndex, maxRows,
						showIfaceName, ifaceType, true);
		byte returningData[] = null;
		if (list != null && list.size() > 0)
		{
			Map childMap = (Map) list.get(0);
			List edatas = (List) childMap.get(sender);
			ExternalDataInfo extInfo = (ExternalDataInfo) edatas.get(0);
			returningData = extInfo.getQueueData();
		}
		return returningData;
	}

	/**
	 * Turns each child element of a table element into a QBE condition. Elements naming a child
	 * object of micInfo are skipped, and names unknown to the object's MboSetInfo are ignored.
	 * When the second message carries the same column the pair becomes a range; otherwise the
	 * element's text and OPERATOR attribute give one condition. A null tableElement adds nothing.
	 */
	private void prepareQbe(Element tableElement, Element tableElement2,
			MicSetInfo micInfo, boolean primary) throws MXException,
			RemoteException
	{
		if (tableElement == null)
			return;
		String tableName = micInfo.getObjectName();
		mboSetInfo = ( MXServer.getMXServer().getMaximoDD())
				.getMboSetInfo(tableName);
		java.util.List childElements = tableElement.getChildren();
		for (int i = 0; i < childElements.size(); i++)
		{
			String columnName = ((Element) childElements.get(i)).getName();
			if (!isChildTable(columnName, micInfo))
			{
				MicUtil.INTEGRATIONLOGGER.debug("columnName =====" + columnName);
				mboValueInfo = null;
				// Kept in a field because setQbe reads it to decide whether the value is a date.
				mboValueInfo = mboSetInfo.getMboValueInfo(columnName);
				if (mboValueInfo != null)
				{
					Element colElem = tableElement.getChild(columnName,
							Namespace.getNamespace(Namespace.NO_NAMESPACE
									.getPrefix(),
									"http://www.mro.com/mx/integration"));
					Element colElem2 = null;
					if (tableElement2 != null)
					{
						colElem2 = tableElement2.getChild(columnName,
								Namespace.getNamespace(
										Namespace.NO_NAMESPACE.getPrefix(),
										"http://www.mro.com/mx/integration"));
					}
					// Only a column present in both messages forms a range; a column only in the
					// second message is ignored.
					if (colElem != null && colElem2 != null)
					{
						MicUtil.INTEGRATIONLOGGER.debug("complex data");
						evaluateComplexData(colElem, colElem2, tableName,
								columnName, primary);
					} else
					if (colElem != null)
					{
						String value = colElem.getText();
						String operator = colElem
								.getAttributeValue("OPERATOR");
						if (value != null)
						{
							MicUtil.INTEGRATIONLOGGER.debug("value =====" + value + " operator=" + operator);
							setQbe(columnName, tableName, value, operator,
									primary, false);
						}
					}
				}
			}
		}

	}

	/**
	 * Both bounds of a range need a non-blank OPERATOR, else rangeoperator is thrown naming the
	 * column. Each bound becomes its own numbered QBE entry, so >=5 and <=9 on QTY give keys 1/QTY
	 * and 2/QTY.
	 */
	private void evaluateComplexData(Element elem1, Element elem2,
			String tableName, String columnName, boolean primary)
			throws MXException, RemoteException
	{
		String operator1 = elem1.getAttributeValue("OPERATOR");
		MicUtil.INTEGRATIONLOGGER.debug("operator1 = " + operator1);
		String operator2 = elem2.getAttributeValue("OPERATOR");
		MicUtil.INTEGRATIONLOGGER.debug("operator2 = " + operator2);
		if (operator1 == null || operator2 == null
				|| operator1.trim().length() == 0
				|| operator2.trim().length() == 0)
		{
			Object params[] = new Object[1];
			params[0] = columnName;
			throw new MXApplicationException("iface", "rangeoperator", params);
		}
		String value1 = elem1.getText();
		MicUtil.INTEGRATIONLOGGER.debug("value1 = " + value1);
		setQbe(columnName, tableName, value1, operator1, primary, true);
		String value2 = elem2.getText();
		MicUtil.INTEGRATIONLOGGER.debug("value2 = " + value2);
		setQbe(columnName, tableName, value2, operator2, primary, true);
	}

	/**
	 * Checks the mboValueInfo last set by prepareQbe rather than its arguments; true for DATE,
	 * DATETIME and TIME attributes.
	 */
	private boolean isColumnTypeDate(String columnName, String tableName)
	{
		if (mboValueInfo.getTypeAsInt() != MaxType.DATE
				&& mboValueInfo.getTypeAsInt() != MaxType.DATETIME
				&& mboValueInfo.getTypeAsInt() != MaxType.TIME)
			return false;
		return true;
	}

	/**
	 * Parses the message's date text with MicUtil.jmigStringToDateTime and reformats it with
	 * MXFormat for the attribute's type; a parse failure becomes an unparsedate error. It is
	 * reached only from setQbe after isColumnTypeDate returned true, so one of the three branches
	 * applies.
	 */
	private String getQbeValueForDate(String dateValue) throws MXException
			{
        Date dt = null;
        String value = null;
        try
        {
            dt = MicUtil.jmigStringToDateTime(dateValue);
        }
        catch(ParseException pe)
        {
            pe.printStackTrace();
            throw new MXApplicationException("iface", "unparsedate",pe);
        }
        if(mboValueInfo.getTypeAsInt() == MaxType.DATE )
            value = MXFormat.dateToString(dt);
        else
        if(mboValueInfo.getTypeAsInt() == MaxType.DATETIME )
            value = MXFormat.dateTimeToString(dt);
        else
        if(mboValueInfo.getTypeAsInt() == MaxType.TIME )
            value = MXFormat.timeToString(dt);
        return value;	
	}

	/**
	 * The literal NULL becomes ~NULL~ and skips date conversion; date attributes are reformatted;
	 * then any operator is prepended, so NULL with != gives !=~NULL~. Range entries get a
	 * rangeCount prefix so both bounds on one column keep separate keys, and child conditions are
	 * qualified with the table name, as in TABLE.1/COL.
	 */
	private void setQbe(String columnName, String tableName, String value,
			String queryOperator, boolean primary, boolean isRange)
			throws MXException, RemoteException
	{
		if (value.equals("NULL"))
			value = "~NULL~";
		else if (isColumnTypeDate(columnName, tableName))
			value = getQbeValueForDate(value);
		if (queryOperator == null || queryOperator.trim().length() == 0)
			queryOperator = "";
		value = queryOperator + value;
		MicUtil.INTEGRATIONLOGGER.debug(columnName + "---------value=" + value);
		// Each range condition gets its own numbered QBE key on the same column
		if (isRange)
		{
			rangeCount++;
			columnName = rangeCount + "/" + columnName;
		}
		if (primary)
			mboSet.setQbe(columnName, value);
		else
			mboSet.setQbe(tableName + "." + columnName, value);
	}

	/**
	 * True when tagName equals the object name of one of info's direct children; false when it has
	 * none.
	 */
	private boolean isChildTable(String tagName, MicSetInfo info)
	{
		List childInfos = info.getChildren();
		if (childInfos == null)
			return false;
		for (int i = 0; i < childInfos.size(); i++)
		{
			MicSetInfo childInfo = (MicSetInfo) childInfos.get(i);
			if (childInfo.getObjectName().equals(tagName))
				return true;
		}

		return false;
	}

	private MboSetInfo mboSetInfo;
	private MboValueInfo mboValueInfo;
	private MboSetRemote mboSet;
	protected List listOfTablesForQuery;
	/**
	 * Counts range conditions within the current query; getMboSet resets it and setQbe increments
	 * it.
	 */
	private int rangeCount;
	/**
	 * Set by getMboSet after clamping and passed to processEvent by createXML.
	 */
	private int startIndex;
	private int maxRows;
	private UserInfo info;
	private String showIfaceName;
	private String sender;
	private String ifaceType;
	private IntegrationDD intdd;
	/**
	 * setQbe prepends whatever OPERATOR text it receives, so these strings appear verbatim at the
	 * front of the QBE value.
	 */
	public static final String LESSTHAN = "<";
	public static final String LESSTHANEQUALS = "<=";
	public static final String GREATERTHAN = ">";
	public static final String GREATERTHANEQUALS = ">=";
	public static final String NOTEQUALS = "!=";
	public static final String NULL = "NULL";


	{
		// Runs before the constructor body; maxRows starts at -1 until getMboSet clamps it.
		mboSetInfo = null;
		mboValueInfo = null;
		mboSet = null;
		listOfTablesForQuery = null;
		rangeCount = 0;
		startIndex = 0;
		maxRows = -1;
		info = null;
		showIfaceName = null;
		sender = null;
		ifaceType = null;
		intdd = null;
	}
}
