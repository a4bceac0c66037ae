package psdi.iface.router;

import java.util.ArrayList;
import java.util.List;

/**
 * The handler of end points that write to interface tables, in this database
 * or a remote one.
 */
public class InterfaceTableHandler extends RouterHandler
{
	public List getProperties()
	{
		List props = new ArrayList();
		props.add(new RouterPropsInfo("ISREMOTE", false));
		props.add(new RouterPropsInfo("DRIVER", false));
		props.add(new RouterPropsInfo("URL", false));
		props.add(new RouterPropsInfo("USERNAME", false));
		props.add(new RouterPropsInfo("PASSWORD", true));
		return props;
	}
}
