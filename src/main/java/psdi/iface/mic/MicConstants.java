package psdi.iface.mic;

import psdi.server.MXServer;

/**
 * Constants of the integration framework.
 */
public interface MicConstants
{
	/** The folder integration writes its files in (mxe.int.globaldir). */
	String meaGlobalDir = MXServer.getMXServer().getConfig().getProperty("mxe.int.globaldir", "meaglobal");
}
