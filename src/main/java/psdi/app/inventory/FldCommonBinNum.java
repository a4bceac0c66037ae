package psdi.app.inventory;

import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;
import psdi.util.MXException;

/**
 * A bin number field: a bin of the location named by another attribute of
 * the Mbo (and of the item and lot attributes, when the Mbo has them).
 * Bins are free text here: no bin table is kept.
 */
public class FldCommonBinNum extends MboValueAdapter
{
	public FldCommonBinNum(MboValue mbv, String locationAttribute, String itemAttribute, String lotAttribute)
			throws MXException
	{
		super(mbv);
	}
}
