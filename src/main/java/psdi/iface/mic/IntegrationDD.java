/*
 * Builds an in-memory dictionary of integration object structures from the database and registers
 * it in the server cache under the name INTOBJECT. On init, one query over the object-detail rows
 * fills a list of MicSetInfo entries per structure, links each entry to its parent and children,
 * and indexes the primary entries. A second pass builds each object's column list by merging
 * dictionary attributes with configured column overrides, aliases and ancestor keys. The two
 * prepared statements exist only for one load and are closed at its end. refresh clears every map
 * and reloads, and most getters are synchronized on the instance, so a getter waits while refresh
 * rebuilds.
 */
package psdi.iface.mic;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import psdi.iface.intertables.CreateTable;
import psdi.iface.intertables.IfaceKeyFactory;
import psdi.iface.webservices.IntObjectSchemaGenerator;
import psdi.mbo.MaximoCache;
import psdi.mbo.MboSetInfo;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValueInfo;
import psdi.security.UserInfo;
import psdi.server.MXServer;
import psdi.util.MXApplicationException;
import psdi.util.MXException;
import psdi.util.MXSystemException;
import psdi.util.logging.MXLogger;

/**
 * The maps start empty, so getters return null or throw for every structure until init or reload
 * has run.
 */
public class IntegrationDD implements Serializable, MaximoCache
{
    public static final String NAME = "INTOBJECT";
    /**
     * Maps each integration object name to the ArrayList of its MicSetInfo entries, in the query's
     * processorder then objectname order.
     */
    private HashMap micsets;
    /**
     * The list being filled for the structure currently being read. It is replaced by a new list
     * at each name change, so each list stored in micsets belongs to one name only.
     */
    private ArrayList micrel;
    /**
     * Maps each integration object name to a map from object name to the entries that report
     * isPrimaryTable. The inner map may hold more than one entry.
     */
    private Map primaryInfoMap;
    /**
     * Maps each integration object name to a LinkedHashMap from object name to its column list,
     * kept in micsets order.
     */
    private Map columnsMap;
    /**
     * Filled only for structures whose first entry is a merge entry. It maps the name to one flat
     * column list.
     */
    private Map mergedColumnsMap;
    /**
     * System connection set by init. If the lookup throws RemoteException, it keeps its earlier
     * value.
     */
    private Connection con;
    private static final MXLogger integrationLogger;
    /**
     * Prepared by loadIntegrationDictionary before any column lookup, and closed and nulled when
     * that load ends.
     */
    private PreparedStatement colsStatement;
    private PreparedStatement intObjAliasStmt;
    
    /**
     * A RemoteException while registering is logged and swallowed, so the object is still built
     * even if it is not in the server cache.
     */
    public IntegrationDD() throws MXException {
        micsets = new HashMap();
        micrel = new ArrayList();
        primaryInfoMap = new HashMap();
        columnsMap = new HashMap();
        mergedColumnsMap = new HashMap();
        try {
            MXServer.getMXServer().addToMaximoCache(this.getName(), this);
        }
        catch (RemoteException re) {
            if (IntegrationDD.integrationLogger.isErrorEnabled()) {
                IntegrationDD.integrationLogger.error(re.getMessage(), re);
            }
        }
    }
    
    private void setConnection() {
        try {
            con = MXServer.getMXServer().getDBManager().getSystemConnection();
        }
        catch (RemoteException re) {
            if (IntegrationDD.integrationLogger.isErrorEnabled()) {
                IntegrationDD.integrationLogger.error(re.getMessage(), re);
            }
        }
    }
    
    @Override
    public void init() throws MXException {
        // The connection must be set first, because the load creates its statements from con.
        this.setConnection();
        this.loadIntegrationDictionary();
    }
    
    @Override
    public void reload() throws MXException {
        this.refresh();
    }
    
    /**
     * A per-application reload does nothing here; only the full reload rebuilds the dictionary.
     */
    @Override
    public void reload(final String app) throws MXException {
    }
    
    @Override
    public String getName() {
        return "INTOBJECT";
    }
    
