package psdi.app.recontask.engine;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.util.MXException;

/**
 * Provides methods for encapsulating the where clause 
 * and the where clause description for deployed asset objects. 
 * 
 */
public class ReconCompDeployedFilterExpression
	extends ReconCompFilterExpression {

		
	/**
	 * Constructor.
	 * @param isCaseSensitive
	 */
	public ReconCompDeployedFilterExpression(boolean isCaseSensitive) {
		
		super(isCaseSensitive);
	}
	
	
	/**
	 * Get a clause and store it as elements of an expression:
	 * the deployed attribute token followed by the operator.
	 * 
	 * @param clause
	 * @throws MXException
	 * @throws RemoteException
	 */
	protected void readClause(MboRemote clause) 
				throws MXException, RemoteException {
		
		String origDPAObj	= clause.getString("DPAOBJECTNAME");
		// The token uses the internal object name, so any synonym value stored in DPAOBJECTNAME
		// maps to the same name.
		String mxValDpaObj 	= ((Mbo)clause).getTranslator().toInternalString("RECONDPAOBJECT", origDPAObj);
		
		// The token has the form "<internal object>.<attribute>", which AttributeNameUtil can
		// split at the first dot.
		addExpressionToken(DEPLOYED_ATTRIBUTE,
                			mxValDpaObj + "." + clause.getString("DPAATTRIBUTENAME"));
			
		readOperator(clause);
	}

}
