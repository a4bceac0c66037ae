package psdi.iface.mic;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

import psdi.iface.proc.MaxInterfaceProc;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.mbo.SqlFormat;
import psdi.security.UserInfo;
import psdi.server.MXServer;
import psdi.util.MXApplicationException;
import psdi.util.MXException;
import psdi.util.MaxType;

/**
 * The inbound processor of an int point (the default of MAXINTPOINT.intpointclass):
 * takes the records of a message into the business objects.
 *
 * Per record (processRecord): the action (actionInd, that of the primary
 * object, "" when none), then checkBusinessRules() (1 = take it in, else
 * skip it), then the primary object and, nested, its child objects: each
 * business object is found by its keys (the primary through the server, a
 * child in its parent's related set) and, by the action,
 * <ul>
 * <li>Add: added (an existing one is refused, iface/mboexists);</li>
 * <li>Change: updated (a missing one is refused, iface/nombo);</li>
 * <li>Delete: deleted, with what it owns and its child objects of the
 * integration object (a missing one is refused);</li>
 * <li>Replace: added or updated, and its child objects that the record
 * leaves out (and the processor did not select) are deleted;</li>
 * <li>AddChange, or none: added or updated.</li>
 * </ul>
 * A child object without an action of its own is added or updated. Then
 * setAdditionalData() writes the record's columns into it (only the columns
 * the record holds; an empty one sets null), and SENDERSYSID, where the object
 * has it, gets the sender's name. New child objects (those the
 * record adds and those added with their parent) take their parent's keys. The sets of updatedSet are saved at the end: an error leaves nothing
 * of the record saved.
 *
 * Processing rules (MAXIFACEPROC) of the interface and int point, per object:
 * the object rules in checkBusinessRules(), on the record's data before any
 * business object is touched; the business-object rules once it is known
 * whether the object is added, updated or deleted. A rule applies for those
 * actions it is marked for, when its conditions hold (the checks of one
 * condition number all hold, for one of the numbers; none = always). A
 * check compares a field with EQUALS, NOTEQUALS, NULL, NOTNULL, or CONTROL
 * (the value is one of the control named). SKIP leaves the object out (the
 * primary: the whole record); SET puts the value into the field, REPLACE only
 * into a field with a value (or an empty one too when replacenull); a value
 * of type CONTROL is the control's value for the sender and the data's
 * organization and site, or, for a cross-reference control, the field's
 * value cross-referenced to this system's; COMBINE joins the fields of its
 * parts, each cut to its length, into the field; SPLIT cuts the field into
 * its parts. Then the child rules for the parent having applied, or not.
 */
public class MicSetIn
{
	/**
	 * The message being taken in; getCurrentData and isInCurrentData read its current element,
	 * which processObject moves to each child element and back.
	 */
	protected StructureData struc;
	/** The action of the record ("" = none). */
	protected String actionInd = "";
	/** The object of the structure the record is taken into, when not its primary element's. */
	protected String processTable;
	/** The business object the data at hand go into. */
	protected MboRemote mbo;
	/** The sets saved after the record (the primary's first). */
	protected List updatedSet = new ArrayList();

	private String intPointName;
	private String intObjectName;
	private String ifaceName;
	private String ifaceType;
	private String sender;
	private UserInfo userInfo;
	private IntegrationDD dd;
	private IfaceRules rules;

	public MicSetIn() throws MXException, RemoteException
	{
	}

	/** Takes in the records of an interface's messages from a system through an int point. */
	public void setup(String intPoint, String ifaceName, String ifaceType, String sender, UserInfo userInfo)
			throws MXException, RemoteException
	{
		this.intPointName = intPoint;
		this.ifaceName = ifaceName;
		this.ifaceType = ifaceType;
		this.sender = sender;
		this.userInfo = userInfo;
		intObjectName = MaxIntPoint.getMaxIntPoint().getIntObjectName(intPoint);
		dd = ((MicService) MXServer.getMXServer().lookup("MIC")).getIntegrationDD();
	}

	/** The external system the records come from. */
	public String getSender()
	{
		return sender;
	}

