package psdi.server;

import java.rmi.Remote;

/**
 * A service of the server as remote clients see it.
 */
public interface AppServiceRemote extends Remote
{
}
