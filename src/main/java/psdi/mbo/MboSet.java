package psdi.mbo;

import java.lang.reflect.InvocationTargetException;
import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import psdi.security.UserInfo;
import psdi.server.MXServer;
import psdi.txn.MXTransaction;
import psdi.util.MXException;
import psdi.util.MXSystemException;
import psdi.util.MaxType;

/**
 * The Mbos of one object, read from its table with the relationship's where
 * clause, the set's where clause and its query-by-example values, in the set's
 * order. Rows are read on first use; save() writes the changes of this set and
 * of every set related to its Mbos in one transaction.
 */
public abstract class MboSet implements MboSetRemote, MboConstants
{
	private MboServerInterface mboServer;
	private MboSetInfo info;
	private UserInfo userInfo;
	private Mbo owner;
	private String relationName;
	private String relationWhere;
	// the relationship's where clause as the owner bound it when the rows were read
	private String boundWhere;
	private String where;
	private String orderBy;
	private LinkedHashMap qbe = new LinkedHashMap();
	private boolean qbeExactMatch;
	private boolean qbeCaseSensitive;
	private ArrayList mbos = new ArrayList();
	private boolean loaded;
	private int current = -1;
	private int deletedCount;
	// Mbos deleted and taken out of the set; their rows are deleted on save
	private ArrayList deleted = new ArrayList();
	private MXTransaction transaction;

	public MboSet(MboServerInterface ms) throws RemoteException
	{
		mboServer = ms;
	}

	protected abstract Mbo getMboInstance(MboSet ms) throws MXException, RemoteException;

	/**
	 * Creates a set of an object, of its own.
	 */
	public static MboSet create(String objectName, UserInfo userInfo) throws MXException, RemoteException
	{
		return create(objectName, userInfo, null, null, null);
	}

	/**
	 * Creates the set of an object (MAXOBJECT.classname), served by the
	 * object's service or else by the server.
	 */
	static MboSet create(String objectName, UserInfo userInfo, Mbo owner, String relationName, String relationWhere)
			throws MXException, RemoteException
	{
		MXServer server = MXServer.getMXServer();
		MboSetInfo info = server.getMaximoDD().getMboSetInfo(objectName);
		if (info == null)
			throw new MXSystemException("system", "noobject", new Object[] {objectName});
		MboServerInterface service = info.getServiceName() == null ? (MboServerInterface) server
				: (MboServerInterface) server.lookup(info.getServiceName());
		MboSet set;
		try
		{
			set = (MboSet) Class.forName(info.getClassName()).getConstructor(new Class[] {MboServerInterface.class})
					.newInstance(new Object[] {service});
		}
		catch (InvocationTargetException e)
		{
			throw new MXSystemException("system", "major", e.getTargetException());
		}
		catch (Exception e)
		{
			throw new MXSystemException("system", "noclass", new Object[] {info.getClassName()}, e);
		}
		set.info = info;
		set.userInfo = userInfo;
		set.owner = owner;
		set.relationName = relationName;
		set.relationWhere = relationWhere;
		return set;
	}

	public MboSetInfo getMboSetInfo()
	{
		return info;
	}

	public String getName()
	{
		return info.getObjectName();
	}

	public MboServerInterface getMboServer()
	{
		return mboServer;
	}

	public UserInfo getUserInfo()
	{
		return userInfo;
	}

	public MboRemote getOwner()
	{
		return owner;
	}

	/** The relationship the set hangs from, "" for a set of its own. */
	public String getRelationName()
	{
		return relationName == null ? "" : relationName;
	}

	String getRelationWhere()
	{
		return relationWhere;
	}

	/** The transaction of the owner's set, or of this set when it has no owner. */
	public MXTransaction getMXTransaction()
	{
		if (owner != null)
			return owner.getMXTransaction();
		if (transaction == null)
			transaction = new MXTransaction();
		return transaction;
	}

	// ---- query

	/** The where clause; it takes effect when the set is next read (reset()). */
	public void setWhere(String where)
	{
		this.where = where;
	}