	/** Takes in the record at the current position of the message. */
	public void processRecord(StructureData data) throws MXException, RemoteException
	{
		struc = data;
		// Built anew for each record, as the rules work on this record's data.
		rules = new IfaceRules(struc, ifaceName, ifaceType, intPointName, sender, false);
		struc.setAsCurrent();
		processTable = null;
		// "" matches none of Add, Change, Delete or Replace, so a record without an action is
		// added or updated.
		actionInd = struc.getAction() == null ? "" : struc.getAction();
		// The sets of an earlier record are not saved again; a skipped record leaves the list
		// empty.
		updatedSet.clear();
		if (checkBusinessRules() != 1)
		{
			MicUtil.INTEGRATIONLOGGER.info("A record of " + ifaceName + " from " + sender + " is skipped");
			return;
		}
		MicSetInfo info = getPrimaryInfo();
		// A new set without an owner, so find() looks the primary up in the database by its keys.
		MboSetRemote set = MXServer.getMXServer().getMboSet(info.getObjectName(), userInfo);
		updatedSet.add(set);
		// processObject reads the keys and columns from the current element, so the record's
		// primary is made current first.
		struc.setAsCurrent();
		processObject(set, info, actionInd);
		// Nothing is saved until the whole record has been processed, so an exception thrown
		// before this loop leaves every set unsaved.
		for (int i = 0; i < updatedSet.size(); i++)
			((MboSetRemote) updatedSet.get(i)).save();
	}

	private MicSetInfo getPrimaryInfo() throws MXException
	{
		// processTable is cleared for each record, so by default the record goes into the object
		// of its primary element.
		String table = processTable != null ? processTable : struc.getPrimaryObjectName();
		MicSetInfo info = table == null ? null : dd.getPrimaryInfo(intObjectName, table);
		if (info == null)
			throw new MXApplicationException("iface", "notinstructure", new Object[] {table, intObjectName});
		return info;
	}

	/**
	 * Checks the record at hand before it is taken in: applies the object
	 * rules to its data; 1 takes it in, 2 skips it.
	 */
	public int checkBusinessRules() throws MXException, RemoteException
	{
		// Only Add and Delete fix the mode; every other action may still add or update, as it is
		// not known yet whether the object exists.
		int mode = actionInd.equalsIgnoreCase("Add") ? IfaceRules.INSERT : actionInd.equalsIgnoreCase("Delete") ? IfaceRules.DELETE
				: IfaceRules.INSERT | IfaceRules.UPDATE;
		// 2 means an object rule skipped the record.
		return rules.applyObjectRules(getPrimaryInfo(), mode) ? 1 : 2;
	}

	/**
	 * Takes the current element into the business object of its keys in the
	 * set; the object (when skipped, the one found, left as it is), or null
	 * when deleted or none.
	 */
	private MboRemote processObject(MboSetRemote set, MicSetInfo info, String action) throws MXException, RemoteException
	{
		String table = info.getObjectName();
		MboRemote found = find(set, info);
		boolean delete = action.equalsIgnoreCase("Delete");
		// && binds before ||: a missing object is refused for Delete and Change, an existing one
		// for Add.
		if (found == null && (delete || action.equalsIgnoreCase("Change")) || found != null && action.equalsIgnoreCase("Add"))
			throw new MXApplicationException("iface", found == null ? "nombo" : "mboexists", new Object[] {table, getKeyText(info)});
		List procs = MaxInterfaceProc.getMaxInterfaceProc().getTableProcsMboIn(ifaceType, ifaceName, intPointName, table);
		// Not found means INSERT, found means DELETE or UPDATE. When a rule skips, the found
		// object is returned as it is, so under Replace the parent keeps it.
		if (!rules.applyRules(procs, found == null ? IfaceRules.INSERT : delete ? IfaceRules.DELETE : IfaceRules.UPDATE))
			return found;
		if (delete)
		{
			// found is not null here, because a Delete with nothing found was refused above.
			found.delete();
			for (int i = 0; i < info.getChildren().size(); i++)
				found.getMboSet(((MicSetInfo) info.getChildren().get(i)).getRelation()).deleteAll();
			return null;
		}
		// setAdditionalData writes into the mbo field, so it must point at this object first.
		mbo = found != null ? found : set.add();
		// The recursive calls overwrite mbo, so this object is kept here and put back after each
		// child.
		MboRemote parent = mbo;
		setAdditionalData(set, table);
		if (set.getMboSetInfo().getMboValueInfo("SENDERSYSID") != null)
			parent.setValue("SENDERSYSID", sender, 11L);
		for (int i = 0; i < info.getChildren().size(); i++)
		{
			MicSetInfo childInfo = (MicSetInfo) info.getChildren().get(i);
			MboSetRemote children = parent.getMboSet(childInfo.getRelation());
			List elements = new ArrayList(struc.getChildrenData(childInfo.getObjectName()));
			List kept = new ArrayList();
			for (int j = 0; j < elements.size(); j++)
			{
				struc.setAsCurrent((Element) elements.get(j));
				String childAction = struc.getAction();
				// A child takes its own action ("" when none), not its parent's. A deleted child
				// adds null to kept.
				kept.add(processObject(children, childInfo, childAction == null ? "" : childAction));
				// The parent element and object are made current again for the next child element
				// and for the steps that follow.
				struc.setParentAsCurrent();
				mbo = parent;
			}
			for (int j = 0; children.getMbo(j) != null; j++)
			{
				MboRemote child = children.getMbo(j);
				// Only under Replace. A child the record left out is deleted, unless it is already
				// marked for deletion or is selected.
				if (action.equalsIgnoreCase("Replace") && !kept.contains(child) && !child.toBeDeleted() && !child.isSelected())
					child.delete();
				// Only new children take these columns, from the parent's value of the same name
				// and only where the child has the column.
				for (Iterator it = dd.getColumnsToSkip(childInfo).keySet().iterator(); child.toBeAdded() && it.hasNext();)
				{
					String key = (String) it.next();
					if (children.getMboSetInfo().getMboValueInfo(key) != null)
						child.setValue(key, parent.getString(key), 11L);
				}
			}
		}
		return parent;
	}