    /**
     * Rows arrive grouped by intobjectname, and a change of name flushes the finished group. For
     * example, with rows A, A, B, the first B row stores A's list in micsets, links A's relations
     * and starts a new list; the loop's end flushes B.
     */
    private void loadIntegrationDictionary() throws MXException {
        Statement s = null;
        try {
            boolean firstTime = true;
            s = this.con.createStatement();
            this.createColsStatement();
            this.createIntObjAliasStmt();
            // Ordering by intobjectname first keeps each structure's rows together, which the
            // name-change flush depends on.
            s.execute("select mid.intobjectname, mid.objectname, mid.parentobjname, mid.relation, mid.objectorder, mi.ismerge, mi.selfreferencing, mid.processorder, mid.altkey from maxintobject mi, maxintobjdetail mid where mi.intobjectname = mid.intobjectname  order by mid.intobjectname, mid.processorder, mid.objectname");
            final ResultSet rs = s.getResultSet();
            String prevIntObjName = null;
            while (rs.next()) {
                final String intObjectName = rs.getString(1);
                // A row with no integration object name aborts the whole load.
                if (rs.wasNull()) {
                    throw new MXSystemException("system", "datadictionary");
                }
                // On the first row there is no previous group to flush.
                if (!firstTime) {
                    if (!intObjectName.equals(prevIntObjName)) {
                        this.micsets.put(prevIntObjName, this.micrel);
                        this.setChildRelations();
                        // The new list is created only after setChildRelations, because that
                        // method works on this.micrel.
                        this.micrel = new ArrayList();
                    }
                }
                else {
                    firstTime = false;
                }
                final MicSetInfo ms = new MicSetInfo(intObjectName);
                final String objectName = rs.getString(2);
                if (rs.wasNull()) {
                    throw new MXSystemException("system", "datadictionary");
                }
                ms.setObjectName(objectName);
                final String parentObjName = rs.getString(3);
                if (!rs.wasNull()) {
                    ms.setParentObjName(parentObjName);
                }
                final String relation = rs.getString(4);
                if (!rs.wasNull()) {
                    ms.setRelation(relation);
                }
                // getInt returns 0 for SQL NULL, so wasNull is what tells a missing order apart
                // from a stored 0; missing becomes 1.
                int objectOrder = rs.getInt(5);
                if (rs.wasNull()) {
                    objectOrder = 1;
                }
                ms.setObjectOrder(objectOrder);
                // ismerge and selfreferencing have no null check, so a NULL reads as 0.
                ms.setIsMerge(rs.getInt(6));
                ms.setSelfReferencing(rs.getInt(7));
                int processorder = rs.getInt(8);
                if (rs.wasNull()) {
                    processorder = 1;
                }
                ms.setProcessorder(processorder);
                final String altkey = rs.getString(9);
                if (!rs.wasNull()) {
                    ms.setAltKeys(MicUtil.getAltKeyArray(altkey, this.con));
                }
                // This runs before the add, so only earlier rows of the same structure are
                // compared. If ASSET appears twice, both the new entry and the earlier one are
                // flagged.
                this.setMultiPathReachable(ms);
                this.micrel.add(ms);
                // Primary entries are indexed by structure and then by object name, for
                // getPrimaryInfo and getMergedInfo.
                if (ms.isPrimaryTable()) {
                    Map micMap = (Map)this.primaryInfoMap.get(ms.getIntObjectName());
                    if (micMap == null) {
                        micMap = new HashMap();
                        this.primaryInfoMap.put(ms.getIntObjectName(), micMap);
                    }
                    micMap.put(ms.getObjectName(), ms);
                }
                prevIntObjName = intObjectName;
            }
            // With no rows at all, micsets stays empty and no columns are loaded.
            if (prevIntObjName != null) {
                this.micsets.put(prevIntObjName, this.micrel);
                this.setChildRelations();
                // Columns are loaded once, after every structure is grouped, because loadColumns
                // walks all of micsets.
                this.loadColumns();
            }
        }
        catch (SQLException e) {
            if (IntegrationDD.integrationLogger.isErrorEnabled()) {
                IntegrationDD.integrationLogger.error(e.getMessage(), e);
            }
            final Object[] params = { new Integer(e.getErrorCode()).toString() };
            throw new MXSystemException("system", "sql", params, e);
        }
        catch (Throwable e2) {
            if (IntegrationDD.integrationLogger.isErrorEnabled()) {
                IntegrationDD.integrationLogger.error(e2.getMessage(), e2);
            }
            throw new MXSystemException("system", "major", e2);
        }
        finally {
            // The statements are closed and nulled so the next reload prepares fresh ones; errors
            // while closing are only logged.
            try {
                if (s != null) {
                    s.close();
                }
                if (this.colsStatement != null) {
                    this.colsStatement.close();
                    this.colsStatement = null;
                }
                if (this.intObjAliasStmt != null) {
                    this.intObjAliasStmt.close();
                    this.intObjAliasStmt = null;
                }
            }
            catch (Exception exception) {
                if (IntegrationDD.integrationLogger.isErrorEnabled()) {
                    IntegrationDD.integrationLogger.error(exception.getMessage(), exception);
                }
            }
        }
    }
    
