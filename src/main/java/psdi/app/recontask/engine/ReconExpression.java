package psdi.app.recontask.engine;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.util.MXException;

/**
 * An expression of a reconciliation rule, read from the rule's clauses: a
 * list of tokens, each with its type; the clauses are joined by AND.
 */
public abstract class ReconExpression
{
	public static final int LOGICAL = 1;
	public static final int OPERATOR = 2;
	public static final int VALUE = 3;
	public static final int ASSET_ATTRIBUTE = 5;
	public static final int DEPLOYED_ATTRIBUTE = 6;

	protected List tokenTypes = new ArrayList();
	protected List tokens = new ArrayList();

	/** Reads each clause of the set into tokens. */
	public void readExpression(MboSetRemote clauses) throws MXException, RemoteException
	{
		MboRemote clause;
		for (int i = 0; (clause = clauses.getMbo(i)) != null; i++)
		{
			if (i > 0)
				addExpressionToken(LOGICAL, "AND");
			readClause(clause);
		}
	}

	protected abstract void readClause(MboRemote clause) throws MXException, RemoteException;

	protected void addExpressionToken(int type, String token)
	{
		tokenTypes.add(new Integer(type));
		tokens.add(token);
	}

	/** The tokens of that type, in order. */
	public List getTokens(int type)
	{
		List found = new ArrayList();
		for (int i = 0; i < tokens.size(); i++)
			if (((Integer) tokenTypes.get(i)).intValue() == type)
				found.add(tokens.get(i));
		return found;
	}

	public String toString()
	{
		StringBuffer text = new StringBuffer();
		for (int i = 0; i < tokens.size(); i++)
			text.append(i > 0 ? " " : "").append(tokens.get(i));
		return text.toString();
	}
}
