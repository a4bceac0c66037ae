/*
 * Keeps event-gateway subscriptions in step with the outbound notification points that MaxIntPoint
 * groups by object name. For each object in that grouping, it subscribes a MicListener to the
 * object's add, update and delete topics when a point on it carries the listener flag, and
 * unsubscribes those topics otherwise. The pass runs when the singleton is built and again on each
 * reload. It reads MaxIntPoint's current grouping rather than the database, so MaxIntPoint must be
 * refreshed first for changed definitions to take effect here.
 */
package psdi.iface.mic;

import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import psdi.mbo.MaximoCache;
import psdi.server.MXServer;
import psdi.server.event.EventTopicTree;
import psdi.util.MXException;
import psdi.util.MXSystemException;
import psdi.util.logging.MXLogger;

public class MaxIntPointListener implements MaximoCache {

	private static MaxIntPointListener singleton;	 
    private final  static MXLogger integrationLogger = MicUtil.INTEGRATIONLOGGER;

	/**
	 * It is a singleton
	 * @return
	 */
	public static MaxIntPointListener getMaxIntPointListener() throws MXException
	{
		if(singleton == null)
			singleton =  new MaxIntPointListener();
		return singleton;
	}

	private MaxIntPointListener() throws MXException
    {
		// Subscriptions are set up before the instance joins the server cache; a RemoteException
		// from that cache call is only logged, so the instance is still returned.
		init();
        try {
            MXServer.getMXServer().addToMaximoCache(getName(), this);
        }
        catch(RemoteException e){
            if(integrationLogger.isErrorEnabled()) {
            	integrationLogger.error(e.getMessage(), e);
            }
        }
    }

	public void init()throws MXException
    {
		loadIntPointListeners();
    }
	
	public void reload(String topic) throws MXException
    {
    }

	public String getName()
    {
		return "INTPOINTLISTENER";
	}

	/**
	 * Reruns the whole pass, so a table still in the grouping is subscribed or unsubscribed
	 * according to its points' current listener flags.
	 */
	public synchronized void reload()throws MXException
    {
		init();
    }
	
	/**
	 * Refresh/load the listeners for out going interfaces
	 * @throws MXException
	 */
	private void loadIntPointListeners()throws MXException
	{
        try
        {
            // Getting the MaxIntPoint singleton builds it on first use, which loads the
            // integration points.
            MaxIntPoint maxIntPoint = MaxIntPoint.getMaxIntPoint();
            Map maximotables = maxIntPoint.getListenersOut();
            Iterator tableNames = maximotables.keySet().iterator();
            while (tableNames.hasNext())
            {
                String tableName = (String) tableNames.next();
                List intPoints = (List) maximotables.get(tableName);
                // A missing or empty list skips the table, so neither registration nor
                // unregistration happens for it.
                if(intPoints != null && intPoints.size() > 0 )
                {
                    // Set only when a registration attempt returns true; one success is enough for
                    // the table, hence the break.
                    boolean enableListener = false;
                    Iterator intPointIterator = intPoints.iterator();
                    while(intPointIterator.hasNext())
                    {
                        MaxIntPointInfo info = (MaxIntPointInfo)intPointIterator.next();
                        if(info.isListener())
                        {
                            // These checks repeat filters MaxIntPoint applied when building the
                            // grouping; a point that fails them does not count toward subscribing.
                            if(!info.isInbound() && !MXServer.getMXServer().getMaximoDD().getMboSetInfo(tableName).isInternal())
                            {
                                if(registerListener(tableName))
                                {
                                    enableListener = true;
                                    break;
                                }
                            }
                        }
                    }
                    
                    // Reached when no point has the listener flag or every registration attempt
                    // threw; a table whose two points both have listener 0 is unsubscribed.
                    if(!enableListener) 
                    {
                        unregisterListener(tableName);
                    }
                }
            }
        } 
        catch (RemoteException re) 
        {
            if(integrationLogger.isErrorEnabled()) {
            	integrationLogger.error(re.getMessage(), re);
            }
            throw new MXSystemException("system", "remoteexception", re);
        }
	}

