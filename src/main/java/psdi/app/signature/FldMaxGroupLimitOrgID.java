/*
 * Table domain that checks a limit org ID against active rows of ORGANIZATION. The constructor
 * narrows both the validation relationship and the list to organizations owning sites that match
 * the admin site subselect of the owning set. When the value changes, action() resets every
 * tolerance attribute on the owning record, to null or to zero.
 */
package psdi.app.signature;

import java.rmi.RemoteException;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboRemote;
import psdi.mbo.MboValue;
import psdi.util.MXException;

public class FldMaxGroupLimitOrgID extends MAXTableDomain {

	public FldMaxGroupLimitOrgID(MboValue mbv) throws MXException {
		super(mbv);

		setRelationship("ORGANIZATION", "orgid = :limitorgid and active = :yes");
		setListCriteria("active=:yes");
		setErrorMessage("site", "NotValidOrg");

        String siteSubselect = null;    
        MboRemote mbo = getMboValue().getMbo();

        // The owning set is cast to MaxGroupSetRemote; a RemoteException is swallowed, leaving
        // siteSubselect null.
        try {
            siteSubselect = ((MaxGroupSetRemote) mbo.getThisMboSet()).getAdminWhereSiteSubselect();
        } catch(RemoteException e) {}
        
        // With a null or empty subselect the plain active-org criteria set above stay in force;
        // otherwise both are replaced by versions that add the site filter.
        if(siteSubselect != null && !siteSubselect.equals("")) {
                setRelationship("ORGANIZATION", "orgid = :limitorgid and active = :yes and orgid in " +
                                                "(select orgid from site where " + siteSubselect + ")");
                setListCriteria("active=:yes and orgid in " +
                                                "(select orgid from site where " + siteSubselect + ")");
           }

	}

	public void action() throws MXException, RemoteException {
		boolean orgIsNull = getMboValue().isNull();

		MboRemote mbo = getMboValue().getMbo();

        // If the org is null, each attribute in allTolAttrs is set null; otherwise each is set to
        // 0, always with the same 11L modifier.
        for(int xx=0;xx<MaxGroupRemote.allTolAttrs.length;xx++) {
                String attrName = MaxGroupRemote.allTolAttrs[xx];

                if(orgIsNull) {
                        mbo.setValueNull(attrName, 11L);
                } else {
                        mbo.setValue(attrName, 0, 11L);
                }

        }
	}
}
