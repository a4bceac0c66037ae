package psdi.iface.mx5x.app;

import java.rmi.RemoteException;

import psdi.iface.mic.MicUtil;
import psdi.iface.mic.StructureData;
import psdi.iface.mx5x.common.MicSetOutUpgrade;
import psdi.iface.mx5x.common.UpgradeUtil;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.util.MXException;

/**
 * The Class MoutItemUpgrade.
 */
public class MoutItemUpgrade extends MicSetOutUpgrade {

	/**
	 * Instantiates a new mout item upgrade.
	 * 
	 * @throws psdi.util.MXException
	 *             the mX exception
	 * @throws java.rmi.RemoteException
	 *             the remote exception
	 */
	public MoutItemUpgrade() throws MXException, RemoteException {
	}

	/**
	 * Check business rules.
	 * 
	 * @param mbo
	 *            the mbo
	 * @param struc
	 *            the struc
	 * @return the int
	 * @throws psdi.util.MXException
	 *             the mX exception
	 * @throws java.rmi.RemoteException
	 *             the remote exception
	 */
	@Override
	public int checkBusinessRules(MboRemote mbo, StructureData struc)
			throws MXException, RemoteException {
		// An ITEM row whose item type does not translate to the internal value ITEM returns 2.
		// Every other path, including any unlisted object name, returns 1.
		if (mbo.getName().equals("ITEM")) {
			String itemType = mbo.getString("itemtype");
			// The comparison uses the translated internal value, ignoring case, so a synonym of
			// ITEM is accepted.
			String itemTypeMaxValue = getTranslator().toInternalString(
					"ITEMTYPE", itemType);
			if (!"ITEM".equalsIgnoreCase(itemTypeMaxValue)) {
				return 2;
			}

		} else if (mbo.getName().equals("INVENTORY")
				|| mbo.getName().equals("INVBALANCES")) {
			// INVENTORY and INVBALANCES rows are never rejected here; they only get the item type
			// set to ITEM.
			setItemType(mbo, "ITEM", struc);
		} else if (mbo.getName().equals("INVVENDOR")) {
			// The vendor's currency code is copied into the structure as CURRENCYCODE before the
			// item type is set.
			MboSetRemote mboset = mbo.getMboSet("VENDOR");
			MboRemote vendor = mboset.moveNext();
			struc.setCurrentData("CURRENCYCODE", vendor
					.getString("CURRENCYCODE"));
			setItemType(mbo, "ITEM", struc);
		}
		return 1;
	}

	/**
	 * Sets the additional data.
	 * 
	 * @param mbo
	 *            the mbo
	 * @param struc
	 *            the struc
	 * @throws psdi.util.MXException
	 *             the mX exception
	 * @throws java.rmi.RemoteException
	 *             the remote exception
	 */
	@Override
	public void setAdditionalData(MboRemote mbo, StructureData struc)
			throws MXException, RemoteException {

		super.setAdditionalData(mbo, struc);
		// IFACENAME is set to the object name for every row, ITEM included, because it comes
		// before the early return.
		struc.setCurrentData("IFACENAME", mbo.getName());
		// ITEM rows stop here. They get no cost currency codes and no related item, location or
		// inventory data.
		if (mbo.getName().equals("ITEM")) {
			return;
		}

		// Both cost currency codes are looked up with the ORGID already held in the structure.
		struc.setCurrentData(
				"COSTCURRENCYCODE1",
				MicUtil.getBaseCurrency("BASECURRENCY1", mbo.getUserInfo(),
						struc.getCurrentData("ORGID")));
		struc.setCurrentData(
				"COSTCURRENCYCODE2",
				MicUtil.getBaseCurrency("BASECURRENCY2", mbo.getUserInfo(),
						struc.getCurrentData("ORGID")));

		// Each child object adds its item's data plus one other related record. The first row of
		// each relation is the one used.
		if (mbo.getName().equals("INVENTORY")) {
			MboRemote item = mbo.getMboSet("ITEM").moveFirst();
			getItemData(item, struc);
			MboRemote loc = mbo.getMboSet("LOCATIONS").moveFirst();
			getLocationData(loc, struc);
		} else if (mbo.getName().equals("INVBALANCES")) {
			MboRemote item = mbo.getMboSet("ITEM").moveFirst();
			getItemData(item, struc);
			MboRemote inv = mbo.getMboSet("INVENTORY").moveFirst();
			getInventoryData(inv, struc);
		} else if (mbo.getName().equals("INVVENDOR")) {
			MboRemote item = mbo.getMboSet("ITEM").moveFirst();
			getItemData(item, struc);
			MboRemote comp = mbo.getMboSet("VENDOR").moveFirst();
			UpgradeUtil.getCompanyData(comp, struc);
		}
	}

