package psdi.mbo;

/**
 * A GL account split into its components. No chart of accounts gives a
 * layout of segments here: the components are separated by '-', in the
 * account as displayed or as stored alike.
 */
public class GLFormat
{
	private String[] segments;

	public GLFormat(String account, boolean displayValue, String orgId)
	{
		segments = account == null ? new String[0] : account.split("-", -1);
	}

	public String[] getSegments()
	{
		return segments;
	}

	public int getSegmentCount()
	{
		return segments.length;
	}
}
