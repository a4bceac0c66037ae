package psdi.iface.migexits;

import java.rmi.RemoteException;
import java.util.List;

import org.jdom.Element;

import psdi.iface.mic.StructureData;
import psdi.util.MXException;

/** A user exit: the other system counts costs in thousands. */
public class ThousandsUserExit extends UserExit
{
	public StructureData setUserValueIn(StructureData ir, StructureData er) throws MXException, RemoteException
	{
		do
		{
			List costs = ir.getChildrenData("BUDGETCOST");
			for (int i = 0; i < costs.size(); i++)
			{
				ir.setAsCurrent((Element) costs.get(i));
				ir.setCurrentData("BUDGETCOST", String.valueOf(Double.parseDouble(ir.getCurrentData("BUDGETCOST")) * 1000));
				ir.setParentAsCurrent();
			}
		}
		while (ir.moveToNextIntObject());
		return ir;
	}
}
