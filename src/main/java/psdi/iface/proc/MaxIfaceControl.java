/*
 * Builds an in-memory cache of integration control settings for each external system, read from
 * the maxifacecontrol, maxextsyscontrol and related override and value tables. One shared instance
 * is created lazily, filled by the load methods and registered with the server cache, and
 * refresh() rebuilds it. loadControls must run first: it opens the shared connection and creates
 * one MaxIfaceControlInfo per system and control, and each later loader finds those objects and
 * adds org, site, list or cross-reference data to them. The getters resolve a control by its type.
 * They check a site entry, then an org entry, then the system default.
 */
package psdi.iface.proc;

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
import java.util.Set;

import psdi.iface.mic.MicUtil;
import psdi.mbo.MaximoCache;
import psdi.mbo.SqlFormat;
import psdi.server.MXServer;
import psdi.util.MXApplicationException;
import psdi.util.MXException;
import psdi.util.MXSystemException;

/**
 * The maxifacecontrol is the abstraction of a table which defines integration values
 * for an IBM Maximo installation.
 *
 *
 * The MaxIfaceControl class is cached by the MX Server to make for more efficient access
 * of this data.
 *
 */
public class MaxIfaceControl implements MaximoCache
{
    /**
     * Maps external system name to a HashMap of control name to MaxIfaceControlInfo. Every loader
     * writes into it and every lookup reads it through getAllControls.
     */
    private HashMap systems = new HashMap();

    /**
     * Set by loadControls and reused by every other loader. The other loaders only work after
     * loadControls has run at least once.
     */
    static Connection connection = null;
    /**
     * Created once by getIfaceControl and shared by every caller in this JVM.
     */
    private static MaxIfaceControl singleton = null;

    /**
     * The name of this cache entry.
     */
    public static final String NAME = "IFACECONTROL";

    /**
     * Method to get instance of singleton.  A static instance keeps
     * one copy of this data for the entire machine.
     */
    public static synchronized MaxIfaceControl getIfaceControl()
    throws MXException
    {
        // The method is static synchronized, so two threads cannot both see null here and build
        // two instances.
        if (singleton == null) {
            singleton = new MaxIfaceControl();
        }
        return singleton;
    }

    /**
    * Hidden constructor.
    */
    private MaxIfaceControl()
    throws MXException
    {
        // init runs before the cache registration. If loading fails, the instance is never
        // registered and singleton stays null, so the next call to getIfaceControl tries again.
        try {
            init();
            (MXServer.getMXServer()).addToMaximoCache(getName(), this);
        } catch (RemoteException re) {
            if ( MicUtil.INTEGRATIONLOGGER.isErrorEnabled() )
            {
                MicUtil.INTEGRATIONLOGGER.error( re.getMessage(),re);
            }
            // A remote failure from the server lookup is logged and rethrown as a system error.
            throw new MXSystemException("system", "remoteexception", re);
        }
    }

    public void init()
    throws MXException
    {
        // Must come first: it clears systems, sets the shared connection and creates the info
        // objects that every later loader looks up by system and control name.
        loadControls();

        // The override, list and cross-reference loaders only add data to existing info objects. A
        // row whose system or control was not loaded above has no object to attach to.
        loadValueOverride();

        loadBooleanOverride();

        loadListValues();

        loadXREFValues();

        loadListOverride();

        loadXREFOverride();

    }

    public void reload()
    throws MXException
    {
        // Both reload() and refresh() go through the synchronized path, which clears systems
        // before reloading.
        refresh();
    }

    public void reload(String key)
    throws MXException
    {
    }

    public String getName()
    {
        return NAME;
    }

    /*
     * Loads all controls per external system from the maxifacecontrol and maxextsyscontrol tables.
     */
    public void loadControls()
    throws MXException
    {
        // Clears the previous contents so that controls deleted from the tables do not stay in the
        // cache.
        systems.clear();

        Statement s = null;

        try
        {
            // The connection is kept in the static field so that the six loaders after this one
            // can create their statements from it.
            connection = MXServer.getMXServer().getDBManager().getSystemConnection();
            s = connection.createStatement();
            ResultSet rs;
            String sql="";

            // The inner join keeps only controls that have a row for at least one external system.
            // Each result row is one control for one system.
            sql = "Select mec.extsysname, mc.ifacecontrol, mc.description, mc.controltype, " +
                  "mc.orgoverride, mc.siteoverride, mc.usesystemvalue, mc.domainid, " +
                  "mec.value, mec.istrue from maxifacecontrol mc, maxextsyscontrol mec " +
                  "where mc.ifacecontrol = mec.ifacecontrol order by mec.extsysname, mec.ifacecontrol";

            // The query text is passed through SqlFormat before it runs.
            s.execute(new SqlFormat(sql).format());

            rs = s.getResultSet();

            while (rs.next()) {
                MaxIfaceControlInfo info = new MaxIfaceControlInfo();

                String systemName = rs.getString(1);
                info.setExtSystemName(systemName);

                String controlName = rs.getString(2);
                info.setControlName(controlName);

                String description = rs.getString(3);
                // wasNull refers to the column read just before it, so the check must come right
                // after getString. A NULL description leaves the setter uncalled.
                if ( !rs.wasNull() ) {
                    info.setDescription(description);
                }

                info.setControlType(rs.getString(4));

                // getInt returns 0 for SQL NULL, so a NULL org override, site override or
                // use-system-value flag is stored as 0.
                info.setOrgOverride(rs.getInt(5));

                info.setSiteOverride(rs.getInt(6));

                info.setUseSystemValue(rs.getInt(7));

                String domainid = rs.getString(8);
                if ( !rs.wasNull() ) {
                    info.setDomainId(domainid);
                }

                // The system-wide value, which getValueControl returns when no org or site entry
                // matches and usesystemvalue is set.
                String defaultValue = rs.getString(9);
                if ( !rs.wasNull() ) {
                    info.setDefaultValue(defaultValue);
                }
                // The system-wide boolean, read by isControlTrue. A NULL istrue becomes 0 through
                // getInt.
                info.setIsTrue(rs.getInt(10));

                // The first row for a system creates that system's control map. Later rows for the
                // same system reuse it.
                HashMap controls = (HashMap)systems.get(systemName);
                if (controls == null) {
                    controls = new HashMap();
                    systems.put(systemName, controls);
                }

                // If two rows share the same system and control name, the later row replaces the
                // earlier one.
                controls.put(controlName, info);
            }
        } catch (SQLException e) {
            if ( MicUtil.INTEGRATIONLOGGER.isErrorEnabled() )
            {
                MicUtil.INTEGRATIONLOGGER.error(e.getMessage(),e);
            }
            // The SQL vendor error code is passed as a string parameter of the system message.
            Object[] params = {new Integer(e.getErrorCode()).toString()};
            throw new MXSystemException("system", "sql", params, e);
        } catch (RemoteException re) {
            if ( MicUtil.INTEGRATIONLOGGER.isErrorEnabled() )
            {
                MicUtil.INTEGRATIONLOGGER.error(re.getMessage(),re);
            }
            throw new MXSystemException("system", "remoteexception", re);
        } finally {
            // A failure while closing is only logged, so it cannot hide the exception raised in
            // the try block. Closing the statement also closes its result set.
            try {
                if (s != null) {
                    s.close();
                }
            } catch (Exception e) {
                if ( MicUtil.INTEGRATIONLOGGER.isErrorEnabled() )
                {
                    MicUtil.INTEGRATIONLOGGER.error(e.getMessage(), e);
                }
            }
        }
    }

