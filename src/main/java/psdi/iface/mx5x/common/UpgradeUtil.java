/*
 * Shared static helpers for translating between message actions and UTRANSTYPE codes and for
 * copying record columns to and from a structure. A class initializer loads the UTRANSTYPE mapping
 * from upgrade.xml once. setUtranstype builds the code on outbound messages, and
 * convertUtranstypeToAction reads its last letter on inbound messages, so the I, U and D suffixes
 * must stay in step between the two. The field helpers differ in one way: regular fields are
 * copied unconditionally, while extra fields are copied only for columns the record's set defines.
 */
package psdi.iface.mx5x.common;

import java.rmi.RemoteException;

import org.jdom.Document;
import org.jdom.Element;

import psdi.iface.mic.MicUtil;
import psdi.iface.mic.StructureData;
import psdi.iface.util.XMLUtils;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetInfo;
import psdi.mbo.MboSetRemote;
import psdi.util.MXException;
import psdi.util.MXSystemException;
import psdi.util.logging.MXLogger;
import psdi.util.logging.MXLoggerFactory;

public class UpgradeUtil
{
	public static final MXLogger INTEGRATIONLOGGER = MXLoggerFactory.getLogger("maximo.integration");

	/**
	 * Holds the UTRANSTYPE element from upgrade.xml; if loading fails, it stays null and the error
	 * is only printed.
	 */
	public static Element trans = null;
	