    private void resetCache() {
        this.micsets.clear();
        // micrel is replaced rather than cleared. After a load it is the same list stored for the
        // last structure, so clearing it would empty a list a caller may already hold from
        // getMicSetInfo.
        this.micrel = new ArrayList();
        this.primaryInfoMap.clear();
        this.columnsMap.clear();
        this.mergedColumnsMap.clear();
    }
    
    /**
     * Because this is synchronized, the synchronized getters block until the maps are rebuilt.
     */
    public synchronized void refresh() throws MXException {
        this.resetCache();
        this.init();
    }
    
    /**
     * Flags an object that occurs more than once in the same structure, on the new entry and on
     * each earlier entry with the same object name.
     */
    private void setMultiPathReachable(final MicSetInfo info) {
        for (int i = 0; i < this.micrel.size(); ++i) {
            if (((MicSetInfo)this.micrel.get(i)).getObjectName().equals(info.getObjectName())) {
                info.setMultiPathReachable(true);
                ((MicSetInfo)this.micrel.get(i)).setMultiPathReachable(true);
            }
        }
    }
    
    public synchronized Map getPrimaryInfoMap() {
        return this.primaryInfoMap;
    }
    
    /**
     * Returns null when the structure is unknown or the object is not one of its primary entries.
     */
    public synchronized MicSetInfo getPrimaryInfo(final String struc, final String name) {
        final Map map = (Map)this.primaryInfoMap.get(struc);
        return (map == null) ? null : (MicSetInfo)map.get(name);
    }
    
    /**
     * Answers only when the structure has exactly one primary entry. It returns null for an
     * unknown structure or when there are several primaries.
     */
    public synchronized MicSetInfo getPrimaryInfo(final String struc) {
        final Map map = (Map)this.primaryInfoMap.get(struc);
        if (map == null || map.size() > 1) {
            return null;
        }
        final Iterator itr = map.keySet().iterator();
        final String name = (String)itr.next();
        return (MicSetInfo)map.get(name);
    }
    
    /**
     * Returns the same inner map that primaryInfoMap holds, not a copy.
     */
    public synchronized Map getMergedInfo(final String struc) {
        return (Map)this.primaryInfoMap.get(struc);
    }
    
    private void setChildRelations() throws MXException {
        // If several parent-less entries are self-referencing, the last one in the list is the one
        // that gets the self-child.
        MicSetInfo primaryHierarchyInfo = null;
        final int count = this.micrel.size();
        for (int i = 0; i < count; ++i) {
            final MicSetInfo info = (MicSetInfo)this.micrel.get(i);
            if (info.getParentObjName() != null) {
                this.setChild(info);
            }
            else if (info.isSelfReferencing()) {
                primaryHierarchyInfo = info;
            }
        }
        // a self-referencing root gets a copy of itself as its own child
        if (primaryHierarchyInfo != null) {
            MicSetInfo childInfo = null;
            try {
                childInfo = (MicSetInfo)primaryHierarchyInfo.clone();
                // The copy points back to the original as its parent, so the tree can descend from
                // the object into itself.
                childInfo.setParentObjName(primaryHierarchyInfo.getObjectName());
                childInfo.setParentInfo(primaryHierarchyInfo);
                primaryHierarchyInfo.addChildren(childInfo);
            }
            catch (CloneNotSupportedException cns) {
                throw new MXSystemException("iface", "clonenotsupported", cns);
            }
        }
    }
    