    /**
     * Returns false only when an exception is thrown. Topic names use the lowercased table name,
     * so WORKORDER becomes maximo.workorder.add, maximo.workorder.update and
     * maximo.workorder.delete.
     */
    private boolean registerListener(String tableName)
    {
        try
        {
        	//topic name is always in lowercase.
            tableName = tableName.toLowerCase(); 
            MicListener listener = new MicListener(tableName);
            EventTopicTree evt = MXServer.getEventTopicTree();
            
            boolean registered = false;
            
            // An id of -1 is treated as no existing registration for this listener; each topic is
            // checked separately, so one registered earlier is left alone while the others are
            // added.
            int topicID = evt.getEventTopicId("maximo." + tableName + ".add", listener);
            if (topicID == -1) 
            {
                // we are not listener for this table add
    			evt.register("maximo." + tableName + ".add", listener);
    			registered = true;
            }
            
            int updateTopicID = evt.getEventTopicId("maximo." + tableName + ".update", listener);
            if (updateTopicID == -1) 
            {
                // we are not listener for this table update
    			evt.register("maximo." + tableName + ".update", listener);
    			registered = true;
            }
            
        	int deleteTopicID = evt.getEventTopicId("maximo." + tableName + ".delete", listener);
        	if (deleteTopicID == -1) 
        	{
                // we are not listener for this table delete
    			evt.register("maximo." + tableName + ".delete", listener);
    			registered = true;
        	}
            
        	if(integrationLogger.isDebugEnabled() && registered)
        	{
        		integrationLogger.debug("Integration Listener registered for Object " + tableName);
        	}
        }
        catch (Exception e) 
        {
            if(integrationLogger.isErrorEnabled()) {
            	integrationLogger.error("Unable to register event topics in EventGateway." + tableName + ":" + e.getMessage(), e);
            }
            return false;
        }
        
        return true;
    }

    
    /**
     * Mirrors registerListener: a topic whose id lookup is not -1 is unregistered by that id.
     * Exceptions are logged and swallowed, so the caller gets no failure signal.
     */
    private void unregisterListener(String tableName)
    {
        try
        {
        	//topic name is always in lowercase.
            tableName = tableName.toLowerCase(); 
            EventTopicTree evt = MXServer.getEventTopicTree();
            MicListener listener = new MicListener(tableName);
            boolean unregistered = false;
            int addTopicID = evt.getEventTopicId("maximo." + tableName + ".add", listener);
            if (addTopicID != -1) 
            {
                // we are listener for this table add, unregister it.  
                evt.unregister("maximo." + tableName + ".add", addTopicID);
                unregistered = true;
            }
            
            int updateTopicID = evt.getEventTopicId("maximo." + tableName + ".update", listener);
            if (updateTopicID != -1) 
            {
                // we are listener for this table update, unregister it
    			evt.unregister("maximo." + tableName + ".update", updateTopicID);
    			unregistered = true;
            }
            
        	int deleteTopicID = evt.getEventTopicId("maximo." + tableName + ".delete", listener);
        	if (deleteTopicID != -1) 
        	{
                // we are listener for this table delete, unregister it
    			evt.unregister("maximo." + tableName + ".delete", deleteTopicID);
    			unregistered = true;
        	}
        	if(integrationLogger.isDebugEnabled() && unregistered)
        	{
        		integrationLogger.debug("Integration Listener un-registered for Object " + tableName);
        	}
        }
        catch (Exception e) 
        {
            if(integrationLogger.isErrorEnabled()) {
            	integrationLogger.error("Unable to unregister event topics in EventGateway." + tableName + ":" + e.getMessage(), e);
            }
        }
    }
    
}
