package psdi.iface.install;

/**
 * One step of an adapter's install: its type (INSTALLATION, PATCH or
 * ADD-ON), its version and the system-data file it loads.
 */
public class AdapterInstallDetailInfo implements java.io.Serializable
{
	private String installType;
	private double installVersion;
	private String installCfgFileName;
	private String installDescription;

	public AdapterInstallDetailInfo(String installType, double installVersion, String installCfgFileName,
			String installDescription)
	{
		this.installType = installType;
		this.installVersion = installVersion;
		this.installCfgFileName = installCfgFileName;
		this.installDescription = installDescription;
	}

	public String getInstallType()
	{
		return installType;
	}

	public double getInstallVersion()
	{
		return installVersion;
	}

	public String getInstallCfgFileName()
	{
		return installCfgFileName;
	}

	public String getInstallDescription()
	{
		return installDescription;
	}
}