	public String getWhere()
	{
		return where == null ? "" : where;
	}

	public void setOrderBy(String orderBy)
	{
		this.orderBy = orderBy;
	}

	/**
	 * Sets the query-by-example value of an attribute, "" to clear it. The
	 * value may begin with an operator (=, !=, <>, >=, <=, >, <); text with %
	 * is a pattern; other text matches as a part of the value unless exact
	 * match is on; ~NULL~ matches an empty value. Text compares ignore case
	 * unless case-sensitive is on.
	 */
	public void setQbe(String attributeName, String value) throws MXException, RemoteException
	{
		String name = attributeName.toUpperCase();
		if (name.startsWith(getName() + "."))
			name = name.substring(getName().length() + 1);
		if (value == null || value.length() == 0)
			qbe.remove(name);
		else
			qbe.put(name, value);
	}

	public void setQbeExactMatch(boolean exact)
	{
		qbeExactMatch = exact;
	}

	public void setQbeCaseSensitive(boolean caseSensitive)
	{
		qbeCaseSensitive = caseSensitive;
	}

	private String getQbeWhere() throws MXException
	{
		StringBuffer sql = new StringBuffer();
		for (Iterator it = qbe.keySet().iterator(); it.hasNext();)
		{
			String key = (String) it.next();
			// "CHILD.COLUMN": a column of a child object, through this object's relationship to it
			String[] relationship = key.indexOf('.') < 0 ? null
					: MXServer.getMXServer().getMaximoDD().getRelationshipTo(getName(), key.substring(0, key.indexOf('.')));
			// "n/COLUMN": one of several conditions on the column (a range)
			String name = key.substring(Math.max(key.indexOf('.'), key.indexOf('/')) + 1);
			MboValueInfo valueInfo = (relationship == null ? info : MXServer.getMXServer().getMaximoDD().getMboSetInfo(
					relationship[0])).getMboValueInfo(name);
			if (valueInfo == null)
				throw new MXSystemException("system", "noattribute", new Object[] {name, getName()});
			String value = (String) qbe.get(key);
			String op = null;
			// Two-character operators are tried before one-character ones, so ">=5" becomes ">="
			// with "5" and not ">" with "=5". Only the first match is taken.
			String[] ops = {"!=", "<>", ">=", "<=", "=", ">", "<"};
			for (int i = 0; i < ops.length && op == null; i++)
				if (value.startsWith(ops[i]))
				{
					op = ops[i];
					value = value.substring(op.length()).trim();
				}
			if (value.equals("~NULL~"))
				op = "!=".equals(op) || "<>".equals(op) ? "is not" : "is";
			int type = valueInfo.getTypeAsInt();
			boolean text = type <= MaxType.LOWER || type == MaxType.GL || type == MaxType.LONGALN;
			if (op == null)
				op = !text ? "=" : value.indexOf('%') >= 0 ? "like" : qbeExactMatch ? "=" : "like";
			// A "like" made above with no % matches the text anywhere: "PUMP" becomes "%PUMP%".
			if (text && op.equals("like") && value.indexOf('%') < 0)
				value = "%" + value + "%";
			String column = name;
			// Every text type is formatted as an ALN literal. ~NULL~ gives the bare word null
			// after "is" or "is not".
			String literal = op.startsWith("is") ? "null" : SqlFormat.toLiteral(text ? new MaxType(MaxType.ALN, value) : new MaxType(type, value));
			if (text && !qbeCaseSensitive)
			{
				column = "upper(" + column + ")";
				literal = literal.toUpperCase();
			}
			String condition = column + " " + op + " " + literal;
			// A condition on a child column becomes an exists subquery. The relationship's bind
			// variables refer to this table's columns: ":ASSETNUM" becomes "ASSET.ASSETNUM" for a
			// set of ASSET.
			if (relationship != null)
				condition = "exists (select 1 from " + relationship[0] + " where (" + relationship[1].replaceAll(":(\\w+)",
						getName() + ".$1") + ") and " + condition + ")";
			sql.append(sql.length() > 0 ? " and " : "").append(condition);
		}
		return sql.toString();
	}

