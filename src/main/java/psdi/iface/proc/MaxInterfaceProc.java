/*
 * Reads interface processing rules from the maxifaceproc table and keeps them in memory as three
 * nested maps: outbound, inbound object-level and inbound mbo-level. Each map is keyed by
 * interface type, then interface name, then integration point, then object name, ending in a list
 * of top-level rule objects that carry their child rules. One instance is built lazily; its
 * constructor fills all three maps through init and then registers the instance in the server
 * cache under NAME. All loading queries share one static system connection that init sets, and
 * refresh rebuilds the maps while holding the instance lock that the lookup methods also take.
 */
package psdi.iface.proc;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import psdi.iface.mic.MicUtil;
import psdi.mbo.MaximoCache;
import psdi.server.MXServer;
import psdi.util.MXException;
import psdi.util.MXSystemException;

/**
 * Registered as a server cache so that a cache reload reaches refresh through reload().
 */
public class MaxInterfaceProc implements MaximoCache
{
    /**
     * Outbound rules, nested as type to interface to point to object name to a list of top-level
     * MaxIfaceProcInfo; the two maps below share this shape.
     */
    private HashMap interfacesOut;
	private HashMap interfacesMboIn;
	private HashMap interfacesObjIn;
	/**
	 * Static and set only by init, so every later load, including refresh, reuses this one
	 * connection.
	 */
	static  Connection connection = null;

    private static MaxInterfaceProc singleton = null;
    public  static final String NAME  = "IFACEPROC";


    /**
     * Synchronized on the class so that two first callers cannot both build an instance and load
     * the rules twice.
     */
    public static synchronized MaxInterfaceProc getMaxInterfaceProc() throws MXException, RemoteException
    {
		if ( singleton == null)
		{
			singleton = new MaxInterfaceProc();
		}
        return singleton;
    }

    /**
     * The maps must exist before init runs because loadInterfaces fills them in place; the
     * instance is added to the cache only after a load that did not throw.
     */
    private MaxInterfaceProc() throws MXException
	{
        interfacesOut = new HashMap();
        interfacesMboIn = new HashMap();
		interfacesObjIn = new HashMap();

        try
		{
            init();
			MXServer.getMXServer().addToMaximoCache(getName(), this);
        }
		catch(RemoteException re)
		{
			if( MicUtil.INTEGRATIONLOGGER.isErrorEnabled() )
            {
                MicUtil.INTEGRATIONLOGGER.error(re.getMessage(), re);
            }
	        // RemoteException is wrapped so callers only need to handle MXException.
	        throw new MXSystemException ("system", "remoteexception", re);
        }
    }
	

	 /** gets system connection */
    private void setConnection() throws MXException
	{
		try
		{
			// Every query in this class runs on this connection, so it must be set before any
			// loadInterfaces call.
			connection = MXServer.getMXServer().getDBManager().getSystemConnection();
        }
		catch(RemoteException re)
		{
			if( MicUtil.INTEGRATIONLOGGER.isErrorEnabled() )
            {
                MicUtil.INTEGRATIONLOGGER.error(re.getMessage(), re);
            }
	        throw new MXSystemException ("system", "remoteexception", re);
        }
	}


	/**
	 * Order matters: the connection is set first because all three loads query through it.
	 */
	public void init() throws MXException
	{
		setConnection();
		loadInterfaces("OUT", interfacesOut);
		loadInterfaces("INOBJECT", interfacesObjIn);
		loadInterfaces("INMBO", interfacesMboIn);		
	}
	

	/**
	 * Reloads through refresh, which does not set a new connection.
	 */
	public void reload() throws MXException
	{
		refresh();	
	}


	public void reload(String cachename) throws MXException
	{
	}


	public String getName()
	{
		return NAME;
	}