    /**
     * Links the child under every other entry whose object name matches its parent name. When the
     * parent object occurs twice, the child is added to both, and its parentInfo ends up as the
     * last match.
     */
    private void setChild(final MicSetInfo child) {
        final int count = this.micrel.size();
        for (int i = 0; i < count; ++i) {
            final MicSetInfo info = (MicSetInfo)this.micrel.get(i);
            // The identity check keeps an entry that names its own object as parent from becoming
            // its own child.
            if (info != child && info.getObjectName().equals(child.getParentObjName())) {
                info.addChildren(child);
                child.setParentInfo(info);
            }
        }
    }
    
    /**
     * Returns null when the structure has no column map or the object has no list.
     */
    public synchronized List getColumnsList(final String intObjectName, final String objectName) {
        final Map columns = (Map)this.columnsMap.get(intObjectName);
        return (columns == null) ? null : (List)columns.get(objectName);
    }
    
    public synchronized Map getColumnsMap(final String intObjectName) {
        return (Map)this.columnsMap.get(intObjectName);
    }
    
    /**
     * For each structure, builds each object's column list in three steps. Dictionary attributes
     * that are ancestor keys are dropped, along with any override for them. An attribute with a
     * configured override uses it, unless the override excludes it. Any other attribute is
     * included only if it is persistent. After all objects are done, interface table names and
     * keys are loaded.
     */
    private void loadColumns() throws MXException, RemoteException {
        Iterator itr = this.micsets.keySet().iterator();
        while (itr.hasNext()) {
            final String intObjectName = (String)itr.next();
            final List tableList = (List)this.micsets.get(intObjectName);
            final int count = tableList.size();
            for (int i = 0; i < count; ++i) {
                final MicSetInfo info = (MicSetInfo)tableList.get(i);
                final String objectName = info.getObjectName();
                Map tbColumnMap = (Map)this.columnsMap.get(intObjectName);
                if (tbColumnMap == null) {
                    tbColumnMap = new LinkedHashMap();
                    this.columnsMap.put(intObjectName, tbColumnMap);
                }
                // A repeated object name is handled only for its first entry; later entries with
                // that name get no column list here.
                if (!tbColumnMap.containsKey(objectName)) {
                    final List colsList = new ArrayList();
                    tbColumnMap.put(objectName, colsList);
                    // The list is attached before it is filled, so the entry and columnsMap share
                    // the same list.
                    info.setColumns(colsList);
                    final Map structCols = this.getIntObjCols(intObjectName, objectName, info);
                    final Map skipColumns = this.getColumnsToSkip(info);
                    final Map aliasNames = this.getIntObjAlias(intObjectName, objectName);
                    final MboSetInfo mboSetInfo = MXServer.getMXServer().getMaximoDD().getMboSetInfo(info.getObjectName());
                    final Enumeration e = mboSetInfo.getMboValuesInfo();
                    while (e.hasMoreElements()) {
                        final MboValueInfo mvi = (MboValueInfo)e.nextElement();
                        if (mvi == null) {
                            continue;
                        }
                        final String name = mvi.getName().toUpperCase();
                        // A parent key is dropped even if configured. For example, a child whose
                        // parent key is SITEID never lists SITEID itself.
                        if (skipColumns.containsKey(name)) {
                            if (structCols.containsKey(name)) {
                                structCols.remove(name);
                            }
                            continue;
                        }
                        IfaceColumnInfo colInfo = (IfaceColumnInfo)structCols.get(name);
                        if (colInfo != null) {
                            structCols.remove(name);
                            if (colInfo.isExclude()) {
                                continue;
                            }
                        }
                        else {
                            // A non-persistent attribute appears only if a configured override
                            // names it.
                            if (!mvi.isPersistent()) {
                                continue;
                            }
                            colInfo = new IfaceColumnInfo();
                            colInfo.setName(name);
                            colInfo.setMboValueInfo(mvi);
                        }
                        // Alternate keys, when the entry has them, replace the dictionary's key
                        // attributes. For example, an entry with alternate key ASSETNUM,SITEID
                        // marks only those two columns as keys.
                        if ((info.getAltKeys() != null && info.isAltKey(name)) || (info.getAltKeys() == null && mvi.isKey())) {
                            colInfo.setKey(true);
                            info.addKeyInfo(colInfo);
                        }
                        // Nillable is considered only for columns that are not required.
                        if (mvi.isRequired()) {
                            colInfo.setRequired(true);
                        }
                        else if (IntObjectSchemaGenerator.isFieldNillable(IntObjectSchemaGenerator.getColumnType(mvi))) {
                            colInfo.setXmlSchemaNillable(true);
                        }
                        this.setAliasName(aliasNames, colInfo);
                        colsList.add(colInfo);
                    }
                    // remaining configured columns that are not attributes of the object
                    final Iterator structColsIterator = structCols.keySet().iterator();
                    while (structColsIterator.hasNext()) {
                        final IfaceColumnInfo colInfo = (IfaceColumnInfo)structCols.get(structColsIterator.next());
                        this.setAliasName(aliasNames, colInfo);
                        colsList.add(colInfo);
                    }
                }
            }
            // Any failure here becomes an application error naming the structure; the original
            // exception is not attached.
            try {
                CreateTable.getInstance().setIfaceTbColNames(intObjectName);
                IfaceKeyFactory.loadIfaceTbKeys(intObjectName, this.getColumnsMap(intObjectName), tableList);
            }
            catch (Exception e2) {
                final String[] params = { intObjectName };
                throw new MXApplicationException("iface", "errorIfaceTbColUpd", params);
            }
            // Whether a structure is merged is decided by its first entry only.
            if (this.isMerge(intObjectName)) {
                this.createMergedMap(intObjectName);
            }
        }
    }
    