    public void loadValueOverride()
    throws MXException
    {
        Statement s = null;
        try
        {
            // Uses the connection that loadControls stored. Calling this method before
            // loadControls has run leaves connection null.
            s = connection.createStatement();
            ResultSet rs;
            String sql="";

            sql = "Select extsysname, ifacecontrol, orgid, siteid, value " +
                  " from maxextctlval " +
                  " order by extsysname, ifacecontrol";

            s.execute(new SqlFormat(sql).format());

            rs = s.getResultSet();

            while (rs.next()){
                // Finds the info object that loadControls created for this system and control.
                MaxIfaceControlInfo controlInfo = getIfaceControlInfo(rs.getString(1),rs.getString(2));

                HashMap val = null;
                String key = null;

                // The key and map depend on the control. An org-override control always uses orgid
                // in the org map. Any other control uses siteid in the site map, or orgid in the
                // org map when siteid is NULL. For example, orgid ORG1 with siteid NULL is stored
                // as ORG1 in the org map.
                boolean isOrg = true; //if true store in the org map else the site map
                if (controlInfo.isOrgOverride()){
                    key = rs.getString(3);
                    val = controlInfo.getOrgOverrideData();
                }else{
                    key = rs.getString(4);
                    if ( rs.wasNull() )
                    {
                        key = rs.getString(3);
                        val = controlInfo.getOrgOverrideData();
                    }else{
                        val = controlInfo.getSiteOverrideData();
                        isOrg = false;
                    }
                }

                // The value is stored as a String, which getValueControl casts back. A NULL value
                // is stored as an empty string, so isValueControlNull still reports it as null.
                String value = rs.getString(5);
                if ( !rs.wasNull() )
                {
                    val.put(key,value);
                }else{ //value is null, store an empty string
                    val.put(key,"");

                }

                // Writes the map back into the info object after the put. This works whether the
                // getter returned a live map or a copy.
                if (isOrg){
                    controlInfo.setOrgOverrideData(val);
                }else{
                    controlInfo.setSiteOverrideData(val);
                }
            }

        } catch (SQLException e)
        {
             if ( MicUtil.INTEGRATIONLOGGER.isErrorEnabled() )
            {
                MicUtil.INTEGRATIONLOGGER.error(e.getMessage(),e);
            }
            Object[] params = {new Integer(e.getErrorCode()).toString()};
            throw new MXSystemException("system", "sql", params, e);
        } finally
        {
            try
            {
                if (s != null)
                {
                    s.close();
                }
            } catch (Exception e)
            {
                if ( MicUtil.INTEGRATIONLOGGER.isErrorEnabled() )
                {
                    MicUtil.INTEGRATIONLOGGER.error(e.getMessage(), e);
                }
            }
        }
    }

    public void loadBooleanOverride()
    throws MXException
    {
        Statement s = null;
        try
        {
            s = connection.createStatement();
            ResultSet rs;
            String sql="";

            // Boolean overrides share the org and site maps with the other override loaders. Here
            // each entry holds an Integer, which isControlTrue reads.
            sql = "Select extsysname, ifacecontrol, orgid, siteid, istrue " +
                  " from maxextboolval " +
                  " order by extsysname, ifacecontrol";

            s.execute(new SqlFormat(sql).format());

            rs = s.getResultSet();

            while (rs.next())
            {
                MaxIfaceControlInfo controlInfo = getIfaceControlInfo(rs.getString(1),rs.getString(2));

                HashMap val = null;
                String key = null;

                // Uses the same key choice as loadValueOverride: orgid for org-override controls,
                // otherwise siteid, or orgid in the org map when siteid is NULL.
                boolean isOrg = true; //if true store in the org map else the site map
                if (controlInfo.isOrgOverride()){
                    key = rs.getString(3);
                    val = controlInfo.getOrgOverrideData();
                }else{
                    key = rs.getString(4);
                    if ( rs.wasNull() )
                    {
                        key = rs.getString(3);
                        val = controlInfo.getOrgOverrideData();
                    }
                    else{
                        val = controlInfo.getSiteOverrideData();
                        isOrg = false;
                    }
                }

                // getInt turns a NULL istrue into 0, which isControlTrue reads as false.
                int value = rs.getInt(5);
                val.put(key,new Integer(value));

                if (isOrg){
                    controlInfo.setOrgOverrideData(val);
                }else{
                    controlInfo.setSiteOverrideData(val);
                }
            }

        } catch (SQLException e){
            if ( MicUtil.INTEGRATIONLOGGER.isErrorEnabled() )
            {
                MicUtil.INTEGRATIONLOGGER.error(e.getMessage(),e);
            }
            Object[] params = {new Integer(e.getErrorCode()).toString()};
            throw new MXSystemException("system", "sql", params, e);
        } finally{
            try{
                if (s != null){
                    s.close();
                }
            } catch (Exception e){
                if ( MicUtil.INTEGRATIONLOGGER.isErrorEnabled() )
                {
                    MicUtil.INTEGRATIONLOGGER.error(e.getMessage(), e);
                }
            }
        }
    }

