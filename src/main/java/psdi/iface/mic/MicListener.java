package psdi.iface.mic;

import java.util.List;

import psdi.iface.migexits.ExitProcessor;
import psdi.mbo.MboRemote;
import psdi.server.event.EventListener;
import psdi.util.MXException;

/**
 * The integration's listener of the add, update and delete events of one
 * object (table); two listeners of the same table are equal.
 *
 * An event of a business object goes out through each outbound int point of
 * the object with its listener on, to each enabled external system that has
 * an enabled outbound interface through the int point: the processor of the
 * int point (MAXINTPOINT.intpointclass, else MicSetOut) builds the message,
 * the exits of the interface for the system map it, and the handler of the
 * system's end point delivers it, at once. An error of one system's message
 * is logged and stops no other (the business object is saved already).
 */
public class MicListener implements EventListener
{
	private String tableName;

	public MicListener(String tableName)
	{
		this.tableName = tableName;
	}

	public void eventAction(String topic, Object event)
	{
		MboRemote mbo = (MboRemote) event;
		String action = topic.substring(topic.lastIndexOf('.') + 1);
		try
		{
			List points = MaxIntPoint.getMaxIntPoint().getIntPointsForObjName(tableName.toUpperCase());
			for (int i = 0; points != null && i < points.size(); i++)
			{
				MaxIntPointInfo point = (MaxIntPointInfo) points.get(i);
				List ifaces = MaxExtIfaceOut.getMaxExtIfaceOut().getIntPointIfaces(point.getIntPointName());
				for (int j = 0; point.isListener() && j < ifaces.size(); j++)
				{
					MaxExtIfaceOutInfo iface = (MaxExtIfaceOutInfo) ifaces.get(j);
					ExtSystemInfo system = ExtSystem.getExtSystem().getExtSystemInfo(iface.getExtSystem());
					if (iface.isEnabled() && system != null && system.isEnabled())
						send(mbo, action, point, iface, system);
				}
			}
		}
		catch (Exception e)
		{
			MicUtil.INTEGRATIONLOGGER.error("The " + topic + " event is not sent: " + e.getMessage(), e);
		}
	}

	private void send(MboRemote mbo, String action, MaxIntPointInfo point, MaxExtIfaceOutInfo iface, ExtSystemInfo system)
	{
		try
		{
			String className = point.getIntPointClass();
			MicSetOut out = className == null ? new MicSetOut() : (MicSetOut) Class.forName(className).newInstance();
			out.setup(point.getIntPointName(), iface.getIfaceName(), iface.getIfaceType(), iface.getExtSystem(), mbo
					.getUserInfo());
			StructureData ir = out.createMessage(mbo, action);
			StructureData er = ir == null ? null : new ExitProcessor().processExitsOut(iface, ir);
			if (er == null)
			{
				MicUtil.INTEGRATIONLOGGER.info("A record of " + iface.getIfaceName() + " to " + iface.getExtSystem() + " is skipped");
				return;
			}
			String endPoint = system.getEndPointName();
			MaxEndPoint.getMaxEndPoint().getRouterHandler(endPoint).sendData(endPoint, er.getDataAsBytes(), iface.getIfaceType());
		}
		catch (Exception e)
		{
			if (e instanceof MXException && ((MXException) e).getErrorKey().equalsIgnoreCase("skip_transaction"))
				MicUtil.INTEGRATIONLOGGER.info("A record of " + iface.getIfaceName() + " to " + iface.getExtSystem()
						+ " is skipped by its exit");
			else
				MicUtil.INTEGRATIONLOGGER.error(iface.getIfaceName() + " to " + iface.getExtSystem() + ": " + e.getMessage(), e);
		}
	}

	public boolean equals(Object obj)
	{
		return obj instanceof MicListener && ((MicListener) obj).tableName.equalsIgnoreCase(tableName);
	}

	public int hashCode()
	{
		return tableName.toLowerCase().hashCode();
	}
}
