package psdi.iface.mic;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import psdi.mbo.MaximoCache;
import psdi.mbo.MboSetRemote;
import psdi.server.MXServer;
import psdi.util.MXException;
import psdi.util.MXSystemException;
import psdi.util.logging.MXLogger;
import psdi.util.logging.MXLoggerFactory;

/**
 * Helpers of the integration framework and its logger.
 */
public class MicUtil
{
	public static final MXLogger INTEGRATIONLOGGER = MXLoggerFactory.getLogger("maximo.integration");

	/**
	 * The columns of an alternate key (MAXSYSKEYS rows of that index, in
	 * column order).
	 */
	public static String[] getAltKeyArray(String altKey, Connection con) throws SQLException
	{
		ArrayList cols = new ArrayList();
		PreparedStatement ps = con.prepareStatement("select colname from maxsyskeys where ixname = ? order by colseq");
		try
		{
			ps.setString(1, altKey);
			ResultSet rs = ps.executeQuery();
			while (rs.next())
				cols.add(rs.getString(1).toUpperCase());
		}
		finally
		{
			ps.close();
		}
		return (String[]) cols.toArray(new String[cols.size()]);
	}

	/** The external value of "yes" of a YORN attribute, as query by example takes it. */
	public static String getUserYes(MboSetRemote set)
	{
		return "Y";
	}

	/** The external value of "no" of a YORN attribute. */
	public static String getUserNo(MboSetRemote set)
	{
		return "N";
	}

	/** Keeps a cache in the server under its name. */
	static void addToMaximoCache(MaximoCache cache) throws MXException
	{
		try
		{
			MXServer.getMXServer().addToMaximoCache(cache.getName(), cache);
		}
		catch (RemoteException re)
		{
			throw new MXSystemException("system", "remoteexception", re);
		}
	}
}
