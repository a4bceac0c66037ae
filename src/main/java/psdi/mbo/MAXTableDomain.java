package psdi.mbo;

import java.rmi.RemoteException;

import psdi.util.MXApplicationException;
import psdi.util.MXException;

/**
 * A field whose value must exist in another object: the relationship
 * (object and where clause) finds the matching rows, the list criteria give
 * the values to choose from, and the lookup map copies columns of the
 * matching row into the Mbo.
 */
public class MAXTableDomain extends MboValueAdapter
{
	private String objectName;
	private String relationWhere;
	private String listCriteria;
	private String errorGroup = "system";
	private String errorKey = "notvalid";
	private String[] targetAttributes;
	private String[] sourceAttributes;

	public MAXTableDomain(MboValue mbv)
	{
		super(mbv);
	}

	public void setRelationship(String objectName, String where)
	{
		this.objectName = objectName;
		this.relationWhere = where;
	}

	public void setErrorMessage(String group, String key)
	{
		errorGroup = group;
		errorKey = key;
	}

	public void setListCriteria(String criteria)
	{
		listCriteria = criteria;
	}

	public void setLookupKeyMapInOrder(String[] target, String[] source)
	{
		targetAttributes = target;
		sourceAttributes = source;
	}

	/**
	 * The rows of the relationship for the Mbo's current values. With no
	 * where clause, the lookup map is the relationship: each source column
	 * equals its target attribute.
	 */
	public MboSetRemote getMboSet() throws MXException, RemoteException
	{
		if (objectName == null)
			return null;
		String where = relationWhere == null ? "" : relationWhere;
		if (where.trim().length() == 0 && targetAttributes != null)
			for (int i = 0; i < targetAttributes.length; i++)
				where += (i > 0 ? " and " : "") + sourceAttributes[i] + " = :" + targetAttributes[i];
		return getMboValue().getMbo().getMboSet("$" + getMboValue().getName() + "_" + objectName, objectName, where);
	}

	/**
	 * A non-null value must match a row of the relationship.
	 */
	public void validate() throws MXException, RemoteException
	{
		if (getMboValue().isNull() || objectName == null)
			return;
		if (getMboSet().isEmpty())
			throw new MXApplicationException(errorGroup, errorKey, new Object[] {getMboValue().getColumnTitle(),
					getMboValue().getString()});
	}

	/**
	 * Copies the mapped columns of the matching row into the other
	 * attributes of the lookup map.
	 */
	public void action() throws MXException, RemoteException
	{
		if (targetAttributes == null || getMboValue().isNull() || objectName == null)
			return;
		MboRemote row = getMboSet().getMbo(0);
		for (int i = 0; row != null && i < targetAttributes.length; i++)
			if (!targetAttributes[i].equalsIgnoreCase(getMboValue().getName()))
				getMboValue().getMbo().setValue(targetAttributes[i], row.getString(sourceAttributes[i]), NOACCESSCHECK
						| NOVALIDATION | NOACTION);
	}

	public boolean hasList()
	{
		return true;
	}

	/**
	 * The rows of the object that meet the list criteria.
	 */
	public MboSetRemote getList() throws MXException, RemoteException
	{
		Mbo mbo = getMboValue().getMbo();
		MboSetRemote list = mbo.getMboServer().getMboSet(objectName, mbo.getUserInfo());
		if (listCriteria != null)
			list.setWhere(new SqlFormat(mbo, listCriteria).format());
		return list;
	}
}