	/** The where clause the set is read with. */
	private String getCompleteWhere() throws MXException, RemoteException
	{
		// The bound clause is kept on every read, so followOwner() can tell when the owner's
		// values would select other rows.
		boundWhere = relationWhere == null || owner == null ? relationWhere : new SqlFormat(owner, relationWhere).format();
		String[] parts = {boundWhere, where, getQbeWhere()};
		StringBuffer sql = new StringBuffer();
		for (int i = 0; i < parts.length; i++)
			if (parts[i] != null && parts[i].trim().length() > 0)
				sql.append(sql.length() > 0 ? " and " : "").append("(").append(parts[i]).append(")");
		return sql.toString();
	}

	private void load() throws MXException, RemoteException
	{
		if (loaded)
			return;
		// The flag is set before reading, so a set that is not persistent stays empty and a load()
		// reached again during the read returns at once. On a failure it is cleared, so the next
		// use reads again.
		loaded = true;
		if (!info.isPersistent())
			return;
		// Only persistent attributes are selected. Result column i + 1 is the attribute at index i
		// of columns.
		ArrayList columns = new ArrayList();
		for (Iterator it = info.getAttributes(); it.hasNext();)
		{
			MboValueInfo valueInfo = (MboValueInfo) it.next();
			if (valueInfo.isPersistent())
				columns.add(valueInfo.getName());
		}
		StringBuffer sql = new StringBuffer("select ");
		for (int i = 0; i < columns.size(); i++)
			sql.append(i > 0 ? ", " : "").append(columns.get(i));
		sql.append(" from ").append(getName());
		String complete = getCompleteWhere();
		if (complete.length() > 0)
			sql.append(" where ").append(complete);
		if (orderBy != null && orderBy.trim().length() > 0)
			sql.append(" order by ").append(orderBy);
		ArrayList read = new ArrayList();
		try
		{
			Connection conn = MXServer.getMXServer().getDBManager().getSystemConnection();
			Statement s = conn.createStatement();
			try
			{
				ResultSet rs = s.executeQuery(sql.toString());
				while (rs.next())
				{
					Mbo mbo = getMboInstance(this);
					for (int i = 0; i < columns.size(); i++)
					{
						MboValue value = mbo.findMboValue((String) columns.get(i));
						Object column = rs.getObject(i + 1);
						if (column instanceof byte[] && value.getMboValueInfo().getTypeAsInt() == MaxType.CRYPTO)
							column = MXServer.getMXServer().getMXCipher().decData((byte[]) column);
						// Values read count as unchanged, so an Mbo just read has nothing to save.
						value.setInitialValue(column);
					}
					read.add(mbo);
				}
			}
			finally
			{
				s.close();
			}
			// Rows are initialized only after the statement is closed, and they join the set only
			// when all of them succeed. On an error the set stays empty and unread.
			for (int i = 0; i < read.size(); i++)
				((Mbo) read.get(i)).initialize();
		}
		catch (SQLException e)
		{
			loaded = false;
			throw new MXSystemException("system", "sql", new Object[] {e.getMessage() + ": " + sql}, e);
		}
		catch (MXException e)
		{
			loaded = false;
			throw e;
		}
		mbos.addAll(read);
	}

	/**
	 * The set of a relationship as its owner now binds it: read again when
	 * the owner's values changed the where clause and no row of it is changed.
	 */
	MboSet followOwner() throws MXException, RemoteException
	{
		// A set not yet read will be bound when it is read, so only a set already read needs a
		// check.
		if (!loaded || owner == null || relationWhere == null || new SqlFormat(owner, relationWhere).format().equals(boundWhere))
			return this;
		for (int i = 0; i < mbos.size(); i++)
			if (((Mbo) mbos.get(i)).toBeSaved())
				return this;
		if (deleted.isEmpty())
			reset();
		return this;
	}

