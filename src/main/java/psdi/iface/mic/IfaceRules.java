/*
 * Walks a structure object by object and runs each enabled rule whose marks meet the action at
 * hand. A rule whose conditions hold skips the element, sets or replaces field values, or combines
 * or splits fields. Its child rules then run according to whether it applied. The structure's
 * current element is shared state; it moves down to each child and back before the next.
 */
package psdi.iface.mic;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jdom.Element;

import psdi.iface.proc.MaxIfaceCondition;
import psdi.iface.proc.MaxIfaceControl;
import psdi.iface.proc.MaxIfaceProcInfo;
import psdi.iface.proc.MaxInterfaceProc;
import psdi.iface.proc.MaxReplaceProcInfo;
import psdi.iface.proc.MaxTransformProcInfo;
import psdi.server.MXServer;
import psdi.util.MXException;

/**
 * The processing rules (MAXIFACEPROC) of an interface and int point applied
 * to the data of the record at hand, inbound from an external system or
 * outbound to it (the sender): see MicSetIn. Outbound, the rules of an
 * object are those of the interface's way out, a child object without an
 * action of its own takes its parent's action, and a cross-reference control
 * gives the external system's value of this system's.
 */
class IfaceRules
{
	/**
	 * The modes are bits, so they OR into one mode and test with AND: INSERT|UPDATE is 3, and a
	 * rule marked only for delete gives 4, so 3 & 4 = 0 and that rule is passed over.
	 */
	static final int INSERT = 1;
	static final int UPDATE = 2;
	static final int DELETE = 4;

	private StructureData struc;
	private String ifaceName;
	private String ifaceType;
	private String intPointName;
	private String sender;
	private boolean out;

	IfaceRules(StructureData struc, String ifaceName, String ifaceType, String intPointName, String sender, boolean out)
	{
		this.struc = struc;
		this.ifaceName = ifaceName;
		this.ifaceType = ifaceType;
		this.intPointName = intPointName;
		this.sender = sender;
		this.out = out;
	}

	/**
	 * Applies the object rules to the current element and, nested, to its
	 * child objects (a child a rule skips is left out); false when the
	 * element itself is skipped.
	 */
	boolean applyObjectRules(MicSetInfo info, int mode) throws MXException, RemoteException
	{
		MaxInterfaceProc procs = MaxInterfaceProc.getMaxInterfaceProc();
		String object = info.getObjectName();
		if (!applyRules(out ? procs.getTableProcsOut(ifaceType, ifaceName, intPointName, object) : procs.getTableProcsObjIn(
				ifaceType, ifaceName, intPointName, object), mode))
			return false;
		for (int i = 0; i < info.getChildren().size(); i++)
		{
			MicSetInfo child = (MicSetInfo) info.getChildren().get(i);
			// The list is copied because a skipped child is detached while the loop runs, and that
			// would shift the live list.
			List elements = new ArrayList(struc.getChildrenData(child.getObjectName()));
			for (int j = 0; j < elements.size(); j++)
			{
				Element element = (Element) elements.get(j);
				// The child must be current before its rules run, because conditions and
				// replacements read and write the current element; the parent is made current
				// again before the next sibling.
				struc.setAsCurrent(element);
				String action = struc.getAction();
				// A child marked Delete runs the delete rules. Outbound, a child with no action
				// inherits the parent's mode. Otherwise the mode is INSERT|UPDATE, so rules marked
				// for either one apply.
				boolean keep = action != null && action.equalsIgnoreCase("Delete") ? applyObjectRules(child, DELETE)
						: applyObjectRules(child, out && action == null ? mode : INSERT | UPDATE);
				struc.setParentAsCurrent();
				if (!keep)
					element.detach();
			}
		}
		return true;
	}

	/** Applies the rules for that action; false when one skips the data. */
	boolean applyRules(List rules, int mode) throws MXException, RemoteException
	{
		for (int i = 0; rules != null && i < rules.size(); i++)
		{
			MaxIfaceProcInfo rule = (MaxIfaceProcInfo) rules.get(i);
			int marks = (rule.isInsert() ? INSERT : 0) | (rule.isUpdate() ? UPDATE : 0) | (rule.isDelete() ? DELETE : 0);
			if (!rule.isEnabled() || (marks & mode) == 0)
				continue;
			boolean applied = conditionsHold(rule.getConditions());
			if (applied)
			{
				String type = MXServer.getMXServer().getMaximoDD().getTranslator().toInternalString("IFACEPROCTYPE",
						rule.getProcType());
				// A skip ends the list at once, so later rules and child rules are not run and the
				// caller detaches the element.
				if (type.equals("SKIP"))
				{
					MicUtil.INTEGRATIONLOGGER.info("Rule " + rule.getProcName() + " skips " + rule.getTableName() + ": "
							+ rule.getProcMessage());
					return false;
				}
				// SET writes even into an empty field; REPLACE leaves an empty field alone unless
				// the rule replaces nulls.
				if (type.equals("SET") || type.equals("REPLACE"))
					replace(rule.getReplaceDetails(), type.equals("SET"));
				else if (type.equals("COMBINE") || type.equals("SPLIT"))
					transform(rule.getTransformDetails(), type.equals("COMBINE"));
			}
			// The next rules to run are the child rules whose parent-applied flag equals whether
			// this rule's conditions held, so a child can fire exactly when its parent did not; a
			// skip among them skips the data.
			List children = new ArrayList();
			for (int j = 0; j < rule.getChildInfo().size(); j++)
				if (((MaxIfaceProcInfo) rule.getChildInfo().get(j)).isParentApplied() == applied)
					children.add(rule.getChildInfo().get(j));
			if (!applyRules(children, mode))
				return false;
		}
		return true;
	}

