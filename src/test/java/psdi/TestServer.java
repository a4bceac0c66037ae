package psdi;

import java.util.HashMap;

import psdi.configure.Maxinst;
import psdi.mbo.MboSetRemote;
import psdi.server.MXServer;

/**
 * The server of the tests: an in-memory database made by Maxinst from the
 * shipped install script, then the server on it.
 */
public class TestServer
{
	public static synchronized MXServer get() throws Exception
	{
		// The property doubles as the once-per-JVM flag. The database is installed only on the
		// first call, and synchronized keeps two test classes from installing it at once.
		if (System.getProperty("maximo.properties") == null)
		{
			// Set before Maxinst runs and before the server starts, so both read the test
			// properties.
			System.setProperty("maximo.properties", "src/test/resources/maximo-test.properties");
			Maxinst m = new Maxinst();
			m.setup(installParams());
			m.process();
		}
		return MXServer.getMXServer();
	}

	/** The Maxinst switches of the tests' database. */
	public static HashMap installParams()
	{
		HashMap params = new HashMap();
		params.put("-k", "src/test/resources");
		params.put("-f", "maximo-test.properties");
		params.put("-c", "tools/maximo/en");
		params.put("-i", "maxdemo");
		params.put("-e", "");
		return params;
	}

	/** A set of the object, read with that where clause. */
	public static MboSetRemote set(String object, String where) throws Exception
	{
		// Read as the system user, so tests need no login.
		MboSetRemote set = get().getMboSet(object, get().getSystemUserInfo());
		// The where clause is set before any row is read, so the first getMbo fetches with it.
		set.setWhere(where);
		return set;
	}
}