    public void loadListValues()
    throws MXException
    {
        Statement s = null;
        try
        {
            s = connection.createStatement();
            ResultSet rs;
            String sql="";

            // Rows hold the default entries of LIST controls, one entry per row.
            sql = "Select extsysname, ifacecontrol, value " +
                  " from maxextlistval " +
                  " order by extsysname, ifacecontrol";

            s.execute(new SqlFormat(sql).format());

            rs = s.getResultSet();

            while (rs.next()) {
                MaxIfaceControlInfo controlInfo = getIfaceControlInfo(rs.getString(1),rs.getString(2));

                // Values are appended in result-set order. The query sorts only by system and
                // control, so the order inside one control's list is whatever order the database
                // returns.
                ArrayList val = controlInfo.getDefaultValueList();

                String value = rs.getString(3);
                // NULL list values are skipped, so they never appear in the default list.
                if ( !rs.wasNull() ) {
                    val.add(value);
                }

                // Sets the list back after appending, just as the override loaders do with their
                // maps.
                controlInfo.setDefaultValueList(val);
            }

        } catch (SQLException e) {
            if ( MicUtil.INTEGRATIONLOGGER.isErrorEnabled() )
            {
                MicUtil.INTEGRATIONLOGGER.error(e.getMessage(),e);
            }
            Object[] params = {new Integer(e.getErrorCode()).toString()};
            throw new MXSystemException("system", "sql", params, e);
        } finally {
            try {
                if (s != null) {
                    s.close();
                }
            } catch (Exception e) {
                if ( MicUtil.INTEGRATIONLOGGER.isErrorEnabled() )
                {
                    MicUtil.INTEGRATIONLOGGER.error(e.getMessage(), e);
                }
            }
        }

    }

    public void loadXREFValues()
    throws MXException
    {
        Statement s = null;
        try
        {
            s = connection.createStatement();
            ResultSet rs;
            String sql="";

            // Each row pairs an internal value with an external value for a CROSSREFERENCE
            // control.
            sql = "Select extsysname, ifacecontrol, value, newvalue " +
                  " from maxextxrefval " +
                  " order by extsysname, ifacecontrol";

            s.execute(new SqlFormat(sql).format());

            rs = s.getResultSet();

            while (rs.next()){
                MaxIfaceControlInfo controlInfo = getIfaceControlInfo(rs.getString(1),rs.getString(2));

                //first handle maximo default values
                String value = rs.getString(3);
                // NULL on either side becomes an empty string, so lookups for a null current
                // value, which getXREFControl also turns into an empty string, find these rows.
                if ( rs.wasNull() )
                {
                    value = "";
                }
                String newvalue = rs.getString(4);
                if ( rs.wasNull() )
                {
                    newvalue = "";
                }

                // Builds the internal-to-external direction, where each internal value maps to a
                // list of external values. Rows (A,X), (A,Y) and (B,X) give A to [X,Y] and B to
                // [X].
                HashMap mval = controlInfo.getMaximoDefaultValue();

                if (mval.containsKey(value)){
                    ArrayList data = (ArrayList)mval.get(value);
                    data.add(newvalue);
                }else{
                    ArrayList data = new ArrayList();
                    data.add(newvalue);
                    mval.put(value,data);
                }

                controlInfo.setMaximoDefaultValue(mval);

                // Builds the reverse external-to-internal direction from the same row. The rows
                // above give X to [A,B] and Y to [A].
                HashMap eval = controlInfo.getExtDefaultValue();

                if (eval.containsKey(newvalue)){
                    ArrayList data = (ArrayList)eval.get(newvalue);
                    data.add(value);
                }else{
                    ArrayList data = new ArrayList();
                    data.add(value);
                    eval.put(newvalue,data);
                }

                controlInfo.setExtDefaultValue(eval);
            }

        } catch (SQLException e)
        {
            if ( MicUtil.INTEGRATIONLOGGER.isErrorEnabled() )
            {
                MicUtil.INTEGRATIONLOGGER.error(e.getMessage(),e);
            }
            Object[] params = {new Integer(e.getErrorCode()).toString()};
            throw new MXSystemException("system", "sql", params, e);
        } finally
        {
            try
            {
                if (s != null)
                {
                    s.close();
                }
            } catch (Exception e)
            {
                if ( MicUtil.INTEGRATIONLOGGER.isErrorEnabled() )
                {
                    MicUtil.INTEGRATIONLOGGER.error(e.getMessage(), e);
                }
            }
        }
    }

    public void loadListOverride()
    throws MXException
    {
        Statement s = null;

        try
        {
            s = connection.createStatement();
            ResultSet rs;
            String sql="";

            // The extra sort by orgid and siteid sets the order in which values are appended to
            // each org or site list.
            sql = "Select extsysname, ifacecontrol, orgid, siteid, value " +
                  "from maxlistoverval " +
                  "order by extsysname, ifacecontrol, orgid, siteid";

            s.execute(new SqlFormat(sql).format());

            rs = s.getResultSet();

            while (rs.next()){
                MaxIfaceControlInfo controlInfo = getIfaceControlInfo(rs.getString(1),rs.getString(2));

                HashMap val = null;
                String key = null;

                // Uses the same key choice as the other override loaders. Each entry here is an
                // ArrayList of values for that org or site.
                boolean isOrg = true; //if true store in the org map else the site map
                if (controlInfo.isOrgOverride()){
                    key = rs.getString(3);
                    val = controlInfo.getOrgOverrideData();
                }else{
                    key = rs.getString(4);
                    if ( rs.wasNull() ) {
                        key = rs.getString(3);
                        val = controlInfo.getOrgOverrideData();
                    }else{
                        val = controlInfo.getSiteOverrideData();
                        isOrg = false;
                    }
                }

                // Unlike loadListValues, a NULL value is not skipped. getString returns null, and
                // that null is appended to the list.
                String value = rs.getString(5);

                // Several rows for the same org or site add to one list. Rows ORG1/a and ORG1/b
                // give ORG1 to [a,b].
                if (val.containsKey(key)){
                    ArrayList data = (ArrayList)val.get(key);
                    data.add(value);
                }else{
                    ArrayList data = new ArrayList();
                    data.add(value);
                    val.put(key,data);
                }

                if (isOrg){
                    controlInfo.setOrgOverrideData(val);
                }else{
                    controlInfo.setSiteOverrideData(val);
                }

            }

        } catch (SQLException e){
            if ( MicUtil.INTEGRATIONLOGGER.isErrorEnabled() )
            {
                MicUtil.INTEGRATIONLOGGER.error(e.getMessage(),e);
            }
            Object[] params = {new Integer(e.getErrorCode()).toString()};
            throw new MXSystemException("system", "sql", params, e);
        } finally{

            try{
                if (s != null){
                    s.close();
                }
            } catch (Exception e){
                if ( MicUtil.INTEGRATIONLOGGER.isErrorEnabled() )
                {
                    MicUtil.INTEGRATIONLOGGER.error(e.getMessage(), e);
                }
            }
        }
    }

