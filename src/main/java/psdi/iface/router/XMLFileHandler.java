package psdi.iface.router;

import java.io.File;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import psdi.iface.mic.MaxEndPoint;
import psdi.iface.mic.MicConstants;
import psdi.iface.util.XMLUtils;
import psdi.util.MXException;

/**
 * The handler of end points that write each message as it is, an XML file,
 * into the directory XMLFILEDIR (one relative to the integration's folder,
 * mxe.int.globaldir): &lt;root element&gt;_&lt;time&gt;_&lt;n&gt;.xml.
 */
public class XMLFileHandler extends RouterHandler
{
	private static int fileCount;

	public List getProperties()
	{
		List props = new ArrayList();
		props.add(new RouterPropsInfo("XMLFILEDIR", false));
		return props;
	}

	public void sendData(String endPointName, byte[] data, String ifaceType) throws MXException, RemoteException
	{
		File dir = new File((String) MaxEndPoint.getMaxEndPoint().getEndPointProperties(endPointName).get("XMLFILEDIR"));
		if (!dir.isAbsolute())
			dir = new File(MicConstants.meaGlobalDir, dir.getPath());
		dir.mkdirs();
		String name = XMLUtils.convertBytesToDocument(data).getRootElement().getName();
		synchronized (XMLFileHandler.class)
		{
			name = name + "_" + System.currentTimeMillis() + "_" + (++fileCount) + ".xml";
		}
		XMLUtils.writeBytesToXMLFile(data, new File(dir, name).getPath(), null);
	}
}
