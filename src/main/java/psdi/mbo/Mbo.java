package psdi.mbo;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;

import psdi.security.UserInfo;
import psdi.server.MXServer;
import psdi.txn.MXTransaction;
import psdi.util.MXApplicationException;
import psdi.util.MXException;
import psdi.util.MXSystemException;
import psdi.util.MaxType;

/**
 * A business object: one row of its object's table, with a value per
 * attribute, its state (new, changed, marked for delete), its flags and the
 * sets related to it through relationships, which are kept so that their
 * unsaved rows are seen and saved with it.
 */
public class Mbo implements MboRemote, MboConstants
{
	private MboSet thisSet;
	private LinkedHashMap values = new LinkedHashMap();
	private LinkedHashMap relatedSets = new LinkedHashMap();
	private boolean toBeAdded;
	private boolean toBeDeleted;
	private boolean modified;
	private boolean zombie;
	private long flags;
	private boolean selected;

	public Mbo(MboSet ms) throws RemoteException
	{
		thisSet = ms;
		for (Iterator it = ms.getMboSetInfo().getAttributes(); it.hasNext();)
		{
			MboValueInfo info = (MboValueInfo) it.next();
			values.put(info.getName(), new MboValue(this, info));
		}
	}

	// ---- hooks of the applications

	/** Sets the values of a new Mbo, after the defaults. */
	public void add() throws MXException, RemoteException
	{
	}

	/** Sets flags once the Mbo is read or added. */
	public void init() throws MXException
	{
	}

	/** Called on the first change of an Mbo read from the database. */
	public void modify() throws MXException, RemoteException
	{
	}

	/** Checks the Mbo before it is saved. */
	public void appValidate() throws MXException, RemoteException
	{
	}

	/** Throws when the Mbo may not be deleted. */
	public void canDelete() throws MXException, RemoteException
	{
	}

	/** Whether copy() leaves this attribute out. */
	protected boolean skipCopyField(MboValueInfo info) throws MXException, RemoteException
	{
		return false;
	}

	// ---- framework

	/**
	 * Creates the field classes, then runs their initValue() (for an Mbo
	 * read from the database), then the Mbo's init(). A field class's init()
	 * runs when its value is first used (getMboValue).
	 */
	void initialize() throws MXException, RemoteException
	{
		ArrayList adapters = new ArrayList();
		for (Iterator it = values.values().iterator(); it.hasNext();)
		{
			MboValueAdapter adapter = ((MboValue) it.next()).getMboValueAdapter();
			if (adapter != null)
				adapters.add(adapter);
		}
		for (int i = 0; i < adapters.size(); i++)
		{
			MboValueAdapter adapter = (MboValueAdapter) adapters.get(i);
			if (!toBeAdded)
				adapter.initValue();
		}
		init();
	}

	void setNewMbo() throws MXException, RemoteException
	{
		toBeAdded = true;
		for (Iterator it = values.values().iterator(); it.hasNext();)
		{
			MboValue value = (MboValue) it.next();
			String def = value.getMboValueInfo().getDefaultValue();
			if (def == null)
				continue;
			if (def.equalsIgnoreCase("&AUTOKEY&"))
				value.setValue(MXServer.getMXServer().getDBManager().getNextAutoKey(value.getName()), NOACCESSCHECK
						| NOVALIDATION | NOACTION);
			else
				value.setValue(def, NOACCESSCHECK | NOVALIDATION | NOACTION);
		}
	}

	void setZombie(boolean state)
	{
		zombie = state;
	}

	void valueChanged() throws MXException, RemoteException
	{
		if (!modified && !toBeAdded)
		{
			modified = true;
			modify();
		}
		modified = true;
	}

	/** The value of that attribute, or null. */
	MboValue findMboValue(String attributeName)
	{
		return (MboValue) values.get(attributeName.toUpperCase());
	}

	public MboValue getMboValue(String attributeName) throws MXException
	{
		MboValue value = findMboValue(attributeName);
		if (value == null)
			throw new MXSystemException("system", "noattribute", new Object[] {attributeName, getName()});
		return value.init();
	}

	public MboSetInfo getMboSetInfo()
	{
		return thisSet.getMboSetInfo();
	}

