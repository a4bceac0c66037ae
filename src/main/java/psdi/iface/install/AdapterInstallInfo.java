package psdi.iface.install;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jdom.Element;
import org.jdom.input.SAXBuilder;

import psdi.util.MXException;
import psdi.util.MXSystemException;

/**
 * An adapter that may be installed, with its install steps, as the install
 * file names them:
 * <pre>
 * &lt;adapters&gt;
 *   &lt;adapter name="..."&gt;
 *     &lt;install type="INSTALLATION|PATCH|ADD-ON" version="1.0" file="data.xml" description="..."/&gt;
 *   &lt;/adapter&gt;
 * &lt;/adapters&gt;
 * </pre>
 * A data file is named relative to the install file.
 */
public class AdapterInstallInfo implements java.io.Serializable
{
	private List adapterDetailInfo = new ArrayList();

	public List getAdapterDetailInfo()
	{
		return adapterDetailInfo;
	}

	/** The adapters of an install file: name -> AdapterInstallInfo, in the file's order. */
	public static Map readInstallFile(File file) throws MXException
	{
		Map adapters = new LinkedHashMap();
		try
		{
			Element root = new SAXBuilder().build(file).getRootElement();
			for (Iterator it = root.getChildren("adapter").iterator(); it.hasNext();)
			{
				Element adapter = (Element) it.next();
				AdapterInstallInfo info = new AdapterInstallInfo();
				for (Iterator steps = adapter.getChildren("install").iterator(); steps.hasNext();)
				{
					Element step = (Element) steps.next();
					info.adapterDetailInfo.add(new AdapterInstallDetailInfo(step.getAttributeValue("type"), Double
							.parseDouble(step.getAttributeValue("version")), step.getAttributeValue("file"), step
							.getAttributeValue("description")));
				}
				adapters.put(adapter.getAttributeValue("name"), info);
			}
		}
		catch (Exception e)
		{
			throw new MXSystemException("iface", "ioexception", e);
		}
		return adapters;
	}
}