    public void loadXREFOverride()
    throws MXException
    {
        Statement s = null;
        try
        {
            s = connection.createStatement();
            ResultSet rs;
            String sql="";

            // Cross-reference overrides are stored in two pairs of maps. The org or site override
            // maps hold the internal-to-external direction, and the ext org or ext site maps hold
            // the reverse direction.
            sql = "Select extsysname, ifacecontrol, orgid, siteid, value, newvalue " +
                  "from maxxrefoverval " +
                  "order by extsysname, ifacecontrol, orgid, siteid";

            s.execute(new SqlFormat(sql).format());

            rs = s.getResultSet();

            while (rs.next()){

                MaxIfaceControlInfo controlInfo = getIfaceControlInfo(rs.getString(1),rs.getString(2));

                HashMap maxval = null;
                HashMap extval = null;
                String key = null;

                // Both maps are picked by the same key rule as the other override loaders, so the
                // two directions always use matching keys.
                boolean isOrg = true; //if true store in the org map else the site map
                if (controlInfo.isOrgOverride()){
                    key = rs.getString(3);
                    maxval = controlInfo.getOrgOverrideData();
                    extval = controlInfo.getExtOrgOverrideData();
                }else{
                    key = rs.getString(4);
                    if ( rs.wasNull() ) {
                        key = rs.getString(3);
                        maxval = controlInfo.getOrgOverrideData();
                        extval = controlInfo.getExtOrgOverrideData();
                    }else{
                        maxval = controlInfo.getSiteOverrideData();
                        extval = controlInfo.getExtSiteOverrideData();
                        isOrg = false;
                    }
                }

                //first handle maximo override values
                String value = rs.getString(5);
                // NULL values on either side become empty strings, as in loadXREFValues.
                if (rs.wasNull())
                {
                    value = "";
                }
                String newvalue = rs.getString(6);
                if (rs.wasNull())
                {
                    newvalue = "";
                }

                // Nests two levels: org or site id, then internal value, then a list of external
                // values. Rows ORG1 A to X and ORG1 A to Y give ORG1 to {A to [X,Y]}.
                if (maxval.containsKey(key)){
                    HashMap map = (HashMap)maxval.get(key);
                    if (map.containsKey(value)){
                        ArrayList data = (ArrayList)map.get(value);
                        data.add(newvalue);
                    }else{
                        ArrayList data = new ArrayList();
                        data.add(newvalue);
                        map.put(value,data);
                    }
                }else{
                    ArrayList data = new ArrayList();
                    data.add(newvalue);
                    HashMap map = new HashMap();
                    map.put(value,data);

                    maxval.put(key,map);
                }

                if (isOrg){
                    controlInfo.setOrgOverrideData(maxval);
                }else{
                    controlInfo.setSiteOverrideData(maxval);
                }

                // Mirrors the block above in the opposite direction, with org or site id, then
                // external value, then a list of internal values.
                if (extval.containsKey(key)){
                    HashMap map = (HashMap)extval.get(key);
                    if (map.containsKey(newvalue)){
                        ArrayList data = (ArrayList)map.get(newvalue);
                        data.add(value);
                    }else{
                        ArrayList data = new ArrayList();
                        data.add(value);
                        map.put(newvalue,data);
                    }
                }else{
                    ArrayList data = new ArrayList();
                    data.add(value);
                    HashMap map = new HashMap();
                    map.put(newvalue,data);

                    extval.put(key,map);
                }


                if (isOrg){
                    controlInfo.setExtOrgOverrideData(extval);
                }else{
                    controlInfo.setExtSiteOverrideData(extval);
                }
            }

        } catch (SQLException e){
            if ( MicUtil.INTEGRATIONLOGGER.isErrorEnabled() )
            {
                MicUtil.INTEGRATIONLOGGER.error(e.getMessage(),e);
            }
            Object[] params = {new Integer(e.getErrorCode()).toString()};
            throw new MXSystemException("system", "sql", params, e);
        } finally{
            try{
                if (s != null){
                    s.close();
                }
            } catch (Exception e){
                if ( MicUtil.INTEGRATIONLOGGER.isErrorEnabled() )
                {
                    MicUtil.INTEGRATIONLOGGER.error(e.getMessage(), e);
                }
            }
        }
    }

    /**
     * Returns the stored control map itself, or null if the system has no controls. Synchronizing
     * on this instance makes it wait while a refresh is running.
     */
    public synchronized HashMap getAllControls(String extSystem)
    {
        return (HashMap)systems.get(extSystem);
    }

    /**
     * Returns null, and does not throw, when either the system or the control is unknown. The
     * getters below turn that null into a noControlForSystem error.
     */
    public synchronized MaxIfaceControlInfo getIfaceControlInfo(String extSystem, String name)
    throws MXException
    {
        if (getAllControls(extSystem) == null){
            return null;
        }else{
            return (MaxIfaceControlInfo)getAllControls(extSystem).get(name);
        }
    }

    public String getControlType(String extSystem, String name)
    throws MXException
    {
        // Lets callers tell a missing control apart from its type.
        if (getIfaceControlInfo(extSystem, name) == null){
            String[] params = {name, extSystem};
            throw new MXApplicationException("iface", "noControlForSystem", params);
        }

        return getIfaceControlInfo(extSystem, name).getControlType();
    }