    // collects the key columns of all ancestors, which a child object does not carry itself
    public Map getColumnsToSkip(final MicSetInfo info) throws MXException, RemoteException {
        // Walks up the parentInfo chain. At each level it takes the parent's alternate keys if it
        // has them, otherwise the dictionary keys of the parent object. For grandchild, child and
        // root, it collects the keys of both child and root. Only the map keys matter; every value
        // is "0". A root entry gets an empty map.
        MicSetInfo loopInfo = info;
        final Map skipColumns = new HashMap();
        if (loopInfo.getParentObjName() == null) {
            return skipColumns;
        }
        while (loopInfo.getParentInfo() != null) {
            String[] parentKeys = loopInfo.getParentInfo().getAltKeys();
            if (parentKeys == null) {
                parentKeys = MXServer.getMXServer().getMaximoDD().getMboSetInfo(loopInfo.getParentObjName()).getKeyAttributes();
            }
            for (int i = 0; i < parentKeys.length; ++i) {
                skipColumns.put(parentKeys[i], String.valueOf(0));
            }
            loopInfo = loopInfo.getParentInfo();
        }
        return skipColumns;
    }
    
    /**
     * Reads the configured columns for one object into a TreeMap sorted by name. The same column
     * may appear in several rows: the first row creates its info, and every row applies its own
     * type flag. Any type other than the four handled raises a system error.
     */
    private Map getIntObjCols(final String intObjectName, final String objectName, final MicSetInfo micSetInfo) throws MXException, RemoteException {
        final Map cols = new TreeMap();
        ResultSet rs = null;
        try {
            this.colsStatement.setString(1, intObjectName);
            this.colsStatement.setString(2, objectName);
            this.colsStatement.execute();
            rs = this.colsStatement.getResultSet();
            // An MboSet is opened as the MIC service user only to read the unique ID column name,
            // and is closed straight away.
            final UserInfo userInfo = ((MicService)MXServer.getMXServer().lookup("MIC")).getServiceUserInfo();
            final MboSetRemote mboSet = MXServer.getMXServer().getMboSet(objectName, userInfo);
            final MboSetInfo setInfo = mboSet.getMboSetInfo();
            final String idCol = setInfo.getUniqueIDName();
            mboSet.close();
            final MboSetInfo mboSetInfo = MXServer.getMXServer().getMaximoDD().getMboSetInfo(objectName);
            while (rs.next()) {
                final String colName = rs.getString(1);
                final String structColType = rs.getString(2);
                IfaceColumnInfo colInfo = (IfaceColumnInfo)cols.get(colName);
                if (colInfo == null) {
                    colInfo = new IfaceColumnInfo();
                    colInfo.setName(colName);
                    if (colName.equalsIgnoreCase(idCol)) {
                        colInfo.setIsIdColumn(true);
                    }
                    MboValueInfo mvi = mboSetInfo.getMboValueInfo(colName);
                    // A column missing from the dictionary is kept only as USERCOLUMN, with a
                    // synthetic non-persistent attribute; any other type for such a column skips
                    // the row.
                    if (mvi == null) {
                        if (structColType.equals("USERCOLUMN")) {
                            mvi = new MboValueInfo();
                            mvi.setAttributeName(colName);
                            mvi.setPersistent(false);
                            colInfo.setRestricted(true);
                        }
                        else {
                            continue;
                        }
                    }
                    else if (mvi.isRequired()) {
                        colInfo.setRequired(true);
                    }
                    colInfo.setMboValueInfo(mvi);
                    cols.put(colName, colInfo);
                }
                // Each row's type adds a flag to the column, so several rows for one column
                // combine their flags.
                if (structColType.equals("EXCLUDE")) {
                    colInfo.setExclude(true);
                }
                else if (structColType.equals("SETTING")) {
                    colInfo.setRestricted(true);
                }
                else if (structColType.equals("NONPERSISTENT")) {
                    colInfo.setNonPersistent(true);
                }
                else {
                    if (!structColType.equals("USERCOLUMN")) {
                        throw new MXSystemException("iface", "invalid_structcoltype", new String[] { structColType, objectName, colName });
                    }
                    colInfo.setUserDefined(true);
                    colInfo.setRestricted(true);
                }
            }
        }
        catch (SQLException e) {
            if (IntegrationDD.integrationLogger.isErrorEnabled()) {
                IntegrationDD.integrationLogger.error(e.getMessage(), e);
            }
            final Object[] params = { new Integer(e.getErrorCode()).toString() };
            throw new MXSystemException("system", "sql", params, e);
        }
        finally {
            try {
                if (rs != null) {
                    rs.close();
                }
            }
            catch (Exception e2) {
                if (IntegrationDD.integrationLogger.isErrorEnabled()) {
                    IntegrationDD.integrationLogger.error(e2.getMessage(), e2);
                }
            }
        }
        return cols;
    }
    
