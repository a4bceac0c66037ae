package psdi.app.po.virtual;

import java.rmi.RemoteException;
import java.util.ArrayList;

import psdi.app.common.virtual.ChangeStatusSet;
import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.mbo.SqlFormat;
import psdi.server.MXServer;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

/**
 * The change-status dialog of a purchase order (relationship POCHANGESTATUS
 * of a PO): execute() gives the owner PO the chosen status. The checks of the
 * chosen status may leave warnings, which do not stop the change.
 */
public class POChangeStatusSet extends ChangeStatusSet
{
	private ArrayList warnings = new ArrayList();

	public POChangeStatusSet(MboServerInterface ms) throws MXException, RemoteException
	{
		super(ms);
	}

	protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException
	{
		return new POChangeStatus(ms);
	}

	public void addWarning(MXApplicationException warning)
	{
		warnings.add(warning);
	}

	/** The warnings the dialog has given so far. */
	public MXApplicationException[] getWarnings()
	{
		return (MXApplicationException[]) warnings.toArray(new MXApplicationException[warnings.size()]);
	}

	/** The owner PO, read afresh. */
	protected MboSetRemote getMboIntoSet(MboRemote param) throws MXException, RemoteException
	{
		MboSetRemote pos = getMboServer().getMboSet("PO", getUserInfo());
		pos.setWhere(new SqlFormat(param.getOwner(), "ponum = :ponum and siteid = :siteid").format());
		return pos;
	}

	protected void changeMboStatus(MboRemote po, MboRemote param) throws MXException, RemoteException
	{
		po.setValue("status", param.getString("status"), NOACCESSCHECK);
		po.setValue("statusdate", MXServer.getMXServer().getDate(), NOACCESSCHECK);
	}
}
