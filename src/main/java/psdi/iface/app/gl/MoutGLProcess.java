package psdi.iface.app.gl;

import java.rmi.RemoteException;

import psdi.iface.mic.MicSetOut;
import psdi.util.MXException;

/**
 * The outbound processor of general-ledger transactions (an int point's class): MicSetOut's processing.
 */
public class MoutGLProcess extends MicSetOut
{
	public MoutGLProcess() throws MXException, RemoteException
	{
	}
}