    /** Loads the interface rules of the given type into a hashmap. The rules are
     *  separated by interface type, interface name, interface point and table.
     *  Last in the table a list of the top-level interface rules is stored.
     */
    public void loadInterfaces(String type, HashMap interInOut) throws 
	MXException
    {
        String where = null;
        Statement s = null;

		// Names of the current group's rules that have no parent, in row order; the stored list is
		// built from these names.
		ArrayList parentProcs = new ArrayList();
		
        //Variables used so we know what we are processing.
		HashMap sys = null;
        HashMap tables = null;
        // Every rule of the current group by procname; a repeated procname in one group replaces
        // the earlier entry.
        HashMap allProcs = new HashMap();
		// Children whose parent row has not been read yet, keyed by the parent's procname.
		HashMap childProcs = new HashMap();
        boolean firstTime = true;
		String prevIfacename = null;
		String prevIfacetype = null;
		String prevPointname = null;
		String prevTbname = null;


        // The three accepted types become filters on isinbound and isobjectproc, which split the
        // rows among the three maps.
        if(type.equals("OUT"))
        {
            where = "where isinbound = 0";
        }
		else if (type.equals("INOBJECT"))
		{
			where = "where isinbound = 1 and isobjectproc = 1";
		}
        else if(type.equals("INMBO"))
        {
            where = "where isinbound = 1 and isobjectproc = 0";
        }

		try
		{
        	s = connection.createStatement();
        	// The first four sort keys make each group contiguous, which the boundary test relies
        	// on; procsequence then childsequence set the order inside a group.
        	s.execute("select ifacename, ifacetype, intpointname, objectname, enabled, procname, procsequence, proctype, applyoninsert, applyonupdate, applyondelete, parentprocname, isparentapplied, childsequence, procmessage from maxifaceproc " + where +
				" order by ifacetype, ifacename, intpointname, objectname, procsequence, childsequence");

        	ResultSet rs = s.getResultSet();
        	while (rs.next())
        	{
				String ifacename = rs.getString(1);
				String ifacetype = rs.getString(2);
				String pointname = rs.getString(3);
				String tbname = rs.getString(4);

                if(firstTime)
                {
                    firstTime = false;
                }
				else if (!ifacetype.equals(prevIfacetype) || !ifacename.equals(prevIfacename) || !pointname.equals(prevPointname) || !tbname.equals(prevTbname))
				{
					ArrayList procs = new ArrayList();
					int size = parentProcs.size();
					for (int i=0; i<size; i++)
					{
						String name = (String)parentProcs.get(i);
						MaxIfaceProcInfo procInfo = (MaxIfaceProcInfo)allProcs.get(name);
						procs.add(procInfo);
					}
					tables.put(prevTbname, procs);
					
					// Fresh maps keep name lookups inside one group, so equal procnames in
					// different groups never link.
					allProcs = new HashMap();
					childProcs = new HashMap();
					parentProcs = new ArrayList();
				}
				
				//Create a new MaxIfaceProcInfo 
				MaxIfaceProcInfo info = new MaxIfaceProcInfo();

				info.setInterface(ifacename);
				info.setInterfaceType(ifacetype);
				info.setIntPoint(pointname);				
				info.setTableName(tbname);				

				
				//Continue getting variables from the select statement
				info.setEnabled(rs.getInt(5));			
				String procname = rs.getString(6);

				info.setProcName(procname);
				int procorder = rs.getInt(7);
				
				// wasNull checks the column read last, so it must come right after getInt(7); when
				// procsequence is null the childsequence value is used as the order.
				if (!rs.wasNull())
				{
					info.setProcessOrder(procorder);		
				}
				else
				{
					info.setProcessOrder(rs.getInt(14));		
				}
				
				String procType = rs.getString(8);
				info.setProcType(procType);
				info.setIsInsert(rs.getInt(9));		
				info.setIsUpdate(rs.getInt(10));		
				info.setIsDelete(rs.getInt(11));	
								
				String parentname = rs.getString(12);													
				// parentname stays null for top-level rules, which is what the test further down
				// relies on.
				if (!rs.wasNull())
				{
					info.setParentProcName(parentname);
				}
				
				info.setIsParentApplied(rs.getInt(13));		
				String msg = rs.getString(15);
				if (!rs.wasNull())
				{
					info.setProcMessage(msg);
				}

				// Load the process conditions.
				info.setConditions(MaxIfaceCondition.loadConditions(connection,ifacename, ifacetype, procname));
								
				//Get and store the replace procs or transform procs if required.
				String maxProcType = MXServer.getMXServer().getMaximoDD().getTranslator().toInternalString("IFACEPROCTYPE", procType);

				if (maxProcType.equals("REPLACE") || maxProcType.equals("SET"))
				{
					//Call a method to build a hashmap of the replace proc details
					info.setReplaceDetails(getReplaceDetails(ifacename, ifacetype, procname));
				}
				if (maxProcType.equals("COMBINE") || maxProcType.equals("SPLIT"))
				{
					info.setTransformDetails(
						getTransformDetails(ifacename, ifacetype, procname));
				}

                // Retrieve the previous existing data in the map based on the key.
                sys = (HashMap)interInOut.get(ifacetype);
                if (sys == null)
                {
                    //Create a new hashmap to store the interfaces per interface type
                    sys = new HashMap();

					//Add it to the interfaces hashmap and use the interface type as the key.
					interInOut.put(ifacetype, sys);
                }

				HashMap inter  = (HashMap)sys.get(ifacename);
				if (inter == null)
				{
					//Create a new hashmap to store the interface points per interface
                    inter = new HashMap();

					//Add the interface point hashmap to the interface hashmap and use the interface name as the key.
					sys.put(ifacename, inter);
				}

				//Hashmap storing the table details per interface point
				tables = (HashMap)inter.get(pointname);
				if (tables == null)
				{
					tables = new HashMap();
					inter.put(pointname,tables);					
				}

				// Attaches any children that were read before this rule and parked under its name.
				ArrayList chData = (ArrayList)childProcs.get(procname);
				if (chData != null)
				{
					info.setChildInfo(chData);
				}
				
				if (parentname == null)
				{
					parentProcs.add(procname);
				}
				else
				{
					MaxIfaceProcInfo parentInfo = (MaxIfaceProcInfo)allProcs.get(parentname);
					// The parent has not been read yet, so the child is parked until the parent's
					// row shows up.
					if (parentInfo == null)
					{
						ArrayList childData = (ArrayList)childProcs.get(parentname);
						if (childData == null)
						{
							ArrayList currentList = new ArrayList();
							currentList.add(info);
							childProcs.put(parentname, currentList);
						}
						else
						{
							childData.add(info);
						}
					}
					else
					{
						parentInfo.setChildInfo(info);
					}
				}
				
				//Add the MaxIfaceProcInfo object to the map
				allProcs.put(procname, info);
				
				prevIfacename = ifacename;
				prevIfacetype = ifacetype;
				prevPointname = pointname;
				prevTbname = tbname;

        	}

			// The last group has no following row to trigger a boundary, so it is stored here; the
			// size check also skips the put when no rows were read and tables is still null.
			ArrayList procs = new ArrayList();
			int size = parentProcs.size();
			if (size > 0)
			{	
				for (int i=0; i<size; i++)
				{
					String name = (String)parentProcs.get(i);
					MaxIfaceProcInfo procInfo = (MaxIfaceProcInfo)allProcs.get(name);
					procs.add(procInfo);
				}
				
				tables.put(prevTbname, procs); 
			}
			allProcs = null;
			childProcs = null;
			parentProcs = null;
			procs = null;
			tables = null;
		}
		catch (SQLException e)
		{
			if( MicUtil.INTEGRATIONLOGGER.isErrorEnabled() )
            {
                MicUtil.INTEGRATIONLOGGER.error(e.getMessage(), e);
            }
            // The SQL error code is passed as a text argument for the message.
            Object args[] = {new Integer(e.getErrorCode()).toString()};
            throw new MXSystemException("system", "sql", args, e);
        }
		catch(RemoteException re)
		{
			if( MicUtil.INTEGRATIONLOGGER.isErrorEnabled() )
            {
                MicUtil.INTEGRATIONLOGGER.error(re.getMessage(), re);
            }
	        throw new MXSystemException ("system", "remoteexception", re);
        }
		finally
		{
		     // Closing the statement also closes its result set; a failure to close is logged
		     // only, so it does not hide an earlier exception.
		     try
			 {
		         if( s != null )
				 {
                	s.close();
				 }
			 }
			 catch(Exception e)
			 {
				 if( MicUtil.INTEGRATIONLOGGER.isErrorEnabled() )
		         {
		             MicUtil.INTEGRATIONLOGGER.error(e.getMessage(), e);
		         }
			 }
		} 
    }



