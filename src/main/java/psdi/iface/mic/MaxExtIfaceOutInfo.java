package psdi.iface.mic;

/**
 * An outbound interface of an external system (MAXEXTIFACEOUT row) through
 * one of its int points, with the exits of the interface for the system.
 */
public class MaxExtIfaceOutInfo
{
	private String intPoint;
	private boolean enabled;
	private String exitClass;
	private String userExitClass;
	private String extSystem;
	private String ifaceName;
	private String ifaceType;

	public MaxExtIfaceOutInfo(String intPoint, int enabled, String exitClass, String userExitClass)
	{
		this.intPoint = intPoint;
		this.enabled = enabled == 1;
		this.exitClass = exitClass;
		this.userExitClass = userExitClass;
	}

	void setExtIface(String extSystem, String ifaceName, String ifaceType)
	{
		this.extSystem = extSystem;
		this.ifaceName = ifaceName;
		this.ifaceType = ifaceType;
	}

	public String getIntPoint()
	{
		return intPoint;
	}

	public boolean isEnabled()
	{
		return enabled;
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

	public String getExtSystem()
	{
		return extSystem;
	}

	public String getIfaceName()
	{
		return ifaceName;
	}

	public String getIfaceType()
	{
		return ifaceType;
	}
}
