package psdi.iface.mic;

/**
 * An inbound interface of an external system (MAXEXTIFACEIN row) through one
 * of its int points; continuous ones go through the system's continuous queue.
 */
public class MaxExtIfaceInInfo extends MaxExtIfaceOutInfo
{
	private boolean continuous;

	private String exitClass;
	private String userExitClass;

	public MaxExtIfaceInInfo(String intPoint, int enabled, int continuous, String exitClass, String userExitClass)
	{
		super(intPoint, enabled);
		this.continuous = continuous == 1;
		this.exitClass = exitClass;
		this.userExitClass = userExitClass;
	}

	/** The class of the external exit (psdi.iface.migexits.ExternalExit), or null. */
	public String getExitClass()
	{
		return exitClass;
	}

	/** The class of the user exit (psdi.iface.migexits.UserExit), or null. */
	public String getUserExitClass()
	{
		return userExitClass;
	}

	public boolean isContinuous()
	{
		return continuous;
	}
}