    /**
     * Maps column name to alias for one object; if a name repeats, its last row wins.
     */
    private Map getIntObjAlias(final String intObjectName, final String objectName) throws MXException {
        final Map cols = new HashMap();
        ResultSet rs = null;
        try {
            this.intObjAliasStmt.setString(1, intObjectName);
            this.intObjAliasStmt.setString(2, objectName);
            this.intObjAliasStmt.execute();
            rs = this.intObjAliasStmt.getResultSet();
            while (rs.next()) {
                final String colName = rs.getString(1);
                final String alias = rs.getString(2);
                cols.put(colName, alias);
            }
        }
        catch (SQLException e1) {
            if (IntegrationDD.integrationLogger.isErrorEnabled()) {
                IntegrationDD.integrationLogger.error(e1.getMessage(), e1);
            }
            final Object[] params = { new Integer(e1.getErrorCode()).toString() };
            throw new MXSystemException("system", "sql", params, e1);
        }
        finally {
            try {
                if (rs != null) {
                    rs.close();
                }
            }
            catch (Exception e2) {
                if (IntegrationDD.integrationLogger.isErrorEnabled()) {
                    IntegrationDD.integrationLogger.error(e2.getMessage(), e2);
                }
            }
        }
        return cols;
    }
    
    private void createColsStatement() throws SQLException {
        final String prepStatement = "select name, intobjfldtype from maxintobjcols where intobjectname = ? and objectname = ? order by intobjfldtype, name";
        this.colsStatement = this.con.prepareStatement(prepStatement);
    }
    
