package psdi.iface.router;

/**
 * A property of a router handler; a secure (crypto) one is kept encrypted.
 */
public class RouterPropsInfo implements java.io.Serializable
{
	private String name;
	private boolean crypto;

	public RouterPropsInfo(String name, boolean crypto)
	{
		this.name = name;
		this.crypto = crypto;
	}

	public String getName()
	{
		return name;
	}

	public boolean isCrypto()
	{
		return crypto;
	}
}
