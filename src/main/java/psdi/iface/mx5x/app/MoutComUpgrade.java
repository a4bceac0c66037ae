/*
 * Adds contact details to outbound company data. After the superclass fills the structure, a
 * COMPANIES record with CONTACT present has its first PRIMARYCONTACT row, if any, copied into the
 * structure: nine regular contact fields plus CNT1 to CNT5, via UpgradeUtil.
 */
package psdi.iface.mx5x.app;

import java.rmi.RemoteException;

import psdi.iface.mic.StructureData;
import psdi.iface.mx5x.common.MicSetOutUpgrade;
import psdi.iface.mx5x.common.UpgradeUtil;
import psdi.mbo.MboRemote;
import psdi.util.MXException;

public class MoutComUpgrade extends MicSetOutUpgrade
{
    public MoutComUpgrade()
        throws MXException, RemoteException
    {
    }

    public void setAdditionalData(MboRemote mbo, StructureData struc)
        throws MXException, RemoteException
    {
        super.setAdditionalData(mbo, struc);
        if(mbo.getName().equals("COMPANIES") && !struc.isCurrentDataNull("CONTACT"))
        {
            MboRemote cnt = mbo.getMboSet("PRIMARYCONTACT").moveFirst();
            // A null first row is skipped, leaving the structure without contact fields.
            if(cnt != null)
                getContactData(cnt, struc);
        }
    }

    /**
     * CONTACT itself is not in either list, so only the listed fields are copied from the contact
     * row.
     */
    public static void getContactData(MboRemote cnt, StructureData struc)
        throws MXException, RemoteException
    {
        String nameArray[] = {
            "EMAIL", "FAXPHONE", "HOMEPHONE", "MNETUSERID", "PAGERPHONE", "POSITION", "PROCCARDEXPIREDATE", "PROCUREMENTCARDNUM", "VOICEPHONE"
        };
        UpgradeUtil.getRegularFields(cnt, nameArray, struc);
        String extraNameArray[] = {
            "CNT1", "CNT2", "CNT3", "CNT4", "CNT5"
        };
        UpgradeUtil.getExtraFields(cnt, extraNameArray, struc);
    }
}
