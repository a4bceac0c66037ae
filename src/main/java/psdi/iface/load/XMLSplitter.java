package psdi.iface.load;

import java.io.InputStream;
import java.util.Iterator;

import psdi.util.MXException;

/**
 * Splits an XML document into blocks at an element path and hands each block
 * to its listener.
 */
public interface XMLSplitter
{
	public void split(InputStream ip, String splitTagPath) throws MXException;

	public void registerSplitListener(XMLSplitListener listener);

	public void setStartBlockIndex(int startBlockIndex);

	public Iterator getSplitXML();

	public void setHeaderRequred(boolean headerRequired);

	public boolean isHeaderRequred();

	public void setTailTags(boolean tailTags);

	public boolean isTailTags();
}
