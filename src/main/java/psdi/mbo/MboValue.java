package psdi.mbo;

import java.lang.reflect.Constructor;
import java.rmi.RemoteException;
import java.util.Date;

import psdi.util.MXApplicationException;
import psdi.util.MXException;
import psdi.util.MXSystemException;
import psdi.util.MaxType;

/**
 * The value of one attribute of one Mbo, with its flags and its field class
 * (MAXATTRIBUTE.classname), which is created once and validates the value
 * and acts on changes.
 */
public class MboValue implements MboConstants
{
	private Mbo mbo;
	private MboValueInfo info;
	private MaxType current;
	private MaxType previous;
	private MaxType initial;
	private boolean readOnly;
	private boolean required;
	private MboValueAdapter adapter;
	private boolean initialized;

	MboValue(Mbo mbo, MboValueInfo info)
	{
		this.mbo = mbo;
		this.info = info;
		// A new value is the attribute type's null. previous and initial are the same, so the
		// value is not modified.
		this.current = new MaxType(info.getTypeAsInt());
		this.previous = current;
		this.initial = current;
		this.required = info.isRequired();
	}

	public Mbo getMbo()
	{
		return mbo;
	}

	public MboValueInfo getMboValueInfo()
	{
		return info;
	}

	public String getName()
	{
		return info.getName();
	}

	public String getAttributeName()
	{
		return info.getName();
	}

	public String getColumnTitle()
	{
		return info.getTitle();
	}

	/**
	 * The field class of this value, created on first use; null when the
	 * attribute names none.
	 */
	MboValueAdapter getMboValueAdapter() throws MXException
	{
		// A blank class name means no field class. If creating the class fails, nothing is kept
		// and the next call tries again.
		if (adapter == null && info.getClassName() != null && info.getClassName().trim().length() > 0)
		{
			try
			{
				Constructor c = Class.forName(info.getClassName().trim()).getConstructor(new Class[] {MboValue.class});
				adapter = (MboValueAdapter) c.newInstance(new Object[] {this});
			}
			catch (java.lang.reflect.InvocationTargetException e)
			{
				// An MXException thrown by the constructor passes through as it is; anything else
				// is wrapped as "major".
				if (e.getTargetException() instanceof MXException)
					throw (MXException) e.getTargetException();
				throw new MXSystemException("system", "major", e.getTargetException());
			}
			catch (Exception e)
			{
				throw new MXSystemException("system", "noclass", new Object[] {info.getClassName()}, e);
			}
		}
		return adapter;
	}

	/** Runs the field class's init() the first time the value is used. */
	MboValue init() throws MXException
	{
		if (initialized)
			return this;
		// Marked before init() runs, so init() is never run twice, not even after it failed or
		// when it uses this value.
		initialized = true;
		try
		{
			if (getMboValueAdapter() != null)
				adapter.init();
		}
		catch (RemoteException e)
		{
			throw new MXSystemException("system", "major", e);
		}
		return this;
	}

	/** A value not in the attribute's domain (MAXATTRIBUTE.domainid) is not valid. */
	void checkDomain(String value) throws MXException, RemoteException
	{
		// Only a non-empty value of an attribute with a domain is checked. A value the translator
		// cannot map is not valid.
		if (info.getDomainId() != null && value != null && value.length() > 0
				&& mbo.getTranslator().toInternalString(info.getDomainId(), value) == null)
			throw new MXApplicationException("system", "notvalid", new Object[] {getColumnTitle(), value});
	}

	public MaxType getCurrentValue()
	{
		return current;
	}

	public MaxType getPreviousValue()
	{
		return previous;
	}

	MaxType getInitialValue()
	{
		return initial;
	}

	/** The stored value differs from the one read or last saved. */
	boolean isModified()
	{
		// Compared with the value read or last saved, so setting the old value back makes the row
		// unchanged.
		return !current.equals(initial);
	}

	/** Loads the value read from the database, or saved, as unchanged. */
	void setInitialValue(Object value) throws MXException
	{
		current = new MaxType(info.getTypeAsInt(), value);
		previous = current;
		initial = current;
	}

	void commitValue()
	{
		initial = current;
	}

	public boolean isNull()
	{
		return current.isNull();
	}

	public String getString()
	{
		return current.asString();
	}

	public boolean getBoolean()
	{
		return current.asBoolean();
	}

	public int getInt()
	{
		return current.asInt();
	}

	public double getDouble()
	{
		return current.asDouble();
	}

	public Date getDate()
	{
		return current.asDate();
	}

	public boolean isReadOnly()
	{
		return readOnly || mbo.isFlagSet(NOUPDATE);
	}

	public void setReadOnly(boolean state)
	{
		readOnly = state;
	}

	public boolean isRequired()
	{
		return required;
	}

	public void setRequired(boolean state)
	{
		required = state;
	}

	void setFlag(long flag, boolean state)
	{
		// Only READONLY (7) or REQUIRED (128) alone is applied. A combination such as READONLY |
		// REQUIRED does nothing.
		if (flag == READONLY)
			readOnly = state;
		else if (flag == REQUIRED)
			required = state;
	}

	public void setValueNull(long accessModifier) throws MXException, RemoteException
	{
		setValue(null, accessModifier);
	}

	/**
	 * Sets the value: the access check (unless NOACCESSCHECK), the domain
	 * check and the field class's validate() with the new value in place
	 * (unless NOVALIDATION; on an error the old value comes back), then its
	 * action() (unless NOACTION).
	 */
	public void setValue(Object value, long accessModifier) throws MXException, RemoteException
	{
		if ((accessModifier & NOACCESSCHECK) == 0 && isReadOnly())
			throw new MXApplicationException("system", "readonly", new Object[] {getColumnTitle(), mbo.getName()});
		MaxType newValue = new MaxType(info.getTypeAsInt(), value);
		// An equal value runs no validation and no action and is no change of the row; the access
		// check above still applies.
		if (newValue.equals(current))
			return;
		MaxType old = current;
		MaxType oldPrevious = previous;
		// The new value is in place during validate(), with the old one as the previous value.
		// Both come back on a failure.
		previous = current;
		current = newValue;
		MboValueAdapter validator = getMboValueAdapter();
		if ((accessModifier & NOVALIDATION) == 0)
		{
			try
			{
				checkDomain(current.asString());
				if (validator != null)
					validator.validate();
			}
			catch (Exception e)
			{
				current = old;
				previous = oldPrevious;
				throw e;
			}
		}
		// a non-persistent value is no change of the row
		if (info.isPersistent())
			mbo.valueChanged();
		// action() runs after the change is recorded. If it throws, the new value stays.
		if ((accessModifier & NOACTION) == 0 && validator != null)
			validator.action();
	}
}
