package psdi.iface.mic;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import psdi.mbo.MaximoCache;
import psdi.server.MXServer;
import psdi.util.MXException;
import psdi.util.MXSystemException;
import psdi.util.logging.MXLogger;

/**
 * Cache of MAXINTPOINT rows keyed by intpointname, plus a second map from object name to the
 * outbound Notify points that listen on it. It registers itself with the server cache under the
 * name "INTPOINT".
 */
public class MaxIntPoint implements MaximoCache 
{
    private HashMap intPoints;
	private static MaxIntPoint singleton;
	private IntegrationDD integDD;
	private Map listenersTable;
    private final  static MXLogger integrationLogger = MicUtil.INTEGRATIONLOGGER;
	/**
	 * Returns the singleton instance of MaxIntPoint
	 * @return
	 * @throws MXException
	 */
	public static synchronized MaxIntPoint getMaxIntPoint()throws MXException
	{
		// Lazily built under the class lock. The first call runs the constructor, which reads the
		// database.
		if(singleton == null) 
		{
			singleton = new MaxIntPoint();
		}
		return singleton;
	}
	
	private MaxIntPoint()throws MXException
	{
		intPoints = new HashMap();
		listenersTable = new HashMap();
		init();
		try	{
			// A failed cache registration is only logged. The instance is still returned and fully
			// loaded.
			MXServer.getMXServer().addToMaximoCache(getName(), this);
	    } catch(RemoteException e) {
	        if(integrationLogger.isErrorEnabled()) {
	            integrationLogger.error(e.getMessage(), e);
	        }
	    }
	}
	
	/**
	 * Initialize the integration points
	 * @throws MXException
	 */
	public void init()throws MXException
	{
		loadIntPoints();
	}

	/**
	 * Reload the integration points
	 * @throws MXException
	 */
	public void reload()throws MXException
	{
		refresh();
	}

	/**
	 * Reload the map options
	 * @param s
	 * @throws MXException
	 */
	public void reload(String s) throws MXException {
	}

	public String getName(){
		return "INTPOINT";
	}

	/**
	 * Reload all the mappings
	 * @throws MXException
	 */
	public synchronized void refresh()throws MXException
	{
		// Both maps are cleared before reloading so removed rows disappear. Callers holding the
		// live map from getIntPointsMap or getListenersOut see it empty until loading finishes.
		intPoints.clear();
		listenersTable.clear();
		loadIntPoints();
	}