    public String getInternalControlType(String extSystem, String name)
    throws MXException
    {
        try{
            // The stored control type goes through the CONTROLTYPE translator, and only the
            // internal value is compared with LIST, VALUE, BOOLEAN or CROSSREFERENCE.
            return MXServer.getMXServer().getMaximoDD().getTranslator().
            toInternalString("CONTROLTYPE",getControlType(extSystem, name) );
        }catch(RemoteException re){
            if ( MicUtil.INTEGRATIONLOGGER.isErrorEnabled() )
            {
                MicUtil.INTEGRATIONLOGGER.error(re.getMessage(),re);
            }
            throw new MXSystemException("system", "remoteexception", re);
        }
    }

    protected ArrayList getControlAsList(String extsys, String name, String orgid, String siteid)
    throws MXException
    {
        // Gives LIST and VALUE controls one list shape, so callers can loop over either.
        String type = getInternalControlType(extsys,name);
        if (type.equals("LIST"))
        {
            // Returns the cached list object itself, so changing it would change the cached data.
            return getListControl(extsys,name,orgid,siteid);
        }
        else if ( type.equals("VALUE") )
        {
            // A VALUE control becomes a one-element list. An empty-string value gives [""] rather
            // than an empty list.
            ArrayList vallist = new ArrayList(1);
            vallist.add(getValueControl(extsys,name,orgid,siteid));

            return vallist;
        }else{
            String[] params = {type};
            // BOOLEAN and CROSSREFERENCE controls are rejected with the translated type as the
            // message parameter.
            throw new MXApplicationException("iface", "invalidControlType", params);
        }
    }

    public boolean isControlEqual(String extsys, String name, String value)
    throws MXException
    {
        // With null org and site ids, no org or site entry is consulted and only the system
        // default applies.
        return isControlEqual( extsys,  name, null, null, value);
    }

    public boolean isControlEqual(String extsys, String name, String orgid, String siteid, String value )
    throws MXException
    {
        String type = getInternalControlType(extsys,name);
        if (type.equals("LIST"))
        {
            // For a LIST control, the result is true as soon as any element equals the value
            // exactly. An empty resolved list gives false.
            ArrayList vallist = getListControl(extsys,name,orgid,siteid);
            Iterator colsItr = vallist.iterator();
            while (colsItr.hasNext()){
                String val = (String)colsItr.next();
                if (val.equals(value)){
                    return true;
                }
            }
            return false;
        }else if ( type.equals("VALUE") )
        {
            // A VALUE control compares its single resolved value with the given value,
            // case-sensitively.
            return getValueControl(extsys,name,orgid,siteid).equals(value);
        }else{
            String[] params = {type};
            throw new MXApplicationException("iface", "invalidControlType", params);
        }
    }

    public String getValueControl(String extsys, String name)
    throws MXException
    {
        return getValueControl(extsys,name,null,null);
    }

    public String getValueOrBooleanControl(String extsys, String name, String orgid, String siteid)
            throws MXException
    {
        // Lets callers read VALUE and BOOLEAN controls the same way, as text.
        MaxIfaceControlInfo controlInfo = getIfaceControlInfo(extsys, name);
        if (controlInfo == null) {
            String[] params = {name, extsys};
            throw new MXApplicationException("iface", "noControlForSystem", params);
        }

        try {
            String controlType = MXServer.getMXServer().getMaximoDD().getTranslator()
                    .toInternalString("CONTROLTYPE", controlInfo.getControlType());
            if (controlType.equals("VALUE")) {

                return getValueControl(extsys, name, orgid, siteid);
            } else if (controlType.equals("BOOLEAN")) {
                // A BOOLEAN control becomes "1" when isControlTrue resolves to true and "0"
                // otherwise.
                if (!isControlTrue(extsys, name, orgid, siteid)) {
                    return "0";
                } else {
                    return "1";
                }
            } else {
                String[] params = {"VALUE"};
                // LIST and CROSSREFERENCE controls are rejected.
                throw new MXApplicationException("iface", "notValueControl", params);
            }

        } catch (RemoteException re) {
            if (MicUtil.INTEGRATIONLOGGER.isErrorEnabled()) {
                MicUtil.INTEGRATIONLOGGER.error(re.getMessage(), re);
            }
            throw new MXSystemException("system", "remoteexception", re);
        }

    }

    public String getValueControl(String extsys, String name, String orgid, String siteid)
    throws MXException
    {
        // getValueControl resolves a VALUE control in this order: the org entry for an
        // org-override control; the site entry and then the org entry for a site-override control;
        // then the system default if usesystemvalue is set; and if none of these applies, a
        // novalueforcontrol error.
        MaxIfaceControlInfo controlInfo = getIfaceControlInfo(extsys, name);
        if (controlInfo == null){
            String[] params = {name, extsys};
            throw new MXApplicationException("iface", "noControlForSystem", params);
        }

        try
        {
            // The type check comes before any map read, because the same override maps also hold
            // Integers, lists and nested maps for other control types.
            String controlType = MXServer.getMXServer().getMaximoDD().getTranslator().toInternalString("CONTROLTYPE",controlInfo.getControlType());
            if ( !controlType.equals("VALUE") )
            {
                String[] params = {"VALUE"};
                throw new MXApplicationException("iface", "notValueControl", params);
            }
        }catch (RemoteException re){
            if ( MicUtil.INTEGRATIONLOGGER.isErrorEnabled() )
            {
                MicUtil.INTEGRATIONLOGGER.error(re.getMessage(),re);
            }
            throw new MXSystemException("system", "remoteexception", re);
        }


        // An org-override control ignores siteid, and a missing orgid skips straight to the system
        // default.
        if ( controlInfo.isOrgOverride() )
        {
            if ( orgid != null )
            {
                HashMap allValues = controlInfo.getOrgOverrideData();
                if ( allValues != null )
                {
                    if ( allValues.containsKey(orgid) )
                    {
                        return (String)allValues.get(orgid);
                    }
                }
            }
        } else if ( controlInfo.isSiteOverride() ) {

            // Site-override controls also have org entries, because loadValueOverride files rows
            // with a NULL siteid under their orgid.
            if ( siteid != null )
            {
                HashMap allValues = controlInfo.getSiteOverrideData();
                if ( allValues != null )
                {
                    if ( allValues.containsKey(siteid) )
                    {
                        return (String)allValues.get(siteid);
                    }
                }
            }
            // Reached when siteid is null or has no entry. For example, site SITE2 with no entry
            // but org ORG1 present returns ORG1's value.
            if ( orgid != null )
            {
                HashMap allValues = controlInfo.getOrgOverrideData();
                if ( allValues != null )
                {
                    if ( allValues.containsKey(orgid) )
                    {
                        return (String)allValues.get(orgid);
                    }
                }
            }
        }

        // The default was stored by loadControls and may be null if the column was NULL.
        if ( controlInfo.useSystemValue() )
        {
            return controlInfo.getDefaultValue();
        }

        // No matching override and no system default: this is an error, not a null result.
        String[] params = {name};
        throw new MXApplicationException("iface", "novalueforcontrol", params);

    }

