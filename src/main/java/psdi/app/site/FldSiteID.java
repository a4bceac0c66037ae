package psdi.app.site;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboValue;
import psdi.util.MXException;

/**
 * A site id: it must name a site (SITE).
 */
public class FldSiteID extends MAXTableDomain
{
	public FldSiteID(MboValue mbv) throws MXException
	{
		super(mbv);
		setRelationship("SITE", "siteid = :" + getMboValue().getAttributeName());
	}
}
