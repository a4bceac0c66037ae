package psdi.iface.gateway;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

import psdi.util.MXApplicationException;
import psdi.util.MXException;

/**
 * Reads from an inbound message what routes it: the INTERFACE (by default
 * the name of the root element) and the SENDER (by default the text of
 * Header/SenderID). The properties of the interface type (MAXIFACETYPEPROP)
 * may say otherwise: a value "=text" is taken as it is, another value is the
 * name of the element whose text is taken.
 */
public class Interpreter
{
	private Map props;

	public Interpreter(Map props)
	{
		// Without properties only the defaults apply.
		this.props = props == null ? new HashMap() : props;
	}

	/** The values that route the message, by name (INTERFACE, SENDER...). */
	public Map interpreteMessage(byte[] data) throws MXException
	{
		Element root;
		try
		{
			SAXBuilder builder = new SAXBuilder();
			// Any DOCTYPE makes the parse fail, so such a message is reported as invalid XML.
			builder.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			Document doc = builder.build(new ByteArrayInputStream(data));
			root = doc.getRootElement();
		}
		catch (Exception e)
		{
			throw new MXApplicationException("iface", "invalidxml", e);
		}
		Map values = new HashMap();
		values.put("INTERFACE", root.getName());
		Element header = find(root, "Header");
		// Header is the first one found anywhere below the root, and SenderID the first anywhere
		// below that. A message without them has no SENDER.
		Element sender = header == null ? null : find(header, "SenderID");
		if (sender != null)
			values.put("SENDER", sender.getTextTrim());
		for (Iterator it = props.entrySet().iterator(); it.hasNext();)
		{
			Map.Entry prop = (Map.Entry) it.next();
			String value = (String) prop.getValue();
			if (prop.getKey() == null || value == null)
				continue;
			// A value "=ABC" sets ABC.
			if (value.startsWith("="))
				values.put(prop.getKey(), value.substring(1));
			else
			{
				Element tag = root.getName().equals(value) ? root : find(root, value);
				// An element that is not found still puts null, replacing the default: a SENDER
				// property naming a missing element leaves SENDER null.
				values.put(prop.getKey(), tag == null ? null : tag.getTextTrim());
			}
		}
		return values;
	}

	/** The first element of that name (any namespace) under an element. */
	private static Element find(Element parent, String name)
	{
		List children = parent.getChildren();
		for (int i = 0; i < children.size(); i++)
		{
			Element child = (Element) children.get(i);
			// The search is depth first: a child's descendants are searched before its later
			// siblings, and the parent itself is never matched.
			Element found = child.getName().equals(name) ? child : find(child, name);
			if (found != null)
				return found;
		}
		return null;
	}
}
