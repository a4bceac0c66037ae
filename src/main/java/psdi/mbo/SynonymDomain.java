/*
 * Field rule that accepts a null value, or a text that is an external value of the synonym domain;
 * setDomainId must run first, since the lookup upper-cases the id.
 */
package psdi.mbo;

import java.rmi.RemoteException;

import psdi.util.MXApplicationException;
import psdi.util.MXException;

/**
 * A field whose value must be an external value of a synonym domain.
 */
public class SynonymDomain extends MboValueAdapter
{
	private String domainId;

	public SynonymDomain(MboValue mbv)
	{
		super(mbv);
	}

	public void setDomainId(String domainId)
	{
		this.domainId = domainId;
	}

	public String getDomainId()
	{
		return domainId;
	}

	public void validate() throws MXException, RemoteException
	{
		if (getMboValue().isNull())
			return;
		// Translate compares with equals, so case must match exactly.
		if (getTranslator().toInternalString(domainId, getMboValue().getString()) == null)
			throw new MXApplicationException("system", "notvalid", new Object[] {getMboValue().getColumnTitle(),
					getMboValue().getString()});
	}
}
