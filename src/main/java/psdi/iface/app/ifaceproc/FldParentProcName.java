/*
 * Manages the parent process name of an interface processing record. The lookup lists processes
 * that share its interface, type, object and integration point. Validation guards the parent map
 * held by MaxIfaceProcSet. Action then switches the record between a top-level process ordered by
 * procsequence and a child ordered by childsequence.
 */
package psdi.iface.app.ifaceproc;

import java.rmi.RemoteException;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboRemote;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValue;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class FldParentProcName extends MAXTableDomain {
	/**
	 * Field level constructor. The field level constructor is called by the
	 * object it is associated with when the field is initialized or modified.
	 */
	public FldParentProcName(MboValue mbv) throws MXException {
		super(mbv);
		setRelationship("MAXIFACEPROC", "1=1");
		// A value picked in the lookup is taken from the chosen record's procname.
		setLookupKeyMapInOrder(new String[] { getMboValue().getName() },
				new String[] { "procname" });
	}

	public void action() throws MXException, RemoteException {
		MboValue value = getMboValue();
		MboRemote thisMbo = value.getMbo();
		String parentProc = value.getString();
		// Top-level case: the child fields are locked and cleared, and procsequence becomes the
		// set's highest value plus one, e.g. a highest of 3 gives 4.
		if (parentProc.equals("")) {
			thisMbo.setFieldFlag("procsequence",
					READONLY, false);
			thisMbo.setFieldFlag("childsequence",
					READONLY, true);
			thisMbo.setFieldFlag("parentapplied",
					READONLY, true);
			thisMbo.setValueNull("childsequence", 11L);
			thisMbo.setValue("isparentapplied", false, 11L);
			thisMbo.setValueNull("parentapplied", 11L);
			thisMbo.setValue("procsequence", (int) thisMbo
					.getThisMboSet().max("procsequence") + 1,
					11L);
		} else {
			// Child case: procsequence is locked and cleared, childsequence starts at 1, and
			// parentapplied takes the PROCEVALTYPE external value for TRUE.
			thisMbo.setFieldFlag("procsequence",
					READONLY, true);
			thisMbo.setFieldFlag("parentapplied",
					READONLY, false);
			thisMbo.setFieldFlag("childsequence",
					READONLY, false);
			thisMbo.setValue("isparentapplied", true, 11L);
			thisMbo.setValue("parentapplied", this
					.getTranslator().toExternalDefaultValue("PROCEVALTYPE",
							"TRUE", thisMbo), 11L);
			thisMbo.setValueNull("procsequence", 11L);
			thisMbo.setValue("childsequence", 1, 11L);
		}
	}

	/**
	 * Field validation to validate the entered value for Process Name of Parent
	 * process and registers it in the set by calling the setParent
	 * function.
	 * 
	 */
	public void validate() throws MXException, RemoteException {
		MboRemote thisMbo = getMboValue().getMbo();
		MboValue value = getMboValue();
		if (value.isNull()) {
			// Clearing a parent that was set removes this record from the set's parent map; a
			// field that was already null changes nothing.
			if (!value.getPreviousValue().isNull()) {
				((MaxIfaceProcSet) thisMbo.getThisMboSet())
						.removeParent(thisMbo
								.getString("procname"));
			}
			return;
		} else if (thisMbo.getString("procname")
				.equalsIgnoreCase(value.getString())) {
			// A process cannot be its own parent, and case is ignored in this comparison.
			throw new MXApplicationException("iface", "parentnameinvalid");
		}

		MboSetRemote mboSet = thisMbo.getThisMboSet();
		MboRemote mbo = null;
		int j = 0;
		// The parent must exactly match, case included, a procname among the loaded records, or
		// noprocnamefound is raised.
		while (true) {
			mbo = mboSet.getMbo(j);
			if (mbo == null) {
				throw new MXApplicationException("iface", "noprocnamefound");
			} else if (mbo.getString("procname").equals(
					value.getString()))
				break;
			j++;
		}

		String parent = null;
		String child = value.getString();
		// Walks up from the proposed parent through the parent map, and meeting this record's name
		// means a cycle. For example, with A under B and B under C, giving C the parent A finds B,
		// then C, and throws existsinhier.
		while (true) {
			parent = ((MaxIfaceProcSet) thisMbo.getThisMboSet()).getParent(child);
			if (parent == null) {
				((MaxIfaceProcSet) thisMbo.getThisMboSet()).setParent(
						thisMbo.getString("procname"), value
								.getString());
				break;
			} else if (parent.equals(thisMbo
					.getString("procname"))) {
				throw new MXApplicationException("iface", "existsinhier");
			} else {
				child = parent;
			}
		}
	}
	
	/**
	 * The lookup list is a new MAXIFACEPROC set restricted by exact match to this record's
	 * interface name, type, object name and integration point.
	 */
	public MboSetRemote getList() throws MXException,
			RemoteException {
		MboValue value = getMboValue();
		MboRemote thisMbo = value.getMbo();
		value.getString();
		MboServerInterface service = getMboValue().getMbo().getMboServer();
		MboSetRemote procSet = service.getMboSet("MAXIFACEPROC", getMboValue()
				.getMbo().getUserInfo());
		procSet.setQbeExactMatch(true);
		procSet.setQbe("ifacename", thisMbo.getString("ifacename"));
		procSet.setQbe("ifacetype", thisMbo.getString("ifacetype"));
		procSet.setQbe("objectname", thisMbo.getString("objectname"));
		procSet.setQbe("intpointname", thisMbo.getString("intpointname"));
		procSet.reset();
		return procSet;
	}
}