	/**
	 * Sets, in a new Mbo of a relationship, the attributes the where clause
	 * binds to the owner's values (attribute = :attribute).
	 */
	private void setRelationKeys(Mbo mbo) throws MXException, RemoteException
	{
		if (owner == null || relationWhere == null)
			return;
		// Matches "attribute = :attribute" and "attribute = :owner.attribute", in any case. The
		// second form takes the value from the owner's owner. A null source is not copied.
		Matcher m = Pattern.compile("(\\w+)\\s*=\\s*:(owner\\.)?(\\w+)", Pattern.CASE_INSENSITIVE).matcher(relationWhere);
		while (m.find())
		{
			Mbo from = (Mbo) (m.group(2) == null ? owner : owner.getOwner());
			MboValue source = from == null ? null : from.findMboValue(m.group(3));
			MboValue target = mbo.findMboValue(m.group(1));
			if (source != null && target != null && !source.isNull())
				target.setValue(source.getCurrentValue().asObject(), NOACCESSCHECK | NOVALIDATION | NOACTION);
		}
	}

	/** Forgets the rows; they are read again on next use. */
	public void reset() throws MXException, RemoteException
	{
		// The where clause, the query-by-example values and the Mbos deleted and taken out all
		// stay. Those Mbos are still deleted on save.
		mbos.clear();
		loaded = false;
		current = -1;
		deletedCount = 0;
	}

	public void close() throws MXException, RemoteException
	{
		reset();
	}

	// ---- rows

	/** The Mbo at that index, or null past the end. */
	public MboRemote getMbo(int index) throws MXException, RemoteException
	{
		load();
		// Reads first; a negative index or one past the end gives null.
		return index >= 0 && index < mbos.size() ? (Mbo) mbos.get(index) : null;
	}

	/** The current Mbo, or null. */
	public MboRemote getMbo()
	{
		// Does not read the set, so it is null before the first read.
		return current >= 0 && current < mbos.size() ? (Mbo) mbos.get(current) : null;
	}

	public MboRemote moveTo(int index) throws MXException, RemoteException
	{
		load();
		// The index is kept even when it is past the end. getMbo() then gives null, and moveNext()
		// keeps counting up from it.
		current = index;
		return getMbo();
	}

	public MboRemote moveFirst() throws MXException, RemoteException
	{
		return moveTo(0);
	}

	public MboRemote moveNext() throws MXException, RemoteException
	{
		return moveTo(current + 1);
	}

	public String getString(String attributeName) throws MXException, RemoteException
	{
		return getMbo().getString(attributeName);
	}

	public boolean isNull(String attributeName) throws MXException, RemoteException
	{
		return getMbo().isNull(attributeName);
	}

	public int count() throws MXException, RemoteException
	{
		load();
		// Counts the rows marked for delete too, but not those taken out by deleteAndRemove().
		return mbos.size();
	}

	/** With NOTDELETED (16), the rows that are not marked for delete. */
	public int count(int flag) throws MXException, RemoteException
	{
		load();
		if ((flag & NOTDELETED) == 0)
			return mbos.size();
		int n = 0;
		for (int i = 0; i < mbos.size(); i++)
			if (!((Mbo) mbos.get(i)).toBeDeleted())
				n++;
		return n;
	}

	/** The number of Mbos read or added so far. */
	public int getSize() throws RemoteException
	{
		// Does not read the set, so it is 0 before the first read.
		return mbos.size();
	}

	public boolean isEmpty() throws MXException, RemoteException
	{
		return getMbo(0) == null;
	}

	public double sum(String attributeName) throws MXException, RemoteException
	{
		double sum = 0;
		for (int i = 0; getMbo(i) != null; i++)
			if (!getMbo(i).toBeDeleted())
				sum += getMbo(i).getDouble(attributeName);
		return sum;
	}

