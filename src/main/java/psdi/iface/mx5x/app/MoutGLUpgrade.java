/*
 * Enriches outbound general-ledger transaction data. setAdditionalData runs the superclass, calls
 * UpgradeUtil.setUtranstype and adds base currency codes from the CURRENCY service. When
 * checkToSendFCData approves, it looks up the FINCNTRL row named by the record's fincntrlid and
 * copies its columns into the structure under the names in fcXmlCols, then sets IFACENAME to the
 * record name plus "_GL". checkToSendFCData decides by record type: INVTRANS and INVOICETRANS
 * never send, MATRECTRANS sends only when ISSUE is true with a FINCNTRLID, and any other type
 * sends when both REFWO and FINCNTRLID are set.
 */
package psdi.iface.mx5x.app;

import java.rmi.RemoteException;

import psdi.app.currency.CurrencyServiceRemote;
import psdi.iface.app.gl.MoutGLProcess;
import psdi.iface.mic.StructureData;
import psdi.iface.mx5x.common.UpgradeUtil;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.mbo.SqlFormat;
import psdi.server.MXServer;
import psdi.util.MXException;

public class MoutGLUpgrade extends MoutGLProcess
{
    /**
     * Holds 27 FINCNTRL column names passed with fcXmlCols to UpgradeUtil.getExtraFields; the two
     * arrays match entry for entry except at index 9, STARTDATE versus FC_STARTDATE.
     */
    private static String fcMboCols[] = {
        "BUDGETID", "PROJECTID", "BUDGETTYPE", "PROJECTTYPE", "TASKTYPE", "DISABLED", "ENDDATE", "ISCHARGEABLE", "FINCNTRLID", "STARTDATE", "PARENTFINCNTRLID", "FCSTATUS", 
        "FC01", "FC02", "FC03", "FC04", "FC05", "FC06", "FC07", "FC08", "FC09", "FC10", 
        "FC11", "FC12", "FC13", "FC14", "FC15"
    };
    private static String fcXmlCols[] = {
        "BUDGETID", "PROJECTID", "BUDGETTYPE", "PROJECTTYPE", "TASKTYPE", "DISABLED", "ENDDATE", "ISCHARGEABLE", "FINCNTRLID", "FC_STARTDATE", "PARENTFINCNTRLID", "FCSTATUS", 
        "FC01", "FC02", "FC03", "FC04", "FC05", "FC06", "FC07", "FC08", "FC09", "FC10", 
        "FC11", "FC12", "FC13", "FC14", "FC15"
    };

    public MoutGLUpgrade()
        throws MXException, RemoteException
    {
    }

    public void setAdditionalData(MboRemote mbo, StructureData struc)
        throws MXException, RemoteException
    {
        super.setAdditionalData(mbo, struc);
        UpgradeUtil.setUtranstype(mbo, struc);
        CurrencyServiceRemote currService = (CurrencyServiceRemote)MXServer.getMXServer().lookup("CURRENCY");
        String mboName = mbo.getName().toUpperCase();
        // CURRENCYCODE is set only for these three record types, from base currency 1, while
        // CURRENCYCODE2 is set for every record from base currency 2 of the same orgid.
        if(mboName.equals("INVTRANS") || mboName.equals("LABTRANS") || mboName.equals("TOOLTRANS"))
        {
            struc.setCurrentData("CURRENCYCODE", currService.getBaseCurrency1(mbo.getString("orgid"), getUserInfo()));
        }
        struc.setCurrentData("CURRENCYCODE2", currService.getBaseCurrency2(mbo.getString("orgid"), getUserInfo()));
        // The FINCNTRL set is opened for every record, even when no data is sent, and is closed
        // after the check in either case.
        MboSetRemote fcSet = getMboServer().getMboSet("FINCNTRL", getUserInfo());
        if(checkToSendFCData(mbo))
        {
            // Binds fincntrlid as a typed parameter for FINCNTRL.FINCNTRLID instead of placing it
            // in the clause text; reset then fetches with the new where.
            SqlFormat sqf = new SqlFormat(getUserInfo(), "fincntrlid = :1");
            sqf.setObject(1, "FINCNTRL", "FINCNTRLID", mbo.getString("fincntrlid"));
            fcSet.setWhere(sqf.format());
            fcSet.reset();
            INTEGRATIONLOGGER.debug("********** in getNextMboSet, mboParent and REFWO and FINCNTRLID is:" + mbo + "********" + mbo.getString("REFWO") + "********" + mbo.getString("fincntrlid"));
            INTEGRATIONLOGGER.debug("****** in getNextMboSet, where is:" + fcSet.getWhere());
            // Only the first matching row is copied; an empty result adds no financial control
            // fields.
            if(!fcSet.isEmpty())
                UpgradeUtil.getExtraFields(fcSet.getMbo(0), fcMboCols, fcXmlCols, struc);
        }
        fcSet.close();
        // Uses the name as returned, e.g. a LABTRANS record gives "LABTRANS_GL".
        struc.setCurrentData("IFACENAME", mbo.getName() + "_GL");
    }

    public boolean checkToSendFCData(MboRemote mbo)
        throws MXException, RemoteException
    {
        INTEGRATIONLOGGER.debug("********** in checkToSendFCData() mbo is:" + mbo);
        String mboName = mbo.getName().toUpperCase();
        // INVTRANS and INVOICETRANS fall to the final else and return false without logging.
        if(!mboName.equals("INVTRANS") && !mboName.equals("INVOICETRANS"))
        {
        	if(!mboName.equals("MATRECTRANS"))
        	{
				INTEGRATIONLOGGER.debug("********** in checkToSendFCData() mbo and REFWO and FINCNTRLID is:" + mbo + "********" + mbo.getString("REFWO") + "********" + mbo.getString("FINCNTRLID"));
				// Both must be non-null; e.g. a LABTRANS with REFWO set but no FINCNTRLID returns
				// false.
				if(!mbo.isNull("REFWO") && !mbo.isNull("FINCNTRLID"))
				{
				    INTEGRATIONLOGGER.debug("FINCNTRL data will be sent.");
				    return true;
				}
        	}else{
        		INTEGRATIONLOGGER.debug("********** in checkToSendFCData() mbo and REFWO and FINCNTRLID is:" + mbo + "********" + mbo.getString("REFWO") + "********" + mbo.getString("FINCNTRLID"));
				// isNull is tested before getBoolean, so only a set and true ISSUE qualifies;
				// MATRECTRANS does not need REFWO.
				if(!mbo.isNull("issue") && mbo.getBoolean("ISSUE")){
					INTEGRATIONLOGGER.debug("In checkToSendFCData() found receipt - Direct issue case");
					if(!mbo.isNull("FINCNTRLID")){
						INTEGRATIONLOGGER.debug("In receipt - Direct issue - FINCNTRL data will be sent.");
						return true;
					}
				}
        	}
            INTEGRATIONLOGGER.debug("FINCNTRL data will NOT be sent.");
            return false;
        }else{
        	    return false;
        }
    }
}
