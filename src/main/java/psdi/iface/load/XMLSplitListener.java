package psdi.iface.load;

/**
 * Returning false makes DefaultXMLSplitter throw a RuntimeException and stop parsing.
 */
public interface XMLSplitListener {
	/**
	 * Invoked by the XMLSplitter when a split point is encountered.
	 * 
	 * @param splitXMLData
	 *            XML data after split.
	 * @param splitIndex
	 *            Index of the split
	 * @return true, if data is processed properly, false otherwise.
	 */
	public boolean splitPerformed(byte[] splitXMLData,int splitIndex);
}
