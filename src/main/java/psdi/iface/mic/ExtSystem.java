package psdi.iface.mic;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;

import psdi.mbo.MaximoCache;
import psdi.server.MXServer;
import psdi.util.MXException;
import psdi.util.MXSystemException;
import psdi.util.logging.MXLogger;

/**
 * Cached map of the external systems in MAXEXTSYSTEM, keyed by system name and held as one shared
 * instance.
 */
public class ExtSystem implements MaximoCache {
    /** private Map as the container of the ExtSystem map */
    private Map systems = new HashMap();

    /** singleton member for this system class */
    private static ExtSystem singleton = null;

    private boolean isAnySystemEnabled;

    private static final MXLogger integrationLogger = MicUtil.INTEGRATIONLOGGER;

    /** factory func to return a single object of this class */
    public static synchronized ExtSystem getExtSystem() throws MXException {
        // If the constructor throws, singleton stays null and the next call loads again.
        if (singleton == null) {
            singleton = new ExtSystem();
        }

        return singleton;
    }

    /** private constructor to prevent outside initializing such a object */
    private ExtSystem() throws MXException {
        // A load failure throws before the cache is registered.
        this.init();

        try {
            MXServer.getMXServer().addToMaximoCache(this.getName(), this);
        } catch (java.rmi.RemoteException re) {
            if (integrationLogger.isErrorEnabled()) {
                integrationLogger.error(re.getMessage(), re);
            }
            throw new MXSystemException("system", "remoteexception", re);
        }
    }

    /** init func to load ExtSystem Info from MAXEXTSYSTEM table */
    public void init() throws MXException {
        // load all IFaceExtSystem Info from table
        loadExtSystems();
    }// end of init()

    // reload nothing here
    public void reload(String key) throws MXException {
    }// end of reload()

    /** get Name of this MaximoCache object */
    public String getName() {
        // Also the key used for addToMaximoCache.
        return "MAXEXTSYSTEM";
    }// end of getName()

    /** load all external systems from MAXEXTSYSTEM */
    private void loadExtSystems() throws MXException {
        Statement s = null;
        try {
            Connection conn = MXServer.getMXServer().getDBManager().getSystemConnection();
            s = conn.createStatement();
            s.execute("select extsysname, endpointname, enabled, inseqqueuename, "
                    + "incontqueuename, outseqqueuename, " + "ifacetype from maxextsystem order by extsysname");

            ResultSet rs = s.getResultSet();
            ExtSystemInfo sys;

            // A repeated system name keeps the last row's values.
            while (rs.next()) {
                sys = new ExtSystemInfo();

                String systemName = rs.getString(1);
                sys.setSystemName(systemName);

                String endPointName = rs.getString(2);
                // wasNull must directly follow the getString of the same column. Optional names
                // stay unset when the column is null.
                if (!rs.wasNull()) {
                    sys.setEndPointName(endPointName);
                }

                // getInt returns 0 for a null flag.
                sys.setEnabled(rs.getInt(3));
                if (sys.isEnabled()) {
                    // Loading only ever sets this to true; reload() clears it first.
                    isAnySystemEnabled = true;
                }

                String seqQueueIn = rs.getString(4);
                if (!rs.wasNull()) {
                    sys.setQueueNameInSeq(seqQueueIn);
                }

                String contQueueIn = rs.getString(5);
                if (!rs.wasNull()) {
                    sys.setQueueNameInCont(contQueueIn);
                }

                String queueOut = rs.getString(6);
                if (!rs.wasNull()) {
                    sys.setQueueNameOut(queueOut);
                }

                sys.setIfaceType(rs.getString(7));
                systems.put(systemName, sys);
            }// end of while(rs.next)
        } catch (SQLException e) {
            if (integrationLogger.isErrorEnabled()) {
                integrationLogger.error(e.getMessage(), e);
            }
            // The database error code is passed as the message argument.
            Object[] args = { new Integer(e.getErrorCode()).toString() };
            throw new MXSystemException("system", "sql", args, e);
        } catch (java.rmi.RemoteException re) {
            if (integrationLogger.isErrorEnabled()) {
                integrationLogger.error(re.getMessage(), re);
            }
            throw new MXSystemException("system", "remoteexception", re);
        } finally {
            try {
                if (s != null) {
                    // Closing the statement also closes its result set.
                    s.close();
                }
            } catch (SQLException e1) {
                if (integrationLogger.isErrorEnabled()) {
                    integrationLogger.error(e1.getMessage(), e1);
                }
            }
        }
    }// end of loadExtSystems()

    /** get map of all ExtSystemInfo */
    public Map getAllSystems() {
        // Returns the live map rather than a copy, without locking, so callers can see it empty or
        // partly filled during reload().
        return systems;
    }

    /** get an ExtSystemInfo by its extSysName */
    public synchronized ExtSystemInfo getExtSystemInfo(String sysName) {
        return (ExtSystemInfo) systems.get(sysName);
    }

    /** return if a system is enabled */
    public synchronized boolean isExtSystemEnabled(String sysName) {
        ExtSystemInfo sys = (ExtSystemInfo) systems.get(sysName);
        return sys == null ? false : sys.isEnabled();
    }

    public synchronized boolean isAnyExtSystemEnabled() {
        return isAnySystemEnabled;
    }

    /**
     * Holds the lock for the whole clear-and-load, so the synchronized getters never see a
     * half-loaded map. If loading fails, the map keeps only the rows read before the error, and
     * the flag reflects just those rows.
     */
    public synchronized void reload() throws MXException {
        systems.clear();
        isAnySystemEnabled = false;
        init();
    }
}
