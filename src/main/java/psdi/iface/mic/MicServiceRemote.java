package psdi.iface.mic;

import psdi.server.AppServiceRemote;

/**
 * The integration service "MIC" as remote clients see it.
 */
public interface MicServiceRemote extends AppServiceRemote
{
}
