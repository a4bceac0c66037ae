/*
 * Declares a SAX DefaultHandler subclass that adds no members of its own.
 */
package psdi.iface.load;

import org.xml.sax.helpers.DefaultHandler;

public class SplitHandler extends DefaultHandler {

}
