package psdi.iface.mic;

/**
 * An inbound interface of an external system (MAXEXTIFACEIN row) through one
 * of its int points; continuous ones go through the system's continuous queue.
 */
public class MaxExtIfaceInInfo extends MaxExtIfaceOutInfo
{
	private boolean continuous;

	public MaxExtIfaceInInfo(String intPoint, int enabled, int continuous, String exitClass, String userExitClass)
	{
		super(intPoint, enabled, exitClass, userExitClass);
		this.continuous = continuous == 1;
	}

	public boolean isContinuous()
	{
		return continuous;
	}
}
