/*
 * Runs the installer with one switch changed from the test install's parameters and checks the key
 * it fails with. It also checks the database URL and user read from the main properties file.
 */
package psdi.configure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Properties;

import org.junit.Test;

import psdi.TestServer;
import psdi.util.MXApplicationException;
import psdi.util.MXProperties;

public class MaxinstTest
{
	/** The switches of the tests' install, with one changed. */
	static HashMap params(String key, String value)
	{
		HashMap params = TestServer.installParams();
		params.put(key, value);
		return params;
	}

	static String errorKey(HashMap params) throws Exception
	{
		// Returns the key of an MXApplicationException from setup or process. If both finish, the
		// test fails and the trailing null is never reached.
		Maxinst m = new Maxinst();
		try
		{
			m.setup(params);
			m.process();
		}
		catch (MXApplicationException e)
		{
			return e.getErrorKey();
		}
		fail("Maxinst ran");
		return null;
	}

	@Test
	public void unknownFileOrWrongPasswordFails() throws Exception
	{
		TestServer.get();
		// Each call changes a single switch from the working set, so the key expected names that
		// one cause.
		assertEquals("noinfile", errorKey(params("-i", "nosuch")));
		assertEquals("noconnection", errorKey(params("-p", "wrong")));
		assertEquals("nopropfile", errorKey(params("-f", "nosuch.properties")));
	}

	@Test
	public void propertiesGiveTheDatabase() throws Exception
	{
		Properties props = MXProperties.loadProperties(new FileInputStream("src/main/resources/maximo.properties"), true);
		assertEquals("jdbc:h2:./maxdb/maximo;AUTO_SERVER=TRUE;NON_KEYWORDS=VALUE", props.getProperty("mxe.db.url"));
		assertEquals("maximo", props.getProperty("mxe.db.user"));
	}
}