    /**
     * Returns a map from field name to a list of MaxReplaceProcInfo for one rule; with no rows the
     * map is empty. The query has no order by, so the order inside each list is the order the
     * database returns.
     */
    public HashMap getReplaceDetails(String ifaceName, 
                                        String ifaceType, 
                                        String procName ) throws MXException
    {
        HashMap allCols = new HashMap();
        PreparedStatement s = null;
        ArrayList cols = null;
        
        try 
        { 
            s = connection.prepareStatement( "select fieldname, value, valuetype, mboname, relation, replacenull" +
                          " from maxreplaceproc where ifacename = ? " +
                          "and ifacetype = ? " +
                          "and procname = ?");
            s.setString(1, ifaceName);
            s.setString(2, ifaceType);
            s.setString(3, procName);
            s.execute();

            ResultSet rs = s.getResultSet();

            while (rs.next())
            {

                //Create a new MaxReplaceProcInfo which stores all the interface mappings.
                MaxReplaceProcInfo info = new MaxReplaceProcInfo(); 


                //Continue getting variables from the select statement
                String field = rs.getString(1);
                
                String val = rs.getString(2);
                // Optional columns are set only when not null, leaving the info object's defaults
                // otherwise.
                if (!rs.wasNull())
                {
                    info.setValue(val);
                }  

                info.setValueType(rs.getString(3));

                String mbname = rs.getString(4);
                if (!rs.wasNull())
                {
					info.setMboTbName(mbname);				
				}
				
	            String rel = rs.getString(5);
                if (!rs.wasNull())
                {
					info.setRelation(rel);			
				}

               	info.setReplaceNull(rs.getInt(6));


                // Rows are grouped by field name, so one field can carry several replace entries.
                Object data = allCols.get(field);
                if (data == null)
                {
                    cols = new ArrayList();
                    allCols.put(field, cols);
                }
                else
                {
                    cols = (ArrayList) data;
                }
                
                //Add the info object to the list.
                cols.add(info);
            }
        }
        catch (SQLException e)
        {
           if( MicUtil.INTEGRATIONLOGGER.isErrorEnabled() )
            {
                MicUtil.INTEGRATIONLOGGER.error(e.getMessage(), e);
            }
            Object args[] = {new Integer(e.getErrorCode()).toString()};
            throw new MXSystemException("system", "sql", args, e);
        }
        finally
        {
             try
             {
                 if( s != null )
                 {
                    s.close();
                 }
             }
             catch(Exception e)
             {
                 if( MicUtil.INTEGRATIONLOGGER.isErrorEnabled() )
                 {
                     MicUtil.INTEGRATIONLOGGER.error(e.getMessage(), e);
                 }
             }
        }
 
        return allCols;
    }

