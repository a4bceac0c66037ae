package psdi.mbo;

/**
 * A domain of attribute values, known by its id.
 */
public class DomainInfo implements java.io.Serializable
{
	private String domainId;

	DomainInfo(String domainId)
	{
		this.domainId = domainId;
	}

	public String getDomainId()
	{
		return domainId;
	}
}
