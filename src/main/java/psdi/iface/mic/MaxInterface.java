/*
 * Caches interface definitions from the maxiface table and, for each interface, the integration
 * points linked to it through maxifacein. Definitions are grouped by interface type, then by name.
 * Interfaces that name a table are also indexed by that table, both as a list of interface names
 * and as one integration object name. Both loads run from the constructor and again from reload,
 * which first clears all four maps. The synchronized getters lock the same instance as reload, and
 * they return the stored maps and lists themselves.
 */
package psdi.iface.mic;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import psdi.mbo.MaximoCache;
import psdi.server.MXServer;
import psdi.util.MXException;
import psdi.util.MXSystemException;
import psdi.util.logging.MXLogger;

//Class to represent entries in a MAXIFACE table

public class MaxInterface implements MaximoCache {
	
	/**
	 * Interface type to a map of interface name to MaxInterfaceInfo.
	 */
	private Map allTypes;
	/**
	 * Table name to the names of every interface using it, in query order.
	 */
	private Map ifaceTablesToIfaceMap;
	/**
	 * Table name to the integration object of the first interface row seen for it.
	 */
	private Map ifaceTablesToIntObjMap;
	
	private static MaxInterface singleton=null;
	/**
	 * Interface type to a map of interface name to the list of its inbound MaxIntPointInfo
	 * entries.
	 */
	private Map ifacePointsIn;
    private final  static MXLogger integrationLogger = MicUtil.INTEGRATIONLOGGER;

	public static synchronized MaxInterface getMaxInterface() throws MXException {
		 
		if (singleton==null){
			singleton=new MaxInterface();
		}
		return singleton;
	}
	
	private MaxInterface() throws MXException {
		
		allTypes=new HashMap();
		ifaceTablesToIfaceMap = new HashMap();
		ifaceTablesToIntObjMap = new HashMap();
		ifacePointsIn = new HashMap();
		
		init(); 
   		try	{
 		    MXServer.getMXServer().addToMaximoCache(getName(), this);
		} catch(RemoteException re) {
		    if(integrationLogger.isErrorEnabled()) {
		    	integrationLogger.error(re.getMessage(), re);
		    }
 		    // Here the cache-registration failure is rethrown, so construction fails and the
 		    // singleton stays null; the next call tries again.
 		    throw new MXSystemException("system", "remoteexception", re);
		}

	}

	public void init() throws MXException {
		loadInterfaces();
 		loadIntPointsIn();

	}
	
	public String getName(){
		return "MAXIFACE";
	}

	/**
	 * Clearing first makes deleted rows disappear; an exception partway through leaves only the
	 * rows read before it.
	 */
	public synchronized void reload()throws MXException {
		allTypes.clear();
		ifaceTablesToIfaceMap.clear();
		ifaceTablesToIntObjMap.clear();
		ifacePointsIn.clear();
		init();
	}
	
	public void reload(String topic) throws MXException {}


	
	private void loadInterfaces()throws MXException {
		
		
		Statement s = null;
		try {
			
			Connection connection = MXServer.getMXServer().getDBManager().getSystemConnection();
			s = connection.createStatement();
			// Sorting by type, then name fixes the order of each table's name list and decides
			// which integration object a table keeps.
			s.execute("select mi.ifacename, mi.ifacetype, mi.intobjectname, mi.messagetype, "
						+"mi.iswsdeployed, mi.replyifacename, mi.ifacetbname from maxiface mi order by mi.ifacetype, mi.ifacename");
			ResultSet rs = s.getResultSet();
			while (rs.next()){
								
				String ifacename=rs.getString(1);
				String ifacetype=rs.getString(2);
				String intObjectName=rs.getString(3);
			
				MaxInterfaceInfo info = new MaxInterfaceInfo();
				info.setIfaceName(ifacename);
				info.setIfaceType(ifacetype);
				info.setIntObjectName(intObjectName);

				String messageType = rs.getString(4);
				if (!rs.wasNull()) info.setMessageType(messageType);
				
				info.setWsDeployed(rs.getInt(5));
				
				String replyIfaceName = rs.getString(6);
				// The reply interface is taken to share this row's type, so the reply type is set
				// only when a reply name exists.
				if (!rs.wasNull()){
					info.setReplyIfaceName(replyIfaceName);
					info.setReplyIfaceType(ifacetype);
				}
				
				String ifaceTbName = rs.getString(7);
				if (!rs.wasNull()){
					info.setIfaceTbName(ifaceTbName);
					List listOfIfaces = (List)ifaceTablesToIfaceMap.get(ifaceTbName);
					if (listOfIfaces==null){
						listOfIfaces = new ArrayList();
						ifaceTablesToIfaceMap.put(ifaceTbName, listOfIfaces);
					}
					listOfIfaces.add(ifacename);
					// The first row wins. With rows (MAXIMO, A, table T, object X) and (MAXIMO, B,
					// table T, object Y), T maps to the list [A, B] and to object X.
					if (!ifaceTablesToIntObjMap.containsKey(ifaceTbName)){
						ifaceTablesToIntObjMap.put(ifaceTbName,intObjectName);
					}
				}
				
				Map interfaces=(Map)allTypes.get(ifacetype);
				
				if (interfaces==null ){
					interfaces=new HashMap();
					allTypes.put(ifacetype, interfaces);
				}
			
				interfaces.put(ifacename, info);
				
			}
			
			
		} catch (SQLException e) {
            if(integrationLogger.isErrorEnabled()) {
            	integrationLogger.error(e.getMessage(), e);
            }
			Object params[] = {new Integer(e.getErrorCode()).toString()};
			throw new MXSystemException("system", "sql", params, e);
		}
        catch (RemoteException re) 
        {
            if(integrationLogger.isErrorEnabled()) {
            	integrationLogger.error(re.getMessage(), re);
            }
            throw new MXSystemException("system", "remoteexception", re);
        }
		finally {
			try {
			    if (s!=null){
					s.close();
			    }
			} catch (Exception e) {
	            if(integrationLogger.isErrorEnabled()) {
	            	integrationLogger.error(e.getMessage(), e);
	            }
			}
		}
		
		
	}
	