	/**
	 * Gets the item data.
	 * 
	 * @param item
	 *            the item
	 * @param struc
	 *            the struc
	 * @throws psdi.util.MXException
	 *             the mX exception
	 * @throws java.rmi.RemoteException
	 *             the remote exception
	 */
	public static void getItemData(MboRemote item, StructureData struc)
			throws MXException, RemoteException {

		// These item columns are copied under their own names.
		String[] nameArray = { "ATTACHONISSUE", "CAPITALIZED", "COMMODITY",
				"COMMODITYGROUP", "CONDITIONENABLED", "DESCRIPTION",
				"GROUPNAME", "INSPECTIONREQUIRED", "ISKIT", "ITEMTYPE",
				"LOTTYPE", "METERNAME", "MSDSNUM", "OUTSIDE", "PRORATE",
				"ROTATING", "SPAREPARTAUTOADD" };
		UpgradeUtil.getRegularFields(item, nameArray, struc);
		// ISSUEUNIT and ORDERUNIT are filled from the item only while the structure holds null for
		// them, so a value already set is never overwritten.
		if (struc.isCurrentDataNull("ISSUEUNIT")) {
			struc.setCurrentData("ISSUEUNIT",
					MicUtil.formatMboColumn(item, "ISSUEUNIT"));
		}
		if (struc.isCurrentDataNull("ORDERUNIT")) {
			struc.setCurrentData("ORDERUNIT",
					MicUtil.formatMboColumn(item, "ORDERUNIT"));
		}
		// The extra item fields IN1 to IN27 are copied as a separate group.
		String[] extraNameArray = { "IN1", "IN2", "IN3", "IN4", "IN5", "IN6",
				"IN7", "IN8", "IN9", "IN10", "IN11", "IN12", "IN13", "IN14",
				"IN15", "IN16", "IN17", "IN18", "IN19", "IN20", "IN21", "IN22",
				"IN23", "IN24", "IN25", "IN26", "IN27" };
		UpgradeUtil.getExtraFields(item, extraNameArray, struc);
	}

	/**
	 * Gets the inventory data.
	 * 
	 * @param inv
	 *            the inventory
	 * @param struc
	 *            the struc
	 * @throws psdi.util.MXException
	 *             the mX exception
	 * @throws java.rmi.RemoteException
	 *             the remote exception
	 */
	public static void getInventoryData(MboRemote inv, StructureData struc)
			throws MXException, RemoteException {
		// Besides the usual inventory columns, AVGCOST, LASTCOST and STDCOST are copied as well.
		String[] nameArray = { "ABCTYPE", "CATALOGCODE", "CATEGORY", "CCF",
				"CONTROLACC", "DELIVERYTIME", "GLACCOUNT", "INTERNAL",
				"INVCOSTADJACC", "INVENTORYID", "ISSUE1YRAGO", "ISSUE2YRAGO",
				"ISSUE3YRAGO", "ISSUEUNIT", "ISSUEYTD", "LASTISSUEDATE",
				"MANUFACTURER", "MAXLEVEL", "MINLEVEL", "MODELNUM", "ORDERQTY",
				"ORDERUNIT", "SHRINKAGEACC", "SSTOCK", "STORELOC",
				"STORELOCSITEID", "VENDOR", "AVGCOST", "LASTCOST", "STDCOST" };
		UpgradeUtil.getRegularFields(inv, nameArray, struc);

		// The inventory BINNUM is sent under the name DEFAULTBINNUM.
		struc.setCurrentData("DEFAULTBINNUM",
				MicUtil.formatMboColumn(inv, "BINNUM"));

		// The extra inventory fields IL1 to IL10 are copied as a separate group.
		String[] extraNameArray = { "IL1", "IL2", "IL3", "IL4", "IL5", "IL6",
				"IL7", "IL8", "IL9", "IL10" };
		UpgradeUtil.getExtraFields(inv, extraNameArray, struc);

	}

	/**
	 * Gets the location data.
	 * 
	 * @param loc
	 *            the location
	 * @param struc
	 *            the struc
	 * @throws psdi.util.MXException
	 *             the mX exception
	 * @throws java.rmi.RemoteException
	 *             the remote exception
	 */
	public static void getLocationData(MboRemote loc, StructureData struc)
			throws MXException, RemoteException {

		String[] nameArray = { "CURVARACC", "GISPARAM1", "GISPARAM2",
				"GISPARAM3", "INTLABREC", "INVOICEVARACC", "OLDCONTROLACC",
				"OLDSHRINKAGEACC", "PURCHVARACC", "RECEIPTVARACC" };

		UpgradeUtil.getRegularFields(loc, nameArray, struc);

		// DISABLED and the long description are sent under LOC_DISABLED and LODESC rather than
		// their column names.
		struc.setCurrentData("LOC_DISABLED",
				MicUtil.formatMboColumn(loc, "DISABLED"));
		struc.setCurrentData("LODESC",
				MicUtil.formatMboColumn(loc, "DESCRIPTION_LONGDESCRIPTION"));

		// The extra location fields LOC1 to LOC15 are copied as a separate group.
		String[] extraNameArray = { "LOC1", "LOC2", "LOC3", "LOC4", "LOC5",
				"LOC6", "LOC7", "LOC8", "LOC9", "LOC10", "LOC11", "LOC12",
				"LOC13", "LOC14", "LOC15" };
		UpgradeUtil.getExtraFields(loc, extraNameArray, struc);
	}

}