    public boolean isValueControlNull(String extsys, String name)
    throws MXException
    {
        // Treats both a null and an empty-string value as null. Errors from getValueControl, such
        // as a missing control or no value, still propagate.
        String cnt = getValueControl(extsys,name,null,null);
        if ( cnt == null || cnt.equals("") )
        {
            return true;
        }

        return false;
    }

    public boolean isValueControlNull(String extsys, String name, String orgid, String siteid)
    throws MXException
    {
        String cnt = getValueControl(extsys,name,orgid,siteid);
        if ( cnt == null || cnt.equals("") )
        {
            return true;
        }

        return false;
    }

    public boolean isControlExists(String extsys, String controlName)
    throws MXException
    {
        // Uses the null result of getIfaceControlInfo, so this check never throws for an unknown
        // system or control.
        return ( getIfaceControlInfo(extsys, controlName) != null );
    }

    public List getXREFControl(String extsys, String name, String currentValue, boolean fromMaximo)
    throws MXException
    {
        // With null org and site ids, only the system default maps apply.
        return getXREFControl(extsys,name,null,null,currentValue,fromMaximo);
    }

    public String getXREFControlValue(String extsys, String name, String orgid, String siteid,
                                      String currentValue, boolean fromMaximo)
    throws MXException
    {
        // Suited to cross-references that must map to one value. Several matches raise
        // multi_xref_control with the current value as its parameter.
        List allXREF = getXREFControl(extsys, name, orgid, siteid, currentValue, fromMaximo);

        if (allXREF.size() > 1 )
        {
            String []params = { currentValue};
            throw new MXApplicationException("iface" , "multi_xref_control", params);
        }

        // Returns the first and only entry. When nothing matched, getXREFControl returns the
        // current value itself, so an unmapped value passes through unchanged.
        return (String)allXREF.get(0);
    }

    public List getXREFControl(String extsys, String name, String orgid, String siteid,
                               String currentValue, boolean fromMaximo  )
    throws MXException
    {
        // Translates a value in either direction. With fromMaximo true, an internal value is
        // mapped to external values; with it false, an external value is mapped back. The same
        // org, site and default lookup order as getValueControl applies.
        MaxIfaceControlInfo controlInfo = getIfaceControlInfo(extsys, name);

        if (controlInfo == null){
            String[] params = {name, extsys};
            throw new MXApplicationException("iface", "noControlForSystem", params);
        }

        try
        {
            String controlType = MXServer.getMXServer().getMaximoDD().getTranslator().toInternalString("CONTROLTYPE",controlInfo.getControlType());
            if ( !controlType.equals("CROSSREFERENCE") )
            {
                String[] params = {"CROSSREFERENCE"};
                throw new MXApplicationException("iface", "notValueControl", params);
            }
        }catch (RemoteException re){
            if ( MicUtil.INTEGRATIONLOGGER.isErrorEnabled() )
            {
                MicUtil.INTEGRATIONLOGGER.error(re.getMessage(),re);
            }
            throw new MXSystemException("system", "remoteexception", re);
        }
        // Logged before the null check, so a null current value is logged as the text "null".
        MicUtil.INTEGRATIONLOGGER.debug(("Current value "+currentValue));
        // Loading stored NULL values as empty strings, so a null current value is looked up as ""
        // to match them.
        if ( currentValue == null )
        {
            currentValue = "";
        }

        if ( controlInfo.isOrgOverride() )
        {
            if ( orgid != null )
            {
                HashMap allValues = null;

                // fromMaximo picks the internal-to-external map or the reverse map. Both are keyed
                // by the same org ids.
                if (fromMaximo)
                {
                    allValues = controlInfo.getOrgOverrideData();
                }else{
                    allValues = controlInfo.getExtOrgOverrideData();
                }

                if ( allValues != null )
                {
                    if ( allValues.containsKey(orgid) )
                    {
                        HashMap map = (HashMap)allValues.get(orgid);
                        // The org entry is a map from current value to a list. If it exists but
                        // has no key for this value, the search falls through to the system
                        // default.
                        if ( map.containsKey(currentValue) )
                        {
                            return (List)map.get(currentValue);
                        }
                    }
                }
            }
        } else if ( controlInfo.isSiteOverride() ) {

            // For site-override controls, a site entry is checked first and then the org entry,
            // just as in getValueControl.
            HashMap allValues = null;

            if ( siteid != null )
            {
                if (fromMaximo)
                {
                    allValues = controlInfo.getSiteOverrideData();
                }else{
                    allValues = controlInfo.getExtSiteOverrideData();
                }

                if ( allValues != null )
                {
                    if ( allValues.containsKey(siteid) )
                    {
                        HashMap map = (HashMap)allValues.get(siteid);
                        if ( map.containsKey(currentValue) )
                        {
                            return (List)map.get(currentValue);
                        }
                    }
                }
            }

            // Reached when there is no siteid, no site entry or no match in it. The org maps also
            // hold rows whose siteid was NULL.
            if ( orgid != null )
            {
                if (fromMaximo)
                {
                   allValues = controlInfo.getOrgOverrideData();
                }else{
                   allValues = controlInfo.getExtOrgOverrideData();
                }

                if ( allValues != null )
                {
                    if ( allValues.containsKey(orgid) )
                    {
                        HashMap map = (HashMap)allValues.get(orgid);
                        if ( map.containsKey(currentValue) )
                        {
                            return (List)map.get(currentValue);
                        }
                    }
                }
            }
        }

        // System-wide pairs from loadXREFValues apply only when usesystemvalue is set.
        if ( controlInfo.useSystemValue() )
        {
            HashMap defValues = null;

            if (fromMaximo)
            {
               defValues = controlInfo.getMaximoDefaultValue();
            }else{
               defValues = controlInfo.getExtDefaultValue();
            }

            if ( defValues != null )
            {
                 if ( defValues.containsKey(currentValue) )
                 {
                     return (List)defValues.get(currentValue);
                 }
            }
        }

        // If nothing matches and usesystemvalue is off, no error is raised. The caller gets the
        // current value back, with null already changed to "". For example, an unmapped "Z"
        // returns ["Z"].
        ArrayList ret = new ArrayList(1);
        ret.add(currentValue);
        return ret;
    }

