/*
 * Builds a Notify MXBUDGET structure from the feed's root element, with one record for each Budget
 * element. Each record has its id, its dates and its site, mapped through SITEXREF from the
 * external number to the internal one, plus one BUDGETCOST child for each Cost element. A missing
 * attribute is passed on as null.
 */
package psdi.iface.migexits;

import java.rmi.RemoteException;
import java.util.List;

import org.jdom.Element;

import psdi.iface.mic.StructureData;
import psdi.iface.proc.MaxIfaceControl;
import psdi.util.MXException;

/**
 * An external exit: the other system's budget feed
 * (&lt;Feed&gt;&lt;Budget id= site= end= start=&gt;&lt;Cost type=&gt;amount&lt;/Cost&gt;...) as MXBUDGET
 * records, its site numbers taken back through control SITEXREF.
 */
public class FeedExit extends ExternalExit
{
	public StructureData mapDataIn(StructureData er) throws MXException, RemoteException
	{
		List budgets = er.getData().getRootElement().getChildren("Budget");
		// The structure is sized to the number of Budget elements before any record is filled;
		// with no Budget elements it holds none.
		StructureData ir = new StructureData(getIntPointName(), "Notify", "MXBUDGET", getExtSystem(), budgets.size(), false);
		for (int i = 0; i < budgets.size(); i++)
		{
			Element budget = (Element) budgets.get(i);
			// The position must be set before the primary object, so that each BUDGET goes to its
			// own record.
			ir.setCurrentPosition(i);
			ir.setPrimaryObject(new Element("BUDGET", StructureData.NAMESPACE));
			ir.setCurrentData("BUDGETID", budget.getAttributeValue("id"));
			ir.setCurrentData("SITEID", MaxIfaceControl.getIfaceControl().getXREFControlValue(getExtSystem(), "SITEXREF",
					null, null, budget.getAttributeValue("site"), false));
			ir.setCurrentData("ENDDATE", budget.getAttributeValue("end"));
			ir.setCurrentData("STARTDATE", budget.getAttributeValue("start"));
			List costs = budget.getChildren("Cost");
			for (int j = 0; j < costs.size(); j++)
			{
				// Each cost element is appended to the primary object and then made current, so
				// the setCurrentData calls that follow write into it and not into the BUDGET.
				Element cost = new Element("BUDGETCOST", StructureData.NAMESPACE);
				ir.getPrimaryObject().addContent(cost);
				ir.setAsCurrent(cost);
				ir.setCurrentData("EXPENDITURETYPE", ((Element) costs.get(j)).getAttributeValue("type"));
				ir.setCurrentData("BUDGETCOST", ((Element) costs.get(j)).getTextTrim());
			}
		}
		return ir;
	}
}
