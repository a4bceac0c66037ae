package psdi.app.labor;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboValue;
import psdi.util.MXException;

/**
 * This class is domain for Ship To field
 * 
 * @see		MboValue
 */

public  class FldLaborShipToLocation extends MAXTableDomain
{
	/**
	 * constructor
	 * @param mbv mbovalue
	 * @exception psdi.util.MXException
	 */
	public FldLaborShipToLocation(MboValue mbv) throws MXException
	{
		super(mbv);
      	// The ship-to value is checked against company codes in COMPANIES.
      	setRelationship("COMPANIES",  "company=:shiptolocation");
	}

 }
