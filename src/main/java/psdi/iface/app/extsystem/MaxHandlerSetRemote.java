/*
 * Remote interface for the handler set, exposing the endpoint relationship name that MaxHandler
 * queries.
 */
package psdi.iface.app.extsystem;

import psdi.mbo.MboSetRemote;

public interface MaxHandlerSetRemote extends MboSetRemote
{
	public static final String MAXENDPOINT = "MAXENDPOINT";
}