    private void createIntObjAliasStmt() throws SQLException {
        final String prepStatement = "select name, aliasname from maxintobjalias where intobjectname = ? and objectname = ? order by name";
        this.intObjAliasStmt = this.con.prepareStatement(prepStatement);
    }
    
    /**
     * Columns without an alias keep whatever alias they already had.
     */
    private void setAliasName(final Map aliasNames, final IfaceColumnInfo colInfo) {
        final String alias = (String)aliasNames.get(colInfo.getName());
        if (alias != null) {
            colInfo.setAliasName(alias);
        }
    }
    
    /**
     * Returns the cached list itself, so changes made by a caller alter the dictionary.
     */
    public synchronized ArrayList getMicSetInfo(final String intObjectName) {
        return (ArrayList)this.micsets.get(intObjectName);
    }
    
    /**
     * Linear search by object name; for an object that occurs more than once, only its first entry
     * is returned.
     */
    public synchronized MicSetInfo getMicSetInfo(final String intObjectName, final String name) {
        final List micInfoList = (ArrayList)this.micsets.get(intObjectName);
        for (int size = micInfoList.size(), i = 0; i < size; ++i) {
            final MicSetInfo mic = (MicSetInfo)micInfoList.get(i);
            if (name.equals(mic.getObjectName())) {
                return mic;
            }
        }
        return null;
    }
    
    /**
     * Throws when the structure is unknown or has no entries.
     */
    public boolean isMerge(final String intObjectName) throws MXException {
        return this.getFirstMicSetInfo(intObjectName).isMerge();
    }
    
    private MicSetInfo getFirstMicSetInfo(final String intObjectname) throws MXException {
        final ArrayList list = this.getMicSetInfo(intObjectname);
        if (list == null || list.size() < 1) {
            throw new MXSystemException("iface", "invalidstructurename", new String[] { intObjectname });
        }
        return (MicSetInfo)list.get(0);
    }
    
    public synchronized List getMergedColumnList(final String intObjectName) {
        return (List)this.mergedColumnsMap.get(intObjectName);
    }
    
    /**
     * Walks the entries in order and keys every column by name in a LinkedHashMap. A column name
     * repeated by a later object keeps its first position but holds the later info. For example,
     * ASSET.SITEID then LOCATIONS.SITEID gives one SITEID slot holding the LOCATIONS info.
     */
    private void createMergedMap(final String intObjectname) {
        final Map mergedMap = new LinkedHashMap();
        for (final Object next : this.getMicSetInfo(intObjectname)) {
            final String tableName = ((MicSetInfo)next).getObjectName();
            final List columnList = this.getColumnsList(intObjectname, tableName);
            for (int i = 0; i < columnList.size(); ++i) {
                final IfaceColumnInfo colsInfo = (IfaceColumnInfo)columnList.get(i);
                final String actualColumn = ((IfaceColumnInfo)columnList.get(i)).getName();
                // setTableName changes the shared column info objects that the per-object lists
                // also hold.
                colsInfo.setTableName(tableName);
                mergedMap.put(actualColumn, colsInfo);
            }
        }
        final Iterator mergedItr = mergedMap.keySet().iterator();
        final List mergedList = new ArrayList();
        while (mergedItr.hasNext()) {
            mergedList.add(mergedMap.get(mergedItr.next()));
        }
        this.mergedColumnsMap.put(intObjectname, mergedList);
    }
    
    /**
     * Iterates the live key set of micsets, not a copy.
     */
    public synchronized Iterator getStructureIterator() {
        return this.micsets.keySet().iterator();
    }
    
    static {
        // Shares the integration logger defined in MicUtil.
        integrationLogger = MicUtil.INTEGRATIONLOGGER;
    }
}
