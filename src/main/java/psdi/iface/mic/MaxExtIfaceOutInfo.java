package psdi.iface.mic;

/**
 * An outbound interface of an external system (MAXEXTIFACEOUT row) through
 * one of its int points.
 */
public class MaxExtIfaceOutInfo
{
	private String intPoint;
	private boolean enabled;

	public MaxExtIfaceOutInfo(String intPoint, int enabled)
	{
		this.intPoint = intPoint;
		this.enabled = enabled == 1;
	}

	public String getIntPoint()
	{
		return intPoint;
	}

	public boolean isEnabled()
	{
		return enabled;
	}
}