    public List getXREFControlValues(String extsys, String name)
            throws MXException
    {

        // Lists every external value in the system-wide cross-reference of a control. Org and site
        // overrides are not included.
        MaxIfaceControlInfo controlInfo = getIfaceControlInfo(extsys, name);

        if (controlInfo == null) {
            String[] params = {name, extsys};
            throw new MXApplicationException("iface", "noControlForSystem", params);
        }

        try
        {
            String controlType = MXServer.getMXServer().getMaximoDD().getTranslator()
                    .toInternalString("CONTROLTYPE", controlInfo.getControlType());
            if (!controlType.equals("CROSSREFERENCE")) {
                String[] params = {"CROSSREFERENCE"};
                throw new MXApplicationException("iface", "notValueControl", params);
            }
        }
        catch (RemoteException re)
        {
            if (MicUtil.INTEGRATIONLOGGER.isErrorEnabled()) {
                MicUtil.INTEGRATIONLOGGER.error(re.getMessage(), re);
            }
            throw new MXSystemException("system", "remoteexception", re);
        }

        // A null map gives an empty list. Otherwise the lists for every internal value are joined
        // in HashMap iteration order, so the order is not fixed and duplicates stay. A to [X,Y]
        // and B to [X] give three entries.
        HashMap defValues = controlInfo.getMaximoDefaultValue();
        if (defValues == null) {
            ArrayList list = new ArrayList(1);

            return list;
        } else {
            //gather all the values in all the defaults
            Set defSet = defValues.entrySet();
            ArrayList values = new ArrayList();

            for (Iterator itr = defSet.iterator(); itr.hasNext();){
                Map.Entry entry = (Map.Entry)itr.next();
                List aList = (List)entry.getValue();
                values.addAll(aList);
            }

            return values;
        }
    }

    public boolean doesXREFExist(String extsys, String name, String orgid, String siteid,
                               String currentValue, boolean fromMaximo  )
    throws MXException
    {
        // Follows the same lookup order as getXREFControl, but answers only whether a mapping
        // exists. A missing mapping gives false, where getXREFControl would echo the value back.
        MaxIfaceControlInfo controlInfo = getIfaceControlInfo(extsys, name);

        if (controlInfo == null){
            String[] params = {name, extsys};
            throw new MXApplicationException("iface", "noControlForSystem", params);
        }

        try
        {
            String controlType = MXServer.getMXServer().getMaximoDD().getTranslator().toInternalString("CONTROLTYPE",controlInfo.getControlType());
            if ( !controlType.equals("CROSSREFERENCE") )
            {
                String[] params = {"CROSSREFERENCE"};
                throw new MXApplicationException("iface", "notValueControl", params);
            }
        }catch (RemoteException re){
            if ( MicUtil.INTEGRATIONLOGGER.isErrorEnabled() )
            {
                MicUtil.INTEGRATIONLOGGER.error(re.getMessage(),re);
            }
            throw new MXSystemException("system", "remoteexception", re);
        }

        // Matches the empty strings that loading stored for NULL values, as in getXREFControl.
        if ( currentValue == null )
        {
            currentValue = "";
        }

        // An org-override control checks only the org map for the given orgid.
        if ( controlInfo.isOrgOverride() )
        {
            if ( orgid != null )
            {
                HashMap allValues = null;

                if (fromMaximo)
                {
                    allValues = controlInfo.getOrgOverrideData();
                }else{
                    allValues = controlInfo.getExtOrgOverrideData();
                }

                if ( allValues != null )
                {
                    if ( allValues.containsKey(orgid) )
                    {
                        HashMap map = (HashMap)allValues.get(orgid);
                        if ( map.containsKey(currentValue) )
                        {
                            return true;
                        }
                    }
                }

            }

        } else if ( controlInfo.isSiteOverride() ) {

            // A site-override control checks the site entry first and then the org entry, as the
            // getters do.
            HashMap allValues = null;

            if ( siteid != null )
            {
                if (fromMaximo)
                {
                    allValues = controlInfo.getSiteOverrideData();
                }else{
                    allValues = controlInfo.getExtSiteOverrideData();
                }

                if ( allValues != null )
                {
                    if ( allValues.containsKey(siteid) )
                    {
                        HashMap map = (HashMap)allValues.get(siteid);
                        if ( map.containsKey(currentValue) )
                        {
                            return true;
                        }
                    }
                }
            }

            if ( orgid != null )
            {

                if (fromMaximo)
                {
                   allValues = controlInfo.getOrgOverrideData();
                }else{
                   allValues = controlInfo.getExtOrgOverrideData();
                }

                if ( allValues != null )
                {
                    if ( allValues.containsKey(orgid) )
                    {
                        HashMap map = (HashMap)allValues.get(orgid);
                        if ( map.containsKey(currentValue) )
                        {
                            return true;
                        }
                    }
                }

            }

        }

        // The system-wide pairs count only when usesystemvalue is set.
        if ( controlInfo.useSystemValue() )
        {
            HashMap defValues = null;

            if (fromMaximo)
            {
               defValues = controlInfo.getMaximoDefaultValue();
            }else{
               defValues = controlInfo.getExtDefaultValue();
            }

            if ( defValues != null )
            {
                 if ( defValues.containsKey(currentValue) )
                 {
                     return true;
                 }
            }
        }

        // Returns false when no override map or default map holds the current value, including
        // when usesystemvalue is off.
        return false;
    }

