package psdi.iface.migexits;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import psdi.iface.mic.CompositeMsg;
import psdi.iface.mic.MaxExtIfaceIn;
import psdi.iface.mic.MaxExtIfaceInInfo;
import psdi.iface.mic.StructureData;
import psdi.security.UserInfo;
import psdi.util.MXException;
import psdi.util.MXSystemException;

/**
 * Runs the exits of an inbound interface for an external system
 * (MAXEXTIFACEIN.exitclass, userexitclass): the user exit on the external
 * record (ER), the external exit mapping it to the integration record (IR),
 * then the user exit on the IR. Without an external exit the IR is the ER.
 */
public class ExitProcessor
{
	/**
	 * The IRs (StructureData, each at its first record) of an inbound
	 * message (each exit gets its data at the first record); msg holds its ER (made of the data when null) and gets the IRs.
	 */
	public List processExitsIn(UserInfo userInfo, String sender, String ifaceName, String ifaceType, byte[] data,
			CompositeMsg msg) throws MXException, RemoteException
	{
		if (msg == null)
			msg = new CompositeMsg(data, ifaceType, false);
		List ifaces = MaxExtIfaceIn.getMaxExtIfaceIn().getExtIfaceInList(sender, ifaceName, ifaceType);
		MaxExtIfaceInInfo info = ifaces == null || ifaces.isEmpty() ? null : (MaxExtIfaceInInfo) ifaces.get(0);
		UserExit userExit = info == null ? null : (UserExit) create(info.getUserExitClass());
		ExternalExit exit = info == null ? null : (ExternalExit) create(info.getExitClass());
		StructureData er = msg.getER();
		if (userExit != null)
		{
			userExit.setExtSystem(sender);
			er = userExit.setUserValueIn(er);
			msg.setER(er);
		}
		StructureData ir = er;
		if (exit != null)
		{
			exit.setup(ifaceName, info.getIntPoint(), ifaceType, sender);
			ir = exit.setDataIn(er);
		}
		List irs = new ArrayList();
		if (ir != null)
		{
			ir.moveToFirstIntObject();
			if (userExit != null)
				(ir = userExit.setUserValueIn(ir, er)).moveToFirstIntObject();
			irs.add(ir);
		}
		msg.setMxMsgBody(irs);
		return irs;
	}

	private static Object create(String className) throws MXException
	{
		if (className == null)
			return null;
		try
		{
			return Class.forName(className).newInstance();
		}
		catch (Exception e)
		{
			throw new MXSystemException("system", "noclass", new Object[] {className}, e);
		}
	}
}
