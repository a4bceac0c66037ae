/*
 * Rewrites the INTERFACE value of each parsed inbound message so that several related interface
 * names share one target interface.
 */
package psdi.iface.mx5x.common;

import java.util.Map;

import psdi.iface.gateway.Interpreter;
import psdi.util.MXException;

public class UpgradeInterpreter extends Interpreter
{
	public UpgradeInterpreter(Map props)
	{
		super(props);
	}

	public Map interpreteMessage(byte[] extData) throws MXException
	{
		Map vals = super.interpreteMessage(extData);
		
		String ifaceName = (String) vals.get("INTERFACE");
		// Inventory, balance, vendor and item messages all go to UPG_ITEM_IFACE, and receipt
		// transactions go to UPG_RCV_IFACE; any other name passes through unchanged.
		if (ifaceName.equals("INVENTORY") || ifaceName.equals("INVBALANCES") || ifaceName.equals("INVVENDOR") || ifaceName.equals("ITEM"))
		{
			vals.put("INTERFACE",UpgradeConstants.UPG_ITEM_IFACE);
		}
		else if (ifaceName.equals("MATRECTRANS") || ifaceName.equals("SERVRECTRANS"))
		{
			vals.put("INTERFACE",UpgradeConstants.UPG_RCV_IFACE);
		}

		return vals;
	}
}
