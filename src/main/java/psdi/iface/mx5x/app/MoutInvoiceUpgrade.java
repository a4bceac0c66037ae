/*
 * Adds related data to outbound invoice records. For an INVOICE it runs the superclass, sets
 * CURRENCYCODE2 from the second base currency of the structure's ORGID, and copies company data
 * from the first COMPANIES row. For an INVOICELINE with a POLINENUM it copies the polinecols
 * fields from the first POLINE row. Other records get nothing added, not even the superclass data.
 */
package psdi.iface.mx5x.app;

import java.rmi.RemoteException;

import psdi.iface.mic.MicUtil;
import psdi.iface.mic.StructureData;
import psdi.iface.mx5x.common.MicSetOutUpgrade;
import psdi.iface.mx5x.common.UpgradeUtil;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.util.MXException;

public class MoutInvoiceUpgrade extends MicSetOutUpgrade
{
    private static String polinecols[] = {
        "ISSUE", "MANUFACTURER", "MODELNUM", "STORELOC"
    };

    public MoutInvoiceUpgrade()
        throws MXException, RemoteException
    {
    }

    public void setAdditionalData(MboRemote mbo, StructureData struc)
        throws MXException, RemoteException
    {
        if(mbo.getName().equals("INVOICE"))
        {
            super.setAdditionalData(mbo, struc);
            // Reads ORGID from the structure just filled by the superclass call above, so that
            // call must come first.
            struc.setCurrentData("CURRENCYCODE2", MicUtil.getBaseCurrency("BASECURRENCY2", mbo.getUserInfo(), struc.getCurrentData("ORGID")));
            MboSetRemote set = mbo.getMboSet("COMPANIES");
            // A null first row means the related set gave nothing, and no company fields are
            // added.
            if(set.getMbo(0) != null)
                UpgradeUtil.getCompanyData(set.getMbo(0), struc);
        } else
        if(mbo.getName().equals("INVOICELINE") && !mbo.isNull("POLINENUM"))
        {
            MboSetRemote set = mbo.getMboSet("POLINE");
            if(set.getMbo(0) != null)
                UpgradeUtil.getExtraFields(set.getMbo(0), polinecols, struc);
        }
    }
}