	public String getName()
	{
		return getMboSetInfo().getObjectName();
	}

	public MboSetRemote getThisMboSet()
	{
		return thisSet;
	}

	public MboRemote getOwner()
	{
		return thisSet.getOwner();
	}

	public UserInfo getUserInfo()
	{
		return thisSet.getUserInfo();
	}

	public String getUserName()
	{
		return getUserInfo().getUserName();
	}

	public MboServerInterface getMboServer()
	{
		return thisSet.getMboServer();
	}

	public MXTransaction getMXTransaction()
	{
		return thisSet.getMXTransaction();
	}

	public Translate getTranslator()
	{
		return MXServer.getMXServer().getMaximoDD().getTranslator();
	}

	// ---- related sets

	/**
	 * The set of a relationship of this object (MAXRELATIONSHIP), kept with
	 * this Mbo.
	 */
	public MboSetRemote getMboSet(String relationName) throws MXException, RemoteException
	{
		MboSet set = (MboSet) relatedSets.get(relationName.toUpperCase());
		if (set != null)
			return set.followOwner();
		String[] relationship = MXServer.getMXServer().getMaximoDD().getRelationship(getName(), relationName);
		if (relationship == null)
			throw new MXSystemException("system", "norelationship", new Object[] {relationName, getName()});
		set = MboSet.create(relationship[0], getUserInfo(), this, relationName.toUpperCase(), relationship[1]);
		relatedSets.put(relationName.toUpperCase(), set);
		return set;
	}

	/**
	 * A set of an object under a relationship made here: the same set while
	 * the name, object and bound where clause stay the same, else a new one.
	 */
	public MboSetRemote getMboSet(String name, String objectName, String where) throws MXException, RemoteException
	{
		String bound = new SqlFormat(this, where).format();
		MboSet set = (MboSet) relatedSets.get(name.toUpperCase());
		if (set != null && set.getName().equalsIgnoreCase(objectName) && bound.equals(set.getRelationWhere()))
			return set;
		set = MboSet.create(objectName, getUserInfo(), this, name.toUpperCase(), bound);
		relatedSets.put(name.toUpperCase(), set);
		return set;
	}

	Iterator getRelatedSets()
	{
		return new ArrayList(relatedSets.values()).iterator();
	}

	/** The values to choose from for that attribute (its field class's list), or null. */
	public MboSetRemote getList(String attributeName) throws MXException, RemoteException
	{
		MboValueAdapter adapter = getMboValue(attributeName).getMboValueAdapter();
		return adapter == null ? null : adapter.getList();
	}

	// ---- values

	public String getString(String attributeName) throws MXException, RemoteException
	{
		return getMboValue(attributeName).getString();
	}

	public boolean getBoolean(String attributeName) throws MXException, RemoteException
	{
		return getMboValue(attributeName).getBoolean();
	}

	public int getInt(String attributeName) throws MXException, RemoteException
	{
		return getMboValue(attributeName).getInt();
	}

	public double getDouble(String attributeName) throws MXException, RemoteException
	{
		return getMboValue(attributeName).getDouble();
	}

	public Date getDate(String attributeName) throws MXException, RemoteException
	{
		return getMboValue(attributeName).getDate();
	}

	public boolean isNull(String attributeName) throws MXException, RemoteException
	{
		return getMboValue(attributeName).isNull();
	}

	public MboValueData getMboValueData(String attributeName) throws MXException, RemoteException
	{
		return new MboValueData(getMboValue(attributeName));
	}

	public void setValue(String attributeName, String value) throws MXException, RemoteException
	{
		setValue(attributeName, value, 0L);
	}

	public void setValue(String attributeName, String value, long accessModifier) throws MXException, RemoteException
	{
		getMboValue(attributeName).setValue(value, accessModifier);
	}

	public void setValue(String attributeName, int value) throws MXException, RemoteException
	{
		setValue(attributeName, value, 0L);
	}

	public void setValue(String attributeName, int value, long accessModifier) throws MXException, RemoteException
	{
		getMboValue(attributeName).setValue(new Integer(value), accessModifier);
	}