	private boolean conditionsHold(List conditions) throws MXException
	{
		// With no conditions, a rule always applies.
		if (conditions == null || conditions.isEmpty())
			return true;
		Map held = new HashMap();
		for (int i = 0; i < conditions.size(); i++)
		{
			MaxIfaceCondition check = (MaxIfaceCondition) conditions.get(i);
			String value = struc.getCurrentData(check.getFieldName());
			String evaluation = check.getEvaluation().toUpperCase();
			boolean holds;
			if (evaluation.equals("NULL") || evaluation.equals("NOTNULL"))
				holds = (value == null) == evaluation.equals("NULL");
			else if (evaluation.equals("CONTROL"))
				holds = value != null && MaxIfaceControl.getIfaceControl().isControlEqual(sender, check.getValue(),
						struc.getCurrentData("ORGID"), struc.getCurrentData("SITEID"), value);
			else
				holds = (value == null ? check.getValue() == null : value.equals(check.getValue())) != evaluation.equals("NOTEQUALS");
			// Checks that share a condition name are ANDed, and the groups are ORed. If group A
			// has two checks and one fails, while group B's single check holds, then A is false, B
			// is true and the rule applies.
			Boolean before = (Boolean) held.get(check.getCondition());
			held.put(check.getCondition(), Boolean.valueOf(holds && (before == null || before.booleanValue())));
		}
		return held.containsValue(Boolean.TRUE);
	}

	private void replace(Map details, boolean set) throws MXException, RemoteException
	{
		for (Iterator it = details.keySet().iterator(); it.hasNext();)
		{
			String field = (String) it.next();
			// Only the first replacement listed for a field is used.
			MaxReplaceProcInfo replace = (MaxReplaceProcInfo) ((List) details.get(field)).get(0);
			String old = struc.getCurrentData(field);
			if (!set && old == null && !replace.isReplaceNull())
				continue;
			String value = replace.getValue();
			if ("CONTROL".equalsIgnoreCase(replace.getValueType()))
			{
				MaxIfaceControl controls = MaxIfaceControl.getIfaceControl();
				String org = struc.getCurrentData("ORGID");
				String site = struc.getCurrentData("SITEID");
				// A cross-reference control maps the old value in the direction of the flow; any
				// other control gives its value for the record's organization and site.
				value = controls.getInternalControlType(sender, value).equals("CROSSREFERENCE") ? controls
						.getXREFControlValue(sender, value, org, site, old, out) : controls.getValueControl(sender, value,
						org, site);
			}
			struc.setCurrentData(field, value);
		}
	}

	private void transform(Map details, boolean combine)
	{
		for (Iterator it = details.keySet().iterator(); it.hasNext();)
		{
			String field = (String) it.next();
			List parts = (List) details.get(field);
			String value = struc.getCurrentData(field) == null ? "" : struc.getCurrentData(field);
			StringBuffer combined = new StringBuffer();
			int from = 0;
			for (int i = 0; i < parts.size(); i++)
			{
				MaxTransformProcInfo part = (MaxTransformProcInfo) parts.get(i);
				int length = part.getFieldLength();
				if (combine)
				{
					String piece = struc.getCurrentData(part.getTransFieldName());
					piece = piece == null ? "" : piece;
					// Each piece is cut to its length when a length above zero is set, then
					// appended.
					combined.append(length > 0 && piece.length() > length ? piece.substring(0, length) : piece);
				}
				else
				{
					// Split cuts consecutive pieces: for ABCDEFG with lengths 3, 2 and 0, the
					// parts get ABC, DE and the rest, FG. A part starting past the end gets null.
					int to = length > 0 ? Math.min(from + length, value.length()) : value.length();
					struc.setCurrentData(part.getTransFieldName(), from < to ? value.substring(from, to) : null);
					from = to;
				}
			}
			if (combine)
				struc.setCurrentData(field, combined.toString());
		}
	}
}
