package psdi.iface.intertables;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import psdi.iface.mic.IfaceColumnInfo;
import psdi.iface.mic.MicService;
import psdi.server.MXServer;
import psdi.util.MXException;

/**
 * The interface tables of integration objects.
 */
public class CreateTable
{
	private static CreateTable instance = new CreateTable();

	public static CreateTable getInstance()
	{
		return instance;
	}

	/**
	 * Fixes the interface-table column name of every column of an integration
	 * object (its alias, else the attribute's) while the attribute is known.
	 */
	public void setIfaceTbColNames(String intObjectName) throws MXException, java.rmi.RemoteException
	{
		Map columns = ((MicService) MXServer.getMXServer().lookup("MIC")).getIntegrationDD().getColumnsMap(intObjectName);
		for (Iterator it = columns.values().iterator(); it.hasNext();)
		{
			List list = (List) it.next();
			for (int i = 0; i < list.size(); i++)
			{
				IfaceColumnInfo col = (IfaceColumnInfo) list.get(i);
				col.setIfaceTbColName(col.getIfaceTbColName());
			}
		}
	}
}
