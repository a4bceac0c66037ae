package psdi.iface.migexits;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import psdi.iface.mic.CompositeMsg;
import psdi.iface.mic.MaxExtIfaceIn;
import psdi.iface.mic.MaxExtIfaceInInfo;
import psdi.iface.mic.MaxExtIfaceOutInfo;
import psdi.iface.mic.StructureData;
import psdi.security.UserInfo;
import psdi.util.MXException;
import psdi.util.MXSystemException;

/**
 * Runs the exits of an inbound interface for an external system
 * (MAXEXTIFACEIN.exitclass, userexitclass): the user exit on the external
 * record (ER), the external exit mapping it to the integration record (IR)
 * (mapDataIn, then setDataIn on the mapped data), then the user exit on the
 * IR. Without an external exit the IR is the ER.
 * Outbound (MAXEXTIFACEOUT.exitclass, userexitclass) the other way round.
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
		// Only the first entry found for the sender, interface and type is used; with none, no
		// exit runs and the IR is the ER.
		MaxExtIfaceInInfo info = ifaces == null || ifaces.isEmpty() ? null : (MaxExtIfaceInInfo) ifaces.get(0);
		// create() gives null for a missing class name, so an entry without a user exit runs none.
		UserExit userExit = info == null ? null : (UserExit) create(info.getUserExitClass());
		ExternalExit exit = info == null ? null : (ExternalExit) create(info.getExitClass());
		StructureData er = msg.getER();
		if (userExit != null)
		{
			userExit.setExtSystem(sender);
			(er = userExit.setUserValueIn(er)).moveToFirstIntObject();
			// msg keeps the ER as the user exit changed it.
			msg.setER(er);
		}
		StructureData ir = er;
		if (exit != null)
		{
			exit.setup(ifaceName, info.getIntPoint(), ifaceType, sender);
			ir = exit.mapDataIn(er);
			// When mapDataIn gives null, there are no IRs and msg gets an empty body.
			if (ir != null)
			{
				ir.moveToFirstIntObject();
				ir = exit.setDataIn(ir);
			}
		}
		List irs = new ArrayList();
		if (ir != null)
		{
			ir.moveToFirstIntObject();
			if (userExit != null)
			{
				// The ER is moved back to its first record, as the exits above may have moved it.
				er.moveToFirstIntObject();
				(ir = userExit.setUserValueIn(ir, er)).moveToFirstIntObject();
			}
			irs.add(ir);
		}
		msg.setMxMsgBody(irs);
		return irs;
	}

	/**
	 * The ER of an outbound IR (each exit gets its data at the first record):
	 * the user exit on the IR, the external exit mapping it to the ER, then
	 * the user exit on the ER with the IR at hand.
	 */
	public StructureData processExitsOut(MaxExtIfaceOutInfo iface, StructureData ir) throws MXException, RemoteException
	{
		// Unlike inbound, iface must not be null.
		UserExit userExit = (UserExit) create(iface.getUserExitClass());
		ExternalExit exit = (ExternalExit) create(iface.getExitClass());
		ir.moveToFirstIntObject();
		if (userExit != null)
		{
			userExit.setExtSystem(iface.getExtSystem());
			(ir = userExit.setUserValueOut(ir)).moveToFirstIntObject();
		}
		StructureData er = ir;
		if (exit != null)
		{
			exit.setup(iface.getIfaceName(), iface.getIntPoint(), iface.getIfaceType(), iface.getExtSystem());
			er = exit.mapDataOut(ir);
		}
		if (userExit != null)
		{
			ir.moveToFirstIntObject();
			er.moveToFirstIntObject();
			er = userExit.setUserValueOut(ir, er);
		}
		return er;
	}

	private static Object create(String className) throws MXException
	{
		if (className == null)
			return null;
		try
		{
			// The class needs an accessible no-argument constructor; any failure to load or
			// construct it ends as noclass.
			return Class.forName(className).newInstance();
		}
		catch (Exception e)
		{
			throw new MXSystemException("system", "noclass", new Object[] {className}, e);
		}
	}
}
