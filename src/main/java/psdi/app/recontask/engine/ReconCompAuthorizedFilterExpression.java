package psdi.app.recontask.engine;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.util.MXException;

/**
 * Provides methods for encapsulating the where clause 
 * and the where clause description for authorized asset objects. 
 * 
 */
public class ReconCompAuthorizedFilterExpression
	extends ReconCompFilterExpression {

		
	/**
	 * Constructor.
	 * @param isCaseSensitive
	 */
	public ReconCompAuthorizedFilterExpression(boolean isCaseSensitive) {
		
		super(isCaseSensitive);
	}
	
	
	/**
	 * Get a clause and store it as elements of an expression:
	 * the asset attribute token followed by the operator.
	 * 
	 * @param clause
	 * @throws MXException
	 * @throws RemoteException
	 */
	protected void readClause(MboRemote clause) 
				throws MXException, RemoteException {
		
		// A class structure id makes the token "ASSETSPEC" + id + "." + attribute, e.g.
		// "ASSETSPEC1001.CPU", which AttributeNameUtil reads as a spec attribute.
		if (!clause.isNull("ASSETCLASSSTRUCTID"))
			addExpressionToken(ASSET_ATTRIBUTE,
                    			"ASSETSPEC" + 
                                clause.getString("ASSETCLASSSTRUCTID") + 
                                "." +
                    			clause.getString("ASSETATTRIBUTENAME"));
		else
			addExpressionToken(ASSET_ATTRIBUTE,
	                			"ASSET" + 
	                			"." +
	                			clause.getString("ASSETATTRIBUTENAME"));
			
		// The operator is read only after the attribute token, keeping token order.
		readOperator(clause);
	}

}