    /**
     * Load the Integration Points
     * @throws MXException
     */
    private void loadIntPoints()throws MXException
    {
        Statement s = null;
        try
        {
            integDD = ((MicService)MXServer.getMXServer().lookup("MIC")).getIntegrationDD();
            Connection connection = MXServer.getMXServer().getDBManager().getSystemConnection();
            s = connection.createStatement();

            s.execute("select intpointname, intobjectname, isinbound, messagetype, updatesonly, intpointclass, listener from maxintpoint order by intpointname");
    		ResultSet rs = s.getResultSet();
    		while(rs.next())
    		{
                MaxIntPointInfo intPointInfo = new MaxIntPointInfo();
    			String intPointName = rs.getString(1);
                intPointInfo.setIntPointName(intPointName);
                
    			String intObjectName = rs.getString(2);
                intPointInfo.setIntObjectName(intObjectName);
                
    			intPointInfo.setIsinbound(rs.getInt(3));
    		    String messageType = rs.getString(4);
                intPointInfo.setMessageType(messageType);
                
                intPointInfo.setUpdatesOnly(rs.getInt(5));
                
                String intPointClass = rs.getString(6);
                // intPointClass stays null when the column is NULL.
                if(!rs.wasNull()) intPointInfo.setIntPointClass(intPointClass);
                
                intPointInfo.setListener(rs.getInt(7));
                
    			// The name is the key, so a later row with the same name replaces the earlier one.
    			intPoints.put(intPointName, intPointInfo);
                
                // Only outbound points with message type "Notify" are indexed by object for event
                // listening.
                if(!intPointInfo.isInbound() && messageType.equals("Notify")) 
                {
                    addListener(intObjectName, intPointInfo);
                }
    		}
    	} 
        catch(SQLException e)
    	{
            if(integrationLogger.isErrorEnabled()) {
            	integrationLogger.error(e.getMessage(), e);
            }

            // The SQL error code is passed as a string message parameter.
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
                // A failure to close is only logged, so it never hides an exception thrown from
                // the try block.
                if(s != null) s.close();
            }
            catch(Exception e)
            {
                if(integrationLogger.isErrorEnabled()) {
                	integrationLogger.error(e.getMessage(), e);
                }
            }
        }
    }
	
	/**
	 * Return the MaxIntPoint map
	 * @return the intPoint's map
	 */
    public synchronized Map getIntPointsMap()
	{
		// Returns the live map, not a copy, so refresh clears and refills what callers hold.
		return intPoints;
	}
	
	/**
	 * Returns a MaxIntPointInfo object corresponding to the name passed in.
	 * If the DD doesn't contain a matching MaxIntPointInfo object then null is returned
	 * @param name is the name of MaxIntPointInfo object being requested
	 * @return MaxIntPointInfo object if exists or null
	 */
    public synchronized MaxIntPointInfo getIntPoint(String name)
	{
		return (MaxIntPointInfo) intPoints.get(name);
	}

    /**
     * Returns if this interface point is a notification
     */
    public synchronized boolean isIntPointNotify(String name) 
    {
        MaxIntPointInfo info = (MaxIntPointInfo)intPoints.get(name);
        // An unknown name gives false rather than an exception.
        return (info == null) ? false : ((info.getMessageType()).equals("Notify"));
    }

	/**
	 * Returns the IntObjectName that corresponds to an intpointname
	 * @param intPointName
	 * @return The IntObjectName
	 * @throws MXException
	 */
    public String getIntObjectName(String intPointName)throws MXException
	{
        MaxIntPointInfo info = getIntPoint(intPointName);
		if(info == null) 
		{
			// Unlike getIntPoint, an unknown name is an error here.
			throw new MXSystemException("iface", "invalid_intpoint", new String[] { intPointName });
		}
		return info.getIntObjectName();
	}
	
	/**
	 * Returns the Integration point class that corresponds to an intpointname
	 * @param intPointName
	 * @return The Integration Point class
	 * @throws MXException
	 */
	public String getIntPointClass(String intPointName)throws MXException
	{
        MaxIntPointInfo info = getIntPoint(intPointName);
		if(info == null) 
		{
			throw new MXSystemException("iface", "invalid_intpoint", new String[] { intPointName });
		}
		return info.getIntPointClass();
	}
	
	/**
     * Sets listener info into the object name/interface point map.
	 * Used internally by MaxIntPoint only.
	 * @param intObjectName
	 * @param intPointInfo
	 * @throws MXException
	 */
	private void addListener(String intObjectName, MaxIntPointInfo intPointInfo)
        throws MXException, RemoteException 
	{
		// A merged integration object registers the point under every object in its merged info.
		// Otherwise only the primary object gets it.
		if (integDD.isMerge(intObjectName))
		{
			Map mergedInfo = integDD.getMergedInfo(intObjectName);
			Iterator itr = mergedInfo.keySet().iterator();
			while (itr.hasNext())
			{
				String objectName = (String)itr.next();
                setListenerInfo(objectName, intPointInfo);
			}
		}
		else 
		{
			MicSetInfo micSetInfo = integDD.getPrimaryInfo(intObjectName);
			String objectName = micSetInfo.getObjectName();
            setListenerInfo(objectName, intPointInfo);
		}
	}

	/**
     * Sets listener info into the object name/interface point map.
	 * Used internally by MaxIntPoint only.
	 * @param objectName
	 * @param intPointInfo
	 * @throws RemoteException
	 */
	private void setListenerInfo(String objectName, MaxIntPointInfo intPointInfo) throws RemoteException
	{
		// Skip internal objects
		if (MXServer.getMXServer().getMaximoDD().getMboSetInfo(objectName).isInternal())
			return;
				
		// The list is created on the first point for an object. One point can sit in the lists of
		// several objects.
		List tables = (List) listenersTable.get(objectName);
		if(tables == null)
		{
			tables = new ArrayList();
			listenersTable.put(objectName, tables);
		}
		tables.add(intPointInfo);
	}

	
	/**
	 * Returns a listeners map for outbound interfaces
	 * @return the listner's map for all the outbound interfaces
	 */
	public synchronized Map getListenersOut()
	{
		// Live map keyed by object name. Every key present has a non-empty list.
		return listenersTable;
	}
	
	/**
	 * Return the all the integration pointinfo's pointing to a object.
	 * @param objectName
	 * @return the list containing all the pointinfos for that object.
	 */
	public synchronized List getIntPointsForObjName(String objectName)
	{
		// Returns null when no outbound Notify point targets the object.
		return (List) listenersTable.get(objectName);
	}
	/**
	 * Returns objects messagetype
	 * @param intPointName
	 * @return messageType
	 * @throws MXException
	 */
    public String getMessageType(String intPointName) throws MXException {
        MaxIntPointInfo info = getIntPoint(intPointName);
        if (info == null) {
            throw new MXSystemException("iface", "invalid_intpoint", new String[] { intPointName });
        }
        return info.getMessageType();
    }

}