	/**
	 * Joins the transform rows with their column rows on interface name, type, rule and field,
	 * sorted by transsequence, so each field's list is in transform order; the return inside try
	 * still runs the finally that closes the statement.
	 */
	public HashMap getTransformDetails(String ifaceName, String ifaceType, String procName) throws
	MXException
	{
		PreparedStatement s = null;
		String fld = null;
		HashMap allCols = new HashMap();
		ArrayList cols = null;
		        
		try 
		{ 
			s = connection.prepareStatement("select mc.fieldname, mt.transsequence, mt.transfieldname, mt.ifacecontrol, mc.ifacecontrol, mt.fieldlength, mt.combinetype from maxtransformproc mt, maxproccols mc " +
							  "where mt.ifacename = mc.ifacename and mc.ifacetype = mt.ifacetype and " +
							  "mc.procname = mt.procname and mc.fieldname = mt.fieldname and mt.ifacename = ? " +
							  "and mt.ifacetype = ? " +
							  "and mt.procname = ? " +
							  "order by mt.transsequence");
			s.setString(1, ifaceName);
			s.setString(2, ifaceType);
			s.setString(3, procName);
			s.execute();

			ResultSet rs = s.getResultSet();
			while(rs.next())
			{
				//Create a new MaxTransformProcInfo which stores all the interface mappings.
				MaxTransformProcInfo info = new MaxTransformProcInfo(); 

				//Continue getting variables from the select statement
				String field = rs.getString(1);
				info.setFieldName(field);
				info.setProcessOrder(rs.getInt(2));				
								
                String transfield = rs.getString(3);													
                if (!rs.wasNull())
                {
					info.setTransFieldName(transfield);					
				}
				
				String transcont = rs.getString(4);												
                if (!rs.wasNull())
                {
					info.setTransControlName(transcont);					
				}
				
				String cont = rs.getString(5);																								
                if (!rs.wasNull())
                {
					info.setIfaceControl(cont);					
				}
				
				// getInt gives 0 for a null column, so wasNull is what tells a missing length from
				// a real zero.
				int ln = rs.getInt(6);													
                if (!rs.wasNull())
                {
					info.setFieldLength(ln);					
				}

				String combType = rs.getString(7);													
                if (!rs.wasNull())
                {
                    info.setCombineType(combType);                   
                }

				Object data = allCols.get(field);
				if (data == null)
				{
					cols = new ArrayList();
					allCols.put(field, cols);
				}
				else
				{
					cols = (ArrayList) data;
				}
				
				//Add it to the list for the hashmap.
				cols.add(info);
			}

			return allCols;

		}
		catch (SQLException e)
		{
			if( MicUtil.INTEGRATIONLOGGER.isErrorEnabled() )
            {
                MicUtil.INTEGRATIONLOGGER.error(e.getMessage(), e);
            }
            Object args[] = {new Integer(e.getErrorCode()).toString()};
            throw new MXSystemException("system", "sql", args, e);
        }
		finally
		{
            try
             {
                 if( s != null )
                 {
                    s.close();
                 }
             }
             catch(Exception e)
             {
                 if( MicUtil.INTEGRATIONLOGGER.isErrorEnabled() )
                 {
                     MicUtil.INTEGRATIONLOGGER.error(e.getMessage(), e);
                 }
             }
        }	
	}

