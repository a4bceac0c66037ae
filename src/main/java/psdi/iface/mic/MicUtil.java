package psdi.iface.mic;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import psdi.mbo.MaximoCache;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboRemote;
import psdi.security.UserInfo;
import psdi.server.MXServer;
import psdi.util.MXException;
import psdi.util.MXFormat;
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

	/** The value of a server variable (MAXVARS) for the whole system, "" when none. */
	public static String getMaxVar(String varName) throws MXException
	{
		try
		{
			return MXServer.getMXServer().getMaxVar().getString(varName, null);
		}
		catch (RemoteException re)
		{
			throw new MXSystemException("system", "remoteexception", re);
		}
	}

	/** The base currency of an organization: server variable BASECURRENCY1 or BASECURRENCY2 of it. */
	public static String getBaseCurrency(String varName, UserInfo userInfo, String orgId) throws MXException
	{
		try
		{
			return MXServer.getMXServer().getMaxVar().getString(varName, orgId);
		}
		catch (RemoteException re)
		{
			throw new MXSystemException("system", "remoteexception", re);
		}
	}

	/** An attribute of a business object as a message writes it (a date as dateToJmigString); null when empty. */
	public static String formatMboColumn(MboRemote mbo, String attr) throws MXException, RemoteException
	{
		if (mbo.isNull(attr))
			return null;
		Object value = mbo.getMboValueData(attr).getDataAsObject();
		return value instanceof Date ? dateToJmigString((Date) value) : mbo.getString(attr);
	}

	/** A date as messages write it: yyyy-MM-dd'T'HH:mm:ss. */
	public static String dateToJmigString(Date date)
	{
		return MXFormat.dateTimeToString(date);
	}

	/** A date of a message: yyyy-MM-dd'T'HH:mm:ss, or a date alone. */
	public static Date jmigStringToDateTime(String value) throws ParseException
	{
		String text = value.trim();
		return new SimpleDateFormat(text.length() > 10 ? JMIGDATE : "yyyy-MM-dd").parse(text);
	}

	private static final String JMIGDATE = "yyyy-MM-dd'T'HH:mm:ss";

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

	/** The object in Java serialized form. */
	public static byte[] serializeData(Serializable data) throws MXException
	{
		try
		{
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			out.writeObject(data);
			out.close();
			return bytes.toByteArray();
		}
		catch (IOException e)
		{
			throw new MXSystemException("iface", "ioexception", e);
		}
	}
}
