/*
 * A user exit that multiplies every BUDGETCOST by 1000 on the way in and divides it by 1000 on the
 * way out, going through each record of the structure.
 */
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
		return scale(ir, true);
	}

	public StructureData setUserValueOut(StructureData ir) throws MXException, RemoteException
	{
		return scale(ir, false);
	}

	/**
	 * For each record, each cost child is made current, parsed as a double and written back, and
	 * then the parent is made current again; for example, 5 becomes "5000.0" inbound and 5000
	 * becomes "5.0" outbound. A value that is not a number throws NumberFormatException.
	 */
	private static StructureData scale(StructureData ir, boolean in)
	{
		do
		{
			List costs = ir.getChildrenData("BUDGETCOST");
			for (int i = 0; i < costs.size(); i++)
			{
				ir.setAsCurrent((Element) costs.get(i));
				double cost = Double.parseDouble(ir.getCurrentData("BUDGETCOST"));
				ir.setCurrentData("BUDGETCOST", String.valueOf(in ? cost * 1000 : cost / 1000));
				ir.setParentAsCurrent();
			}
		}
		while (ir.moveToNextIntObject());
		return ir;
	}
}
