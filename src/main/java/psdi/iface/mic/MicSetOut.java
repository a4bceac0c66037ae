package psdi.iface.mic;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.mbo.MboServerInterface;
import psdi.mbo.Translate;
import psdi.security.UserInfo;
import psdi.server.MXServer;
import psdi.util.MXException;
import psdi.util.logging.MXLogger;

/**
 * The outbound processor of an int point (the default of
 * MAXINTPOINT.intpointclass for an outbound one): builds the message of an
 * interface to an external system from a business object that was added,
 * updated or deleted.
 *
 * The message (createMessage) is the int point's integration object built by
 * CreateStructure, the root named after the interface: per business object
 * of the structure, checkBusinessRules() first (2 or 3 leaves out the record
 * when it is the primary object; 3 leaves out a child object), then its
 * columns, then setAdditionalData() with the object's element current. Then
 * the outbound processing rules of the interface apply to the data, as in
 * MicSetIn, for the system the message goes to: a rule skipping the primary
 * object leaves the message out.
 */
public class MicSetOut implements StructureInterface
{
	private String intPointName;
	private String ifaceName;
	private String ifaceType;
	private String extSystem;
	private UserInfo userInfo;

	public MicSetOut() throws MXException, RemoteException
	{
	}

	/** Builds the messages of an interface to a system through an int point. */
	public void setup(String intPoint, String ifaceName, String ifaceType, String extSystem, UserInfo userInfo)
	{
		this.intPointName = intPoint;
		this.ifaceName = ifaceName;
		this.ifaceType = ifaceType;
		this.extSystem = extSystem;
		this.userInfo = userInfo;
	}

	/**
	 * The message (IR) of the business object for its event (add, update or
	 * delete), at its record; null when the record is skipped.
	 */
	public StructureData createMessage(MboRemote mbo, String action) throws MXException, RemoteException
	{
		StructureData ir;
		try
		{
			ir = new CreateStructure(intPointName, action, this, userInfo).create(mbo);
		}
		catch (MXException e)
		{
			if (e.getErrorKey().equalsIgnoreCase("skip_transaction"))
				return null;
			throw e;
		}
		ir.getData().getRootElement().setName(ifaceName);
		ir.moveToFirstIntObject();
		String intObject = MaxIntPoint.getMaxIntPoint().getIntObjectName(intPointName);
		MicSetInfo info = ((MicService) MXServer.getMXServer().lookup("MIC")).getIntegrationDD().getPrimaryInfo(intObject,
				mbo.getName());
		int mode = action.equals("add") ? IfaceRules.INSERT : action.equals("delete") ? IfaceRules.DELETE : IfaceRules.UPDATE;
		if (!new IfaceRules(ir, ifaceName, ifaceType, intPointName, extSystem, true).applyObjectRules(info, mode))
			return null;
		ir.moveToFirstIntObject();
		return ir;
	}

	/** Adds to the element of the business object (current in the data) what its columns do not give. */
	public void setAdditionalData(MboRemote mbo, StructureData struc) throws MXException, RemoteException
	{
	}

	/**
	 * 1 sends the business object; asked for the primary object, 2 or 3
	 * leave out the record; asked for a child object, 3 leaves it out.
	 */
	public int checkBusinessRules(MboRemote mbo, StructureData struc) throws MXException, RemoteException
	{
		return 1;
	}

	// ---- members of the per-interface processors

	public static final MXLogger INTEGRATIONLOGGER = MicUtil.INTEGRATIONLOGGER;

	public UserInfo getUserInfo()
	{
		return userInfo;
	}

	/** What serves the sets the processor reads: the server. */
	public MboServerInterface getMboServer()
	{
		return MXServer.getMXServer();
	}

	public Translate getTranslator()
	{
		return MXServer.getMXServer().getMaximoDD().getTranslator();
	}

	/** Puts into the current element the item type: the external value of that internal ITEMTYPE value. */
	public void setItemType(MboRemote mbo, String itemType, StructureData struc) throws MXException, RemoteException
	{
		struc.setCurrentData("ITEMTYPE", getTranslator().toExternalDefaultValue("ITEMTYPE", itemType, mbo));
	}
}
