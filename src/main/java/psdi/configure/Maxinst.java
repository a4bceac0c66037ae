package psdi.configure;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;

import psdi.util.MXApplicationException;
import psdi.util.MXException;
import psdi.util.MXProperties;

/**
 * Creates the database: runs the statements of the install script against
 * the database and logs them.
 *
 * Switches: -a database url, -u user, -p password, -c input directory,
 * -i input file (".sql" is added when it has no extension), -k properties
 * directory and -f properties file (which give what -a, -u, -p leave out),
 * -l log directory (empty: the current one), -o log file name, -t / -s table
 * and index tablespaces (unused by this database), -e execute the statements
 * (without it they are only logged).
 */
public class Maxinst
{
	private HashMap params;
	private String url;
	private String user;
	private String password;
	private File infile;
	private File outfile;
	private PrintWriter log;

	public void setup(HashMap params) throws MXException
	{
		this.params = params;
		Properties props = new Properties();
		if (params.containsKey("-f"))
		{
			File propFile = new File(get("-k", "."), get("-f", ""));
			try
			{
				props = MXProperties.loadProperties(new FileInputStream(propFile), true);
			}
			catch (IOException e)
			{
				throw new MXApplicationException("configure", "nopropfile", new Object[] {propFile.getPath()}, e);
			}
		}
		// A switch overrides the property file; with neither, the value is null.
		url = get("-a", props.getProperty("mxe.db.url"));
		user = get("-u", props.getProperty("mxe.db.user"));
		password = get("-p", props.getProperty("mxe.db.password"));
		// Loading the driver class lets DriverManager find it for the url. Without a property file
		// the H2 driver is used.
		String driver = props.getProperty("mxe.db.driver", "org.h2.Driver");
		try
		{
			Class.forName(driver);
		}
		catch (ClassNotFoundException e)
		{
			throw new MXApplicationException("configure", "nodriver", new Object[] {driver}, e);
		}
		String name = get("-i", "maxdemo");
		// A name with no dot, or with a dot only at its start, gets ".sql": "maxdemo" becomes
		// "maxdemo.sql", and "demo.txt" stays as it is.
		infile = new File(get("-c", "."), name.indexOf('.') <= 0 ? name + ".sql" : name);
		// Only -l or -o turns logging on. Each takes its default when the other is given.
		if (params.containsKey("-l") || params.containsKey("-o"))
		{
			String dir = get("-l", "");
			outfile = new File(dir.length() == 0 ? "." : dir, get("-o", "Maxinst.log"));
		}
	}

	private String get(String key, String defaultValue)
	{
		// A switch given without text maps to "", not null, so it still replaces the default: a
		// bare -u gives an empty user.
		String value = (String) params.get(key);
		return value == null ? defaultValue : value;
	}

	/** The log file, or null when nothing is logged. */
	public File getOutfile()
	{
		return outfile;
	}

	/**
	 * Runs the install script: each statement is logged and, with -e,
	 * executed; the first failing statement stops the run.
	 */
	public void process() throws MXException
	{
		try
		{
			if (outfile != null)
			{
				if (outfile.getParentFile() != null)
					outfile.getParentFile().mkdirs();
				// Auto-flush keeps the log complete up to the point where a run stops.
				log = new PrintWriter(new FileWriter(outfile), true);
			}
		}
		catch (IOException e)
		{
			throw new MXApplicationException("configure", "nologfile", new Object[] {outfile.getPath()}, e);
		}
		showMsg("Maxinst: " + infile.getPath() + " -> " + url);
		ArrayList statements = readStatements();
		// Without -e nothing connects; the statements are only shown, each with its ';' put back.
		if (!params.containsKey("-e"))
		{
			for (int i = 0; i < statements.size(); i++)
				showMsg(statements.get(i) + ";");
			return;
		}
		Connection conn = null;
		try
		{
			conn = DriverManager.getConnection(url, user, password);
			Statement s = conn.createStatement();
			for (int i = 0; i < statements.size(); i++)
			{
				String sql = (String) statements.get(i);
				// The statement is logged before it runs, so after a failure the last statement in
				// the log is the failing one.
				if (log != null)
					log.println(sql + ";");
				try
				{
					s.execute(sql);
				}
				catch (SQLException e)
				{
					// This exception is not a SQLException, so the outer catch does not take it.
					// That catch only reports failures to connect, create the statement or close
					// it.
					throw new MXApplicationException("configure", "sqlerror", new Object[] {sql, e.getMessage()}, e);
				}
			}
			s.close();
			showMsg("Maxinst: " + statements.size() + " statements run.");
		}
		catch (SQLException e)
		{
			throw new MXApplicationException("configure", "noconnection", new Object[] {url, e.getMessage()}, e);
		}
		finally
		{
			// A failure to close is ignored so it cannot replace the outcome of the run.
			try
			{
				if (conn != null)
					conn.close();
			}
			catch (SQLException e)
			{
			}
		}
	}

	/**
	 * The statements of the input file: they end with ';' at the end of a
	 * line; lines starting with "--" are comments.
	 */
	private ArrayList readStatements() throws MXException
	{
		ArrayList statements = new ArrayList();
		try
		{
			BufferedReader in = new BufferedReader(new FileReader(infile));
			StringBuffer sql = new StringBuffer();
			for (String line = in.readLine(); line != null; line = in.readLine())
			{
				String trimmed = line.trim();
				// Comment lines are dropped even inside a statement. Blank lines are dropped only
				// between statements.
				if (trimmed.startsWith("--") || (trimmed.length() == 0 && sql.length() == 0))
					continue;
				sql.append(sql.length() > 0 ? "\n" : "").append(line);
				// The ';' must end the trimmed line, so "select 1; -- x" does not end a statement.
				// Text after the last ';' in the file is dropped.
				if (trimmed.endsWith(";"))
				{
					String statement = sql.toString().trim();
					statements.add(statement.substring(0, statement.length() - 1));
					sql.setLength(0);
				}
			}
			in.close();
		}
		catch (IOException e)
		{
			throw new MXApplicationException("configure", "noinfile", new Object[] {infile.getPath()}, e);
		}
		return statements;
	}

	public void showMXException(MXApplicationException e)
	{
		showMsg(e.getMessage());
	}

	public void showMsg(String msg)
	{
		System.out.println(msg);
		if (log != null)
			log.println(msg);
	}

	/** Ends the run: the outcome is logged and the log closed. */
	public void endProcess(boolean errors)
	{
		showMsg(errors ? "Maxinst ended with errors." : "Maxinst completed.");
		if (log != null)
			log.close();
		// Later messages go to the console only, and a second call does not close the log again.
		log = null;
	}

	/**
	 * Runs the installer from the command line: switches as in the class
	 * comment, each written with its value, e.g. -cen -imaxdemo -e.
	 */
	public static void main(String[] args)
	{
		HashMap params = new HashMap();
		// Each argument "-xvalue" maps its first two characters to the rest. A later use of a
		// switch replaces an earlier one, and other arguments are ignored.
		for (int i = 0; i < args.length; i++)
			if (args[i].startsWith("-") && args[i].length() >= 2)
				params.put(args[i].substring(0, 2), args[i].substring(2));
		Maxinst m = new Maxinst();
		boolean errors = false;
		try
		{
			m.setup(params);
			m.process();
		}
		catch (MXException e)
		{
			errors = true;
			m.showMsg(e.getMessage());
		}
		finally
		{
			m.endProcess(errors);
		}
		// The exit status is 1 when setup or the run failed.
		System.exit(errors ? 1 : 0);
	}
}