    /**
     * Loads integration point info about input integration points
     * for all interfaces. Stored in HashMap keyed on the ifaceType
     * This info is accessed by getIntPointForIfaceIn method
     * 
     * @throws MXException
     */
	private void loadIntPointsIn()throws MXException {
		
		
		Statement s = null;
		try {
			
			Connection connection = MXServer.getMXServer().getDBManager().getSystemConnection();
			s = connection.createStatement();
			// Only points joined to a maxifacein row are read, and the listener column is not
			// selected, so isListener stays false on these entries.
			s.execute("select mi.ifacename, mi.ifacetype, pt.intpointname, pt.intobjectname, "
						+"pt.isinbound, pt.messagetype, pt.updatesonly, pt.intpointclass from maxintpoint pt, maxifacein mi where "
						+"mi.intpointname = pt.intpointname order by mi.ifacetype, mi.ifacename, pt.intpointname");

			ResultSet rs = s.getResultSet();
			while (rs.next())
			{
                MaxIntPointInfo intPointInfo = new MaxIntPointInfo();
                String ifaceName = rs.getString(1);
                String ifaceType = rs.getString(2);

    			String intPointName = rs.getString(3);
                intPointInfo.setIntPointName(intPointName);
                
    			String intObjectName = rs.getString(4);
                intPointInfo.setIntObjectName(intObjectName);
                
    			intPointInfo.setIsinbound(rs.getInt(5));
    		    String messageType = rs.getString(6);
                intPointInfo.setMessageType(messageType);
                
                intPointInfo.setUpdatesOnly(rs.getInt(7));
                String intPointClass = rs.getString(8);
                if(!rs.wasNull()) intPointInfo.setIntPointClass(intPointClass);
        
                // Builds type, then name, then list; a row (MAXIMO, ORDERIN, point P1) adds P1 to
                // the list found under MAXIMO and then ORDERIN.
                HashMap types = (HashMap)ifacePointsIn.get(ifaceType);
                if (types == null)
                    ifacePointsIn.put(ifaceType, (types = new HashMap()));
                
                ArrayList pointsInList = (ArrayList) types.get(ifaceName);
                if (pointsInList == null)
                    types.put(ifaceName, pointsInList = new ArrayList());
                
                pointsInList.add(intPointInfo);
            }
		} 
		catch (SQLException e) 
        {
            if(integrationLogger.isErrorEnabled()) {
            	integrationLogger.error(e.getMessage(), e);
            }
			Object params[] = {new Integer(e.getErrorCode()).toString()};
			throw new MXSystemException("system", "sql", params, e);
		} 
		catch (RemoteException re)
		{
            if(integrationLogger.isErrorEnabled()) {
            	integrationLogger.error(re.getMessage(), re);
            }
 		    throw new MXSystemException("system", "remoteexception", re);
		} 
		finally
		{
			try 
			{
			    if (s!=null){
					s.close();
			    }
			} 
			catch (Exception e) 
            {
                if(integrationLogger.isErrorEnabled()) {
                	integrationLogger.error(e.getMessage(), e);
                }
			}
		}
	}
	
		
	public synchronized Map getInterfaces (String type){
		
		return (Map)allTypes.get(type);
		
	}
	
	public MaxInterfaceInfo getInterface(String name) {
		// Uses MAXIMO as the default interface type.
		return getInterface(name, "MAXIMO");
	}

 	/**
 	 * Returns null when either the type or the name is unknown.
 	 */
 	public synchronized MaxInterfaceInfo getInterface(String name, String type) {
		HashMap map  = (HashMap)allTypes.get(type);
		if (map == null)
		    return null;
		
		return (MaxInterfaceInfo)map.get(name);
	}

 	public synchronized List getIfacesForTable (String ifaceTbName){
 		return (List)ifaceTablesToIfaceMap.get(ifaceTbName);
 	}
 	
 	public synchronized String getIntObjNameForTable (String ifaceTbName){
 		return (String)ifaceTablesToIntObjMap.get(ifaceTbName);
 	}
 	
 	
    /**
     * Returns null for an unknown type or name; otherwise returns the list in intpointname order.
     */
    public synchronized List getIntPointForIfaceIn(String ifaceName, String ifaceType) 
    {
        HashMap types = (HashMap)ifacePointsIn.get(ifaceType);
        return (types == null) ? null : (List)types.get(ifaceName);
    }
    
}