	static
	{
		try
		{
			Document doc = XMLUtils.getResourceAsDocument("/psdi/iface/mx5x/common/upgrade.xml");
			trans = doc.getRootElement().getChild("UTRANSTYPE");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	
	public static void setUtranstype(MboRemote mbo, StructureData struc) throws MXException
	{
		try
		{
			// The mapping is looked up by integration point name and then by record name; if
			// either entry is absent, or the message has no action, UTRANSTYPE is left untouched.
			Element intObject = trans.getChild(struc.getIntPointName());
			if (intObject == null)
			{
				return;
			}

			Element obj = intObject.getChild(mbo.getName());
			if (obj == null)
			{
				return;
			}

			if (struc.isActionNull())
			{
				return;
			}
			
			String txt = obj.getText();

			// When useaction is 0, the element text is used as is. Otherwise it is wrapped as M
			// plus the text plus an action letter; for example, text X with action Add gives MXI.
			if (obj.getAttributeValue("useaction").equals("0"))
			{
				struc.setCurrentData("UTRANSTYPE",txt);
			}
			else 
			{
				if (struc.getAction().equals("Delete"))
				{
					struc.setCurrentData("UTRANSTYPE","M"+txt+"D");
				}
				else if (struc.getAction().equals("Add"))
				{
					struc.setCurrentData("UTRANSTYPE","M"+txt+"I");
				}
				else if ((struc.getAction().equals("Replace") || struc.getAction().equals("AddChange")))
				{
					// For Replace and AddChange, a record with no SENDERSYSID is coded as an
					// insert (I) and any other record as an update (U). Other actions leave
					// UTRANSTYPE unset.
					if (mbo.isNull("SENDERSYSID"))
					{
						struc.setCurrentData("UTRANSTYPE","M"+txt+"I");
					}
					else
					{
						struc.setCurrentData("UTRANSTYPE","M"+txt+"U");
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// Any failure, including a null mapping element, is rethrown as a generic system
			// error.
			throw new MXSystemException("system","unknownerror",e);
		}
	}

	//map the utranstype suffix onto a mif action; other suffixes clear the action,
	//and an S suffix marks the message as a status message
	public static void convertUtranstypeToAction(StructureData struc) throws MXException
	{
		// Only the last character matters: MXI becomes Add, MXU becomes Replace and MXD becomes
		// Delete, which reverses the suffixes added by setUtranstype.
		if (struc.isCurrentDataNull("UTRANSTYPE")) 
		{
			struc.setActionNull();
		}
		else if (struc.getCurrentData("UTRANSTYPE").endsWith("I"))
		{
			struc.setAction("Add");
		}
		else if (struc.getCurrentData("UTRANSTYPE").endsWith("U"))
		{
			struc.setAction("Replace");
		}
		else if (struc.getCurrentData("UTRANSTYPE").endsWith("D"))
		{
			struc.setAction("Delete");
		}
		else
		{
			struc.setActionNull();
			
			// A code ending in S still gets no action, but it sets STATUSIFACE to 1.
			if ( struc.getCurrentData("UTRANSTYPE").endsWith("S")) 
			{
				struc.setCurrentData("STATUSIFACE","1");
			}
		}
	}

	public static void getCompanyData(MboRemote comp, StructureData struc) throws MXException, RemoteException
	{
		String[] nameArray = { 
		"ADDRESS1",
		"ADDRESS2",
		"ADDRESS3",
		"ADDRESS4",
		"ADDRESS5",
		"APCONTROLACC",
		"APSUSPENSEACC",
		"BANKACCOUNT",
		"BANKNUM",
		"CATALOGNAME",
		"DISABLED",
		"DUNSNUM",
		"ECOMMERCEENABLED",
		"FAX",
		"HOMEPAGE",
		"NAME",
		"PARENTCOMPANY",
		"PAYVENDOR",
		"PHONE",
		"PUNCHOUTENABLED",
		"USEPARENTREMITTO",
		"RBNIACC",
		"REGISTRATION1",
		"REGISTRATION2",
		"REGISTRATION3",
		"REGISTRATION4",
		"REGISTRATION5",
		"REMITADDRESS1",
		"REMITADDRESS2",
		"REMITADDRESS3",
		"REMITADDRESS4",
		"REMITADDRESS5",
		"REMITCONTACT",
		"TAXEXEMPTNUM",
		"TAXEXEMPTCODE" };
		getRegularFields(comp,nameArray,struc);

		// TYPE and LOCATION are copied under new names, COMPANYTYPE and COMPANYLOC, unlike the
		// same-name copies above.
		struc.setCurrentData("COMPANYTYPE",MicUtil.formatMboColumn(comp,"TYPE"));
		struc.setCurrentData("COMPANYLOC",MicUtil.formatMboColumn(comp,"LOCATION"));

		String[] extraNameArray = {
		"CO1",
		"CO2",
		"CO3",
		"CO4",
		"CO5",
		"CO6",
		"CO7",
		"CO8",
		"CO9",
		"CO10",
		"CO11",
		"CO12",
		"CO13" };
		getExtraFields(comp,extraNameArray,struc);
		
		// Only the first primary contact supplies POSITION; with no contact, POSITION stays unset.
		MboSetRemote contactSet = comp.getMboSet("PRIMARYCONTACT");
		MboRemote cont = contactSet.moveFirst();
		if (cont != null)
		{
			struc.setCurrentData("POSITION",MicUtil.formatMboColumn(cont,"POSITION"));
		}
	}

	public static void getRegularFields(MboRemote mbo, String[] names, StructureData struc) throws MXException, RemoteException
	{
		for (int i=0;i<names.length;i++)
		{
			// Every listed name is written, so a name must be a valid column on the record.
			struc.setCurrentData(names[i],MicUtil.formatMboColumn(mbo,names[i]));
		}
	}
	
	public static void getExtraFields(MboRemote mbo, String[] names, StructureData struc) throws MXException, RemoteException
	{
		getExtraFields(mbo,names,names,struc);
	}

	public static void getExtraFields(MboRemote mbo, String[] srcnames, String[] xmlnames, StructureData struc) throws MXException, RemoteException
	{
		// Column metadata from the record's set decides which names exist, so optional columns
		// that are absent are silently skipped.
		MboSetInfo info = mbo.getThisMboSet().getMboSetInfo();

		for (int i=0;i<srcnames.length;i++)
		{
			String name = srcnames[i];
			// xmlnames is indexed in parallel with srcnames, so it must be at least as long; the
			// single-array overload passes the same array for both.
			String xmlName = xmlnames[i];
			if (info.getMboValueInfo(name) != null)
			{
				struc.setCurrentData(xmlName,MicUtil.formatMboColumn(mbo,name));
			}
		}
	}
	
	public static void setExtraFields(MboRemote mbo, String[] names, StructureData struc) throws MXException, RemoteException
	{
		MboSetInfo info = mbo.getThisMboSet().getMboSetInfo();

		for (int i=0;i<names.length;i++)
		{
			String name = names[i];
			// A field is applied only when the structure contains it and the record defines the
			// column; a null value in the structure clears the column, using the same 6L flags as
			// setValue.
			if (struc.isInCurrentData(name) && info.getMboValueInfo(name) != null)
			{
				if (struc.isCurrentDataNull(name)) 
				{
					mbo.setValueNull(name,6L);
				}
				else
				{
					mbo.setValue(name,struc.getCurrentData(name),6L);
				}
			}
		}
	}
}