	public void setValue(String attributeName, double value) throws MXException, RemoteException
	{
		setValue(attributeName, value, 0L);
	}

	public void setValue(String attributeName, double value, long accessModifier) throws MXException, RemoteException
	{
		getMboValue(attributeName).setValue(new Double(value), accessModifier);
	}

	public void setValue(String attributeName, boolean value) throws MXException, RemoteException
	{
		setValue(attributeName, value, 0L);
	}

	public void setValue(String attributeName, boolean value, long accessModifier) throws MXException, RemoteException
	{
		getMboValue(attributeName).setValue(Boolean.valueOf(value), accessModifier);
	}

	public void setValue(String attributeName, Date value) throws MXException, RemoteException
	{
		setValue(attributeName, value, 0L);
	}

	public void setValue(String attributeName, Date value, long accessModifier) throws MXException, RemoteException
	{
		getMboValue(attributeName).setValue(value, accessModifier);
	}

	public void setValueNull(String attributeName) throws MXException, RemoteException
	{
		setValueNull(attributeName, 0L);
	}

	public void setValueNull(String attributeName, long accessModifier) throws MXException, RemoteException
	{
		getMboValue(attributeName).setValueNull(accessModifier);
	}

	// ---- flags and state

	public void setFieldFlag(String attributeName, long flag, boolean state)
	{
		MboValue value = findMboValue(attributeName);
		if (value != null)
			value.setFlag(flag, state);
	}

	public void setFieldFlag(String[] attributeNames, long flag, boolean state)
	{
		for (int i = 0; i < attributeNames.length; i++)
			setFieldFlag(attributeNames[i], flag, state);
	}

	public void setFlag(long flag, boolean state)
	{
		flags = state ? flags | flag : flags & ~flag;
	}

	boolean isFlagSet(long flag)
	{
		return (flags & flag) == flag;
	}

	public boolean toBeAdded()
	{
		return toBeAdded;
	}

	public boolean isNew()
	{
		return toBeAdded;
	}

	public boolean toBeDeleted()
	{
		return toBeDeleted;
	}

	/** Marks the Mbo as selected: one the user or a process has picked. */
	public void select()
	{
		selected = true;
	}

	public boolean isSelected()
	{
		return selected;
	}

	public boolean isModified()
	{
		return modified;
	}

	/** The value of the attribute differs from the one read or last saved. */
	public boolean isModified(String attributeName) throws MXException
	{
		return getMboValue(attributeName).isModified();
	}

	/** A row read from the database and changed, to be updated. */
	public boolean toBeUpdated()
	{
		return !toBeAdded && !toBeDeleted && modified;
	}

	public boolean toBeSaved()
	{
		return toBeAdded || toBeDeleted || modified;
	}

	public boolean isZombie()
	{
		return zombie;
	}

	// ---- delete and copy

	public void delete() throws MXException, RemoteException
	{
		delete(0L);
	}

	/**
	 * Marks the Mbo for delete; unless NOACCESSCHECK, a read-only Mbo may not
	 * be deleted and canDelete() is asked first.
	 */
	public void delete(long accessModifier) throws MXException, RemoteException
	{
		if ((accessModifier & NOACCESSCHECK) == 0)
		{
			if (isFlagSet(READONLY))
				throw new MXApplicationException("system", "readonlymbo", new Object[] {getName()});
			canDelete();
		}
		toBeDeleted = true;
	}

	public void undelete() throws MXException, RemoteException
	{
		toBeDeleted = false;
	}

	public MboRemote duplicate() throws MXException, RemoteException
	{
		return copy();
	}

	public MboRemote copy() throws MXException, RemoteException
	{
		return copy(thisSet);
	}

	/**
	 * Adds a new Mbo at the end of the target set and copies the persistent
	 * values into it, but for those skipCopyField() leaves out and the
	 * automatic keys the new Mbo got.
	 */
	public MboRemote copy(MboSetRemote target) throws MXException, RemoteException
	{
		Mbo copy = (Mbo) target.addAtEnd();
		for (Iterator it = values.values().iterator(); it.hasNext();)
		{
			MboValue value = (MboValue) it.next();
			MboValueInfo info = value.getMboValueInfo();
			if (!info.isPersistent() || "&AUTOKEY&".equalsIgnoreCase(info.getDefaultValue()) || skipCopyField(info))
				continue;
			MboValue to = copy.findMboValue(info.getName());
			if (to != null)
				to.setValue(value.getCurrentValue().asObject(), NOACCESSCHECK | NOVALIDATION | NOACTION);
		}
		return copy;
	}

