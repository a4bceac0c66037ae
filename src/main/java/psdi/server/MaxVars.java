package psdi.server;

import java.rmi.RemoteException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import psdi.util.MXException;
import psdi.util.MXSystemException;

/**
 * The server's variables (MAXVARS): a value per variable name, set for the
 * whole system (no organization or site) or for an organization or a site.
 */
public class MaxVars
{
	private DBManager dbManager;

	MaxVars(DBManager dbManager)
	{
		this.dbManager = dbManager;
	}

	/**
	 * The value of the variable for that organization or site ("" for the
	 * system): the site's row first, then the organization's, then the
	 * system's; "" when there is none.
	 */
	public String getString(String varName, String orgOrSite) throws MXException, RemoteException
	{
		try
		{
			// Only the first row is read, so the order by picks the most specific row: a site's
			// row, then its organization's, then the system's.
			PreparedStatement ps = dbManager.getSystemConnection().prepareStatement("select varvalue from maxvars"
					+ " where upper(varname) = ? and (siteid = ? or (orgid = ? and siteid is null) or (siteid is null and orgid is null))"
					+ " order by case when siteid is not null then 0 when orgid is not null then 1 else 2 end");
			try
			{
				// A null organization or site is bound as "" rather than as SQL null.
				String where = orgOrSite == null ? "" : orgOrSite;
				// Upper-cased to match upper(varname), so the lookup ignores the case of the name.
				ps.setString(1, varName.toUpperCase());
				ps.setString(2, where);
				ps.setString(3, where);
				ResultSet rs = ps.executeQuery();
				// No row, or a row whose value is null, both come back as "".
				String value = rs.next() ? rs.getString(1) : null;
				return value == null ? "" : value;
			}
			finally
			{
				// Closing the statement also closes its result set, on success and on error alike.
				ps.close();
			}
		}
		catch (SQLException e)
		{
			// A database error reaches the caller as an MXSystemException that wraps the
			// SQLException.
			throw new MXSystemException("system", "sql", new Object[] {e.getMessage()}, e);
		}
	}
}