    public ArrayList getListControl(String extsys, String name)
    throws MXException
    {
        // With null org and site ids, only the system default list applies.
        return getListControl(extsys,name,null,null);
    }

    public ArrayList getListControl(String extsys, String name ,String orgid, String siteid)
    throws MXException
    {
        // Resolves a LIST control with the same org, site and default order as getValueControl.
        MaxIfaceControlInfo controlInfo = getIfaceControlInfo(extsys, name);

        if (controlInfo == null){
            String[] params = {name, extsys};
            throw new MXApplicationException("iface", "noControlForSystem", params);
        }

        try
        {
            String controlType = MXServer.getMXServer().getMaximoDD().getTranslator().toInternalString("CONTROLTYPE",controlInfo.getControlType());
            if ( !controlType.equals("LIST") )
            {
                String[] params = {"LIST"};
                throw new MXApplicationException("iface", "notValueControl", params);
            }

        }catch (RemoteException re){
            if ( MicUtil.INTEGRATIONLOGGER.isErrorEnabled() )
            {
                MicUtil.INTEGRATIONLOGGER.error(re.getMessage(),re);
            }
            throw new MXSystemException("system", "remoteexception", re);
        }

        if ( controlInfo.isOrgOverride() )
        {
            if ( orgid != null )
            {
                HashMap allValues = controlInfo.getOrgOverrideData();
                if ( allValues != null )
                {
                    if ( allValues.containsKey(orgid) )
                    {
                        // Returns the stored org list itself. It may hold null entries, because
                        // loadListOverride keeps NULL values.
                        return (ArrayList)allValues.get(orgid);
                    }
                }
            }

        } else if ( controlInfo.isSiteOverride() ) {

            if ( siteid != null )
            {
                HashMap allValues = controlInfo.getSiteOverrideData();
                if ( allValues != null )
                {
                    if ( allValues.containsKey(siteid) )
                    {
                        // A site entry takes priority. If it is missing, the org entry below is
                        // tried.
                        return (ArrayList)allValues.get(siteid);
                    }
                }
            }

            if ( orgid != null )
            {
                HashMap allValues = controlInfo.getOrgOverrideData();
                if ( allValues != null )
                 {
                     if ( allValues.containsKey(orgid) )
                     {
                         return (ArrayList)allValues.get(orgid);
                     }
                 }
            }
        }

        // The default list from loadListValues, which never contains null entries.
        if ( controlInfo.useSystemValue() )
        {
            return controlInfo.getDefaultValueList();
        }

        String[] params = {name};
        // No override entry matched and usesystemvalue is off.
        throw new MXApplicationException("iface", "novalueforcontrol", params);

    }

    public boolean isControlTrue(String extsys, String name)
    throws MXException
    {
        // With null org and site ids, only the system default istrue applies.
        return isControlTrue(extsys,name,null,null);
    }

    public boolean isControlTrue(String extsys, String name, String orgid, String siteid)
    throws MXException
    {
        // Resolves a BOOLEAN control with the same org, site and default order as getValueControl.
        // Override entries are Integers stored by loadBooleanOverride.
        MaxIfaceControlInfo controlInfo = getIfaceControlInfo(extsys, name);

        if (controlInfo == null){
            String[] params = {name, extsys};
            throw new MXApplicationException("iface", "noControlForSystem", params);
        }

        try
        {
            String controlType = MXServer.getMXServer().getMaximoDD().getTranslator().toInternalString("CONTROLTYPE",controlInfo.getControlType());
            if ( !controlType.equals("BOOLEAN") )
            {
                String[] params = {"BOOLEAN"};
                throw new MXApplicationException("iface", "notValueControl", params);
            }
        }catch (RemoteException re){
            if ( MicUtil.INTEGRATIONLOGGER.isErrorEnabled() )
            {
                MicUtil.INTEGRATIONLOGGER.error(re.getMessage(),re);
            }
            throw new MXSystemException("system", "remoteexception", re);
        }

        if ( controlInfo.isOrgOverride() )
        {
            if ( orgid != null )
            {
                HashMap allValues = controlInfo.getOrgOverrideData();
                if ( allValues != null )
                {
                    if ( allValues.containsKey(orgid) )
                    {
                        // Only 1 means true. 0, or any other number such as 2, means false, and a
                        // NULL istrue was loaded as 0.
                        int bool = ((Integer)allValues.get(orgid)).intValue();
                        if (bool == 1)
                            return true;
                        else
                            return false;
                     }
                }
            }

        } else if ( controlInfo.isSiteOverride() ) {

            if ( siteid != null )
                {
                    HashMap allValues = controlInfo.getSiteOverrideData();
                    if ( allValues != null )
                    {
                        if ( allValues.containsKey(siteid) )
                        {
                            int bool = ((Integer)allValues.get(siteid)).intValue();
                            if (bool == 1)
                                return true;
                            else
                                return false;
                        }
                    }
                }

                // Reached when there is no siteid or no site entry. Rows with a NULL siteid were
                // stored under their orgid in the org map.
                if ( orgid != null )
                {
                    HashMap allValues = controlInfo.getOrgOverrideData();
                    if ( allValues != null )
                     {
                         if ( allValues.containsKey(orgid) )
                         {
                             int bool = ((Integer)allValues.get(orgid)).intValue();
                             if (bool == 1)
                                 return true;
                             else
                                 return false;
                         }
                     }
                }

        }
        // The default comes from maxextsyscontrol.istrue, read by loadControls.
        if ( controlInfo.useSystemValue() )
        {
            return controlInfo.isTrue();
        }
        String[] params = {name};
        throw new MXApplicationException("iface", "novalueforcontrol", params);

    }

    /**
     * The synchronized lock makes getAllControls and getIfaceControlInfo wait until reloading is
     * finished. Getters that are not synchronized still read through those two methods.
     */
    public synchronized void refresh()
    throws MXException
    {
        // loadControls clears the map as well. The loaders run in the same order as in init, with
        // loadControls first because the others depend on it.
        systems.clear();

        loadControls();

        loadValueOverride();

        loadBooleanOverride();

        loadListValues();

        loadXREFValues();

        loadListOverride();

        loadXREFOverride();
    }

}