	// ---- save

	/**
	 * Checks the Mbo before save: appValidate(), then every required value
	 * must be set.
	 */
	void validateForSave() throws MXException, RemoteException
	{
		appValidate();
		for (Iterator it = values.values().iterator(); it.hasNext();)
		{
			MboValue value = ((MboValue) it.next()).init();
			if (value.isRequired() && value.isNull())
				throw new MXApplicationException("system", "null", new Object[] {value.getColumnTitle(), getName()});
		}
	}

	/**
	 * Writes the row of this Mbo in the transaction: insert, update of the
	 * changed values, or delete.
	 */
	protected void save() throws MXException, RemoteException
	{
		if (!getMboSetInfo().isPersistent() || !toBeSaved() || (toBeAdded && toBeDeleted))
			return;
		ArrayList columns = new ArrayList();
		ArrayList args = new ArrayList();
		StringBuffer sql = new StringBuffer();
		for (Iterator it = values.values().iterator(); it.hasNext();)
		{
			MboValue value = (MboValue) it.next();
			if (!toBeDeleted && value.getMboValueInfo().isPersistent() && (toBeAdded || value.isModified()))
			{
				columns.add(value.getName());
				args.add(value.getCurrentValue());
			}
		}
		if (toBeDeleted)
			sql.append("delete from ").append(getName());
		else if (toBeAdded)
		{
			sql.append("insert into ").append(getName()).append(" (");
			for (int i = 0; i < columns.size(); i++)
				sql.append(i > 0 ? ", " : "").append(columns.get(i));
			sql.append(") values (");
			for (int i = 0; i < columns.size(); i++)
				sql.append(i > 0 ? ", ?" : "?");
			sql.append(")");
		}
		else
		{
			if (columns.isEmpty())
				return;
			sql.append("update ").append(getName()).append(" set ");
			for (int i = 0; i < columns.size(); i++)
				sql.append(i > 0 ? ", " : "").append(columns.get(i)).append(" = ?");
		}
		if (!toBeAdded)
		{
			String[] keys = getMboSetInfo().getKeyAttributes();
			if (keys.length == 0)
				throw new MXSystemException("system", "nokey", new Object[] {getName()});
			for (int i = 0; i < keys.length; i++)
			{
				sql.append(i == 0 ? " where " : " and ").append(keys[i]).append(" = ?");
				args.add(findMboValue(keys[i]).getInitialValue());
			}
		}
		Connection conn = getMXTransaction().getConnection();
		try
		{
			PreparedStatement ps = conn.prepareStatement(sql.toString());
			try
			{
				for (int i = 0; i < args.size(); i++)
					ps.setObject(i + 1, toJdbc((MaxType) args.get(i)));
				ps.executeUpdate();
			}
			finally
			{
				ps.close();
			}
		}
		catch (SQLException e)
		{
			throw new MXSystemException("system", "sql", new Object[] {e.getMessage()}, e);
		}
	}

	private static Object toJdbc(MaxType value) throws MXException
	{
		Object v = value.asObject();
		if (v != null && value.getType() == MaxType.CRYPTO)
			return MXServer.getMXServer().getMXCipher().encData(v.toString());
		if (v instanceof java.util.Date)
			return new java.sql.Timestamp(((java.util.Date) v).getTime());
		if (v instanceof Boolean)
			return new Integer(((Boolean) v).booleanValue() ? 1 : 0);
		return v;
	}

	/**
	 * After the transaction is committed: the values are the saved ones and
	 * the Mbo is neither new nor changed.
	 */
	void commitState()
	{
		for (Iterator it = values.values().iterator(); it.hasNext();)
			((MboValue) it.next()).commitValue();
		toBeAdded = false;
		modified = false;
	}
}
