package psdi.iface.mx5x.common;

/**
 * Target interface names that UpgradeInterpreter rewrites several inbound interface names onto.
 */
public interface UpgradeConstants
{
	// interface that MIF receipt messages are mapped onto
	public static final String UPG_RCV_IFACE = "RECEIPTS";

	// interface that MIF inventory, inventory balances, inventory vendor and item messages are mapped onto
	public static final String UPG_ITEM_IFACE = "ITEM";
}