	/**
	 * True once any row was loaded for this point, whatever object names or lists it holds; a
	 * missing level at any depth gives false.
	 */
	public synchronized boolean hasOutboundRules(String ifacetype, String ifacename, String pointname)
	{
		 HashMap sys = (HashMap)interfacesOut.get(ifacetype);
		 if (sys == null)
		 {
		 	return false;
		 }

		 HashMap inter  = (HashMap)sys.get(ifacename);
		 if (inter == null)
	     {
	     	return false;
	     }
		 
		 HashMap map =  (HashMap)inter.get(pointname);
		 if (map == null)
		 {
		 	return false;
		 }
	     return true;
	}
	
	/**
	 * Same check against the inbound mbo map.
	 */
	public synchronized boolean hasInboundMboRules(String ifacetype, String ifacename, String pointname)
	{
		 HashMap sys = (HashMap)interfacesMboIn.get(ifacetype);
		 if (sys == null)
		 {
		 	return false;
		 }

		 HashMap inter  = (HashMap)sys.get(ifacename);
		 if (inter == null)
	     {
	     	return false;
	     }
		 
		 HashMap map =  (HashMap)inter.get(pointname);
		 if (map == null)
		 {
		 	return false;
		 }
	     return true;
	}
	/**
	 * Same check against the inbound object map.
	 */
	public synchronized boolean hasInboundObjectRules(String ifacetype, String ifacename, String pointname)
	{
		 HashMap sys = (HashMap)interfacesObjIn.get(ifacetype);
		 if (sys == null)
		 {
		 	return false;
		 }

		 HashMap inter  = (HashMap)sys.get(ifacename);
		 if (inter == null)
	     {
	     	return false;
	     }
		 
		 HashMap map = (HashMap)inter.get(pointname);
		 if (map == null)
		 {
		 	return false;
		 }
	     return true;
	}
	
	/**
	 * Returns null when any level is missing; otherwise the top-level rules for the object, with
	 * child rules reachable only through each rule.
	 */
	public synchronized List getTableProcsObjIn(String ifacetype, String ifacename, String pointname,  String tbname)
	{
		 HashMap sys = (HashMap)interfacesObjIn.get(ifacetype);
		 if (sys == null)
		 {
		 	return null;
		 }

		 HashMap inter  = (HashMap)sys.get(ifacename);
		 if (inter == null)
	     {
	     	return null;
	     }
		 
		 HashMap map = (HashMap)inter.get(pointname);
		 return (map == null ? null : (List)map.get(tbname));
	}
	
	/**
	 * Same lookup against the inbound mbo map.
	 */
	public synchronized List getTableProcsMboIn(String ifacetype, String ifacename, String pointname,  String tbname)
	{
		 HashMap sys = (HashMap)interfacesMboIn.get(ifacetype);
		 if (sys == null)
		 {
		 	return null;
		 }

		 HashMap inter  = (HashMap)sys.get(ifacename);
		 if (inter == null)
	     {
	     	return null;
	     }
		 
		 HashMap map =  (HashMap)inter.get(pointname);
		 return (map == null ? null : (List)map.get(tbname));
	}
	
	/**
	 * Same lookup against the outbound map.
	 */
	public synchronized List getTableProcsOut(String ifacetype, String ifacename, String pointname,  String tbname)
	{
		 HashMap sys = (HashMap)interfacesOut.get(ifacetype);
		 if (sys == null)
		 {
		 	return null;
		 }

		 HashMap inter  = (HashMap)sys.get(ifacename);
		 if (inter == null)
	     {
	     	return null;
	     }
		 
		 HashMap map =  (HashMap)inter.get(pointname);
		 return (map == null ? null : (List)map.get(tbname));
	}
	

	/**
	 * Runs under the same lock as the lookups, so a reader waits rather than seeing empty maps; if
	 * a load throws, the maps keep only what was loaded before the error.
	 */
	public synchronized void refresh() throws MXException 
	{
		interfacesOut.clear();
		interfacesObjIn.clear();
		interfacesMboIn.clear();

		//Read in the maximo database details into memory
		loadInterfaces("OUT", interfacesOut);
		loadInterfaces("INOBJECT", interfacesObjIn);
		loadInterfaces("INMBO", interfacesMboIn);
    }
}
