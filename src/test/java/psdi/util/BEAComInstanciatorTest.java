/*
 * Checks that instanciate returns an object of the named class when it can be loaded, and null
 * rather than an exception when it cannot.
 */
package psdi.util;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BEAComInstanciatorTest
{
	@Test
	public void instanciatesKnownClassOnly() throws Exception
	{
		BEAComInstanciator inst = new BEAComInstanciator();
		assertTrue(inst.instanciate("java.util.ArrayList") instanceof java.util.ArrayList);
		assertNull(inst.instanciate("psdi.no.SuchClass"));
	}
}
