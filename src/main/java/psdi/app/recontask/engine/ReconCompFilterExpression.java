package psdi.app.recontask.engine;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.util.MXException;

/**
 * A filter of a comparison rule: each clause names an attribute, an
 * operator and a value.
 */
public abstract class ReconCompFilterExpression extends ReconExpression
{
	protected boolean isCaseSensitive;

	public ReconCompFilterExpression(boolean isCaseSensitive)
	{
		this.isCaseSensitive = isCaseSensitive;
	}

	/**
	 * The clause's operator and value; the value is trimmed and, unless the
	 * task is case-sensitive, upper case, as the asset values it is compared
	 * with.
	 */
	protected void readOperator(MboRemote clause) throws MXException, RemoteException
	{
		addExpressionToken(OPERATOR, clause.getString("operator"));
		String value = clause.getString("alnvalue").trim();
		addExpressionToken(VALUE, isCaseSensitive ? value : value.toUpperCase());
	}
}
