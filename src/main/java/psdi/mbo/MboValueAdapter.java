package psdi.mbo;

import java.rmi.RemoteException;

import psdi.util.MXException;

/**
 * Base of the field classes: the rules of one attribute. The framework
 * calls initValue() and init() when the Mbo is read, validate() before a new
 * value is kept and action() after.
 */
public class MboValueAdapter implements MboConstants
{
	private MboValue mboValue;

	public MboValueAdapter(MboValue mbv)
	{
		mboValue = mbv;
	}

	public MboValue getMboValue()
	{
		return mboValue;
	}

	/** Another value of the same Mbo. */
	public MboValue getMboValue(String attributeName) throws MXException
	{
		return mboValue.getMbo().getMboValue(attributeName);
	}

	public Translate getTranslator()
	{
		return mboValue.getMbo().getTranslator();
	}

	public void initValue() throws MXException, RemoteException
	{
	}

	public void init() throws MXException, RemoteException
	{
	}

	public void validate() throws MXException, RemoteException
	{
	}

	public void action() throws MXException, RemoteException
	{
	}

	public boolean hasList()
	{
		return false;
	}

	public MboSetRemote getList() throws MXException, RemoteException
	{
		return null;
	}
}