	public double max(String attributeName) throws MXException, RemoteException
	{
		// An empty set gives 0. The value of row 0, when it is not marked for delete, is taken
		// even when it is below 0.
		double max = 0;
		for (int i = 0; getMbo(i) != null; i++)
			if (!getMbo(i).toBeDeleted() && (i == 0 || getMbo(i).getDouble(attributeName) > max))
				max = getMbo(i).getDouble(attributeName);
		return max;
	}

	// ---- add, remove, delete

	/** Whether a new Mbo may be added; throws when not. */
	public void canAdd() throws MXException
	{
	}

	/** Adds a new Mbo at the start of the set. */
	public MboRemote add() throws MXException, RemoteException
	{
		return add(0);
	}

	public MboRemote addAtEnd() throws MXException, RemoteException
	{
		load();
		return add(mbos.size());
	}

	/**
	 * Creates a new Mbo at that index: the defaults, then its add(), then its
	 * fields' and its own init(). It becomes the current Mbo.
	 */
	private MboRemote add(int index) throws MXException, RemoteException
	{
		// The set is read first, so the index counts the rows read and a later read cannot add
		// them around the new Mbo.
		load();
		canAdd();
		Mbo mbo = getMboInstance(this);
		// The Mbo is marked new, placed in the set and made current before its add() runs, so
		// add() and the inits see it that way. If either throws, the Mbo stays in the set.
		mbo.setNewMbo();
		mbos.add(index, mbo);
		current = index;
		mbo.add();
		mbo.initialize();
		return mbo;
	}

	/** Adds an Mbo that was taken out of the set back at its end. */
	public void addMbo(Mbo mbo)
	{
		mbos.add(mbo);
	}

	/** Takes the Mbo at that index out of the set; nothing is deleted. */
	public MboRemote remove(int index) throws MXException, RemoteException
	{
		load();
		if (index < 0 || index >= mbos.size())
			return null;
		// The same Mbo stays current, or the one before it when the current one is taken out: with
		// current 3, removing 1 gives 2. Removing index 0 while it is current gives -1.
		if (current >= index)
			current--;
		return (Mbo) mbos.remove(index);
	}

	public void incrementDeletedCount(boolean increment)
	{
		deletedCount += increment ? 1 : -1;
	}

	public void deleteAll() throws MXException, RemoteException
	{
		deleteAll(0L);
	}

	public void deleteAll(long accessModifier) throws MXException, RemoteException
	{
		for (int i = 0; getMbo(i) != null; i++)
			if (!getMbo(i).toBeDeleted())
				getMbo(i).delete(accessModifier);
	}

	public void undeleteAll() throws MXException, RemoteException
	{
		for (int i = 0; getMbo(i) != null; i++)
			if (getMbo(i).toBeDeleted())
				getMbo(i).undelete();
	}

	/** Deletes the current Mbo and takes it out of the set. */
	public void deleteAndRemove() throws MXException, RemoteException
	{
		MboRemote mbo = getMbo();
		if (mbo != null)
		{
			// delete() runs first, so a failing delete leaves the Mbo in the set. Kept in deleted,
			// its row is still deleted on save.
			mbo.delete();
			deleted.add(mbo);
			remove(current);
		}
	}

	public void deleteAndRemoveAll() throws MXException, RemoteException
	{
		// Each pass goes back to the first Mbo, because remove() moves current back one. The loop
		// ends when the set is empty.
		for (moveFirst(); getMbo() != null; moveFirst())
			deleteAndRemove();
	}

	/** Copies the Mbos that are not marked for delete into another set. */
	public void copy(MboSetRemote target) throws MXException, RemoteException
	{
		for (int i = 0; getMbo(i) != null; i++)
			if (!getMbo(i).toBeDeleted())
				((Mbo) getMbo(i)).copy(target);
	}

	// ---- save

