package psdi.mbo;

/**
 * A synonym domain (SYNONYMDOMAIN): external values standing for internal ones.
 */
public class SYNONYMDomainInfo extends DomainInfo
{
	SYNONYMDomainInfo(String domainId)
	{
		super(domainId);
	}
}