	/** The business object of the keys of the current element, or null. */
	private MboRemote find(MboSetRemote set, MicSetInfo info) throws MXException, RemoteException
	{
		List keys = info.getKeyInfo();
		String[] values = new String[keys.size()];
		StringBuffer where = new StringBuffer();
		// For keys K1 and K2 the clause is "K1 = :1 and K2 = :2".
		for (int i = 0; i < keys.size(); i++)
		{
			String key = ((IfaceColumnInfo) keys.get(i)).getName();
			values[i] = struc.getCurrentData(key);
			// When a key is missing from the data, the object counts as not found: Add goes on and
			// Change is refused.
			if (values[i] == null)
				return null;
			where.append(i > 0 ? " and " : "").append(key).append(" = :").append(i + 1);
		}
		// An object without keys is never found, so it is always added.
		if (keys.isEmpty())
			return null;
		// A child's related set is searched in memory, so children added or changed earlier in
		// this record are found; objects marked for deletion are passed over.
		if (set.getOwner() == null)
		{
			SqlFormat sql = new SqlFormat(where.toString());
			for (int i = 0; i < keys.size(); i++)
				sql.setObject(i + 1, info.getObjectName(), ((IfaceColumnInfo) keys.get(i)).getName(), values[i]);
			set.setWhere(sql.format());
			// reset() runs the new where clause.
			set.reset();
			return set.getMbo(0);
		}
		for (int j = 0; set.getMbo(j) != null; j++)
		{
			MboRemote candidate = set.getMbo(j);
			boolean match = !candidate.toBeDeleted();
			for (int i = 0; match && i < keys.size(); i++)
			{
				String key = ((IfaceColumnInfo) keys.get(i)).getName();
				int type = set.getMboSetInfo().getMboValueInfo(key).getTypeAsInt();
				// The data value is put into the string form of the attribute's type before it is
				// compared.
				match = candidate.getString(key).equals(new MaxType(type, values[i]).asString());
			}
			if (match)
				return candidate;
		}
		return null;
	}

	private String getKeyText(MicSetInfo info)
	{
		StringBuffer text = new StringBuffer();
		for (int i = 0; i < info.getKeyInfo().size(); i++)
			text.append(i > 0 ? ", " : "").append(struc.getCurrentData(((IfaceColumnInfo) info.getKeyInfo().get(i)).getName()));
		return text.toString();
	}

	/**
	 * Writes the columns of the current element into mbo, an object of the
	 * set of that table: those the structure takes in (not the restricted
	 * ones), and the keys only into a new one.
	 */
	public void setAdditionalData(MboSetRemote mboSet, String tableName) throws MXException, RemoteException
	{
		List columns = dd.getColumnsList(intObjectName, tableName);
		for (int i = 0; i < columns.size(); i++)
		{
			IfaceColumnInfo column = (IfaceColumnInfo) columns.get(i);
			String name = column.getName();
			// Columns the element lacks keep their value. Keys are written only into a new object,
			// because an existing one was found by them.
			if (column.isRestricted() || !struc.isInCurrentData(name) || column.isKey() && !mbo.toBeAdded())
				continue;
			String value = struc.getCurrentData(name);
			// A column present in the element but empty is set to null.
			if (value == null)
				mbo.setValueNull(name);
			else
				mbo.setValue(name, value);
		}
	}
}