	/**
	 * Saves in one transaction the changes of this set and of the sets
	 * related to its Mbos: each new Mbo of a relationship takes the values the
	 * relationship binds, each changed Mbo is validated, then written, then
	 * the transaction is committed, the event of each row written is published
	 * (MXServer.getEventTopicTree()) and commit() is called on each set.
	 */
	public void save() throws MXException, RemoteException
	{
		ArrayList sets = new ArrayList();
		// Every set reached through the related sets of each Mbo, at any depth, takes part.
		collect(this, sets);
		for (int i = 0; i < sets.size(); i++)
		{
			MboSet set = (MboSet) sets.get(i);
			for (int j = 0; j < set.mbos.size(); j++)
			{
				Mbo mbo = (Mbo) set.mbos.get(j);
				// Relationship keys are filled before validation, so required keys are present.
				// Validation runs before the transaction begins, so a validation error writes
				// nothing.
				if (mbo.toBeAdded() && !mbo.toBeDeleted())
					set.setRelationKeys(mbo);
				if (mbo.toBeSaved() && !mbo.toBeDeleted())
					mbo.validateForSave();
			}
		}
		MXTransaction txn = getMXTransaction();
		ArrayList written = new ArrayList();
		// The list is filled again by write() with the sets it writes, the deleted Mbos' related
		// sets included.
		sets.clear();
		txn.begin();
		try
		{
			write(this, sets, written);
			// If a write or the commit throws, the transaction ends without the steps below: no
			// event is published and every Mbo keeps its state, so a later save writes it again.
			txn.commit();
		}
		finally
		{
			txn.end();
		}
		// the events of the rows written: maximo.<object>.add, update or delete
		for (int i = 0; i < written.size(); i++)
		{
			Mbo mbo = (Mbo) written.get(i);
			MXServer.getEventTopicTree().publish("maximo." + mbo.getName().toLowerCase() + "."
					+ (mbo.toBeDeleted() ? "delete" : mbo.toBeAdded() ? "add" : "update"), mbo);
		}
		for (int i = 0; i < written.size(); i++)
			((Mbo) written.get(i)).commitState();
		for (int i = 0; i < sets.size(); i++)
		{
			MboSet set = (MboSet) sets.get(i);
			set.deleted.clear();
			// Going backwards keeps the indexes of the Mbos not yet checked valid.
			for (int j = set.mbos.size() - 1; j >= 0; j--)
				if (((Mbo) set.mbos.get(j)).toBeDeleted())
					set.mbos.remove(j);
			set.deletedCount = 0;
		}
		for (int i = 0; i < sets.size(); i++)
			((MboSet) sets.get(i)).commit();
	}

	private static void collect(MboSet set, ArrayList sets)
	{
		sets.add(set);
		for (int i = 0; i < set.mbos.size(); i++)
			for (Iterator it = ((Mbo) set.mbos.get(i)).getRelatedSets(); it.hasNext();)
				collect((MboSet) it.next(), sets);
	}

	private static void write(MboSet set, ArrayList sets, ArrayList written) throws MXException, RemoteException
	{
		sets.add(set);
		// deletes first, so that a new row may take the key of a deleted one
		ArrayList rows = new ArrayList(set.deleted);
		for (int i = 0; i < set.mbos.size(); i++)
			if (((Mbo) set.mbos.get(i)).toBeDeleted())
				rows.add(set.mbos.get(i));
		for (int i = 0; i < set.mbos.size(); i++)
			if (!((Mbo) set.mbos.get(i)).toBeDeleted())
				rows.add(set.mbos.get(i));
		for (int i = 0; i < rows.size(); i++)
		{
			Mbo mbo = (Mbo) rows.get(i);
			// Taken before save(), so written holds only the Mbos that had changes. Related sets
			// are written after their Mbo, so an owner's row comes before its children's.
			boolean changed = mbo.toBeSaved();
			mbo.save();
			if (changed)
				written.add(mbo);
			for (Iterator it = mbo.getRelatedSets(); it.hasNext();)
				write((MboSet) it.next(), sets, written);
		}
	}

	/** Called after the transaction that saved the set is committed. */
	public void commit() throws MXException, RemoteException
	{
	}
}
