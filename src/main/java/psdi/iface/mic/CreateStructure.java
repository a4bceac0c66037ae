package psdi.iface.mic;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.Namespace;

import psdi.mbo.GLFormat;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValueData;
import psdi.mbo.MboValueInfo;
import psdi.mbo.StatefulMbo;
import psdi.mbo.Translate;
import psdi.security.UserInfo;
import psdi.server.MXServer;
import psdi.util.MXApplicationException;
import psdi.util.MXException;
import psdi.util.MXFormat;
import psdi.util.MaxType;
import psdi.util.logging.MXLogger;

/**
 * Builds the outbound XML for one integration point from an mbo or mbo set: one primary element
 * per top-level mbo, with related child sets nested beneath it. The integration point fixes the
 * object name, the message type and the updates-only mode for this instance's lifetime.
 */
public class CreateStructure implements MicConstants {
    /** messageType - Publish, Query, or Response */
    protected String messageType;
    /**
     * action - Add, Sync, Update, or Delete, Authenticate, Acknowledge, Get. In
     * an inbound context, ADDUPDATE
     */
    protected String action;
    /** the Integrationpoint used in this func call */
    protected String intPointName;
    /** the integrationObject used in this func call */
    protected String intObjectName;

    /** the userinfo used in this func call */
    private UserInfo userInfo;

    /** the StructureInterface used in this func call */
    private StructureInterface msi = null;

    /** the integrationDD */
    private IntegrationDD interDD;

    /** the MaxStructure used in this func call */
    private StructureData struc = null;

    /** the interColumns used in this func call */
    private Map interColumns = null;

    /** the isUpdatesOnly used in this func call */
    private boolean isUpdatesOnly;

    /** logger */
    private static final MXLogger integrationLogger = MicUtil.INTEGRATIONLOGGER;

    /** if mea nombocache option is set */
    private boolean noMboCache = false;

    /**
     * this func will initialize the fields for this class
     *
     * @param intPointName
     *            - the Integration Point name used in this process
     * @param action
     *            - add, update, syncup, etc.
     * @param ms
     *            - a StructureInterface class
     * @param ui
     *            - a userInfo class
     */
    public CreateStructure(String intPointName, String action, StructureInterface ms, UserInfo ui)
            throws MXException, RemoteException {
        integrationLogger.debug("Entering CreateStructure");
        this.intPointName = intPointName;
        interDD = ((MicService) MXServer.getMXServer().lookup("MIC")).getIntegrationDD();
        MaxIntPointInfo mipi = MaxIntPoint.getMaxIntPoint().getIntPoint(intPointName);
        intObjectName = mipi.getIntObjectName();
        if (integrationLogger.isDebugEnabled()) {
            integrationLogger.debug("Integration Point is " + intPointName + ", Integration Object is "
                    + intObjectName);
        }
        interColumns = interDD.getColumnsMap(intObjectName);
        messageType = mipi.getMessageType();
        this.action = action;
        userInfo = ui;
        msi = ms;

        isUpdatesOnly = mipi.isUpdatesOnly();
        // get wheather nombocache system prop is set to true/false
        String sNoMboCache = MXServer.getMXServer().getConfig().getProperty("mxe.mea.nombocache");
        if (sNoMboCache != null) {
            noMboCache = Boolean.valueOf(sNoMboCache);
        }

        integrationLogger.debug("Leaving CreateStructure");
    }

    /**
     * this func will construct a MaxStructure from an MboRemote. It calls
     * create(MboRemote, int)
     *
     * @param mbo
     *            - MboRemote
     * @return a StructureData
     */
    public StructureData create(MboRemote mbo) throws MXException, RemoteException {
        // The single-mbo path always runs with noMboCache off, so createHeader registers the mbo.
        // The field stays false for later calls on this instance too.
        noMboCache = false;
        struc = new StructureData(intPointName, messageType, intObjectName, MicUtil.getMaxVar("MXSYSID"), 1, true);
        create(mbo, 0);
        return struc;
    }

    /**
     * this func will construct a MaxStructure from an MboSet. It calls
     * create(MboRemote, int) for each mbo
     *
     * @param mbo
     *            - Mboset
     * @param start
     *            - start index
     * @param npages
     *            - maximum number of mbos
     * @return a StructureData
     */
    public StructureData create(MboSetRemote mbo, int start, int npages) throws MXException, RemoteException {
        // A negative start is treated as 0.
        if (start < 0) {
            start = 0;
        }

        int mboCount = mbo.count();
        int databaseCount = mboCount - start;
        // For example, 10 mbos with start 10 leave 0 to send, so the whole transaction is skipped.
        if (databaseCount <= 0) {
            // throw SKIP_TRANSACTION exception
            throw new MXApplicationException("iface", "SKIP_TRANSACTION");
        }

        // Example: 25 mbos, start 20 and npages 10 give 5 nouns. The loop below still tries 10
        // indexes and stops at the first null mbo.
        int nounSize = Math.min(databaseCount, npages);
        struc = new StructureData(intPointName, messageType, intObjectName, MicUtil.getMaxVar("MXSYSID"), nounSize,
                false);
        int nounIndex = 0;
        for (int i = start; i < npages + start; i++) {
            MboRemote childmbo = null;
            // With noMboCache each processed mbo is removed, so index 0 is always the next unsent
            // one and i only counts iterations.
            if (noMboCache) // no mbocache option set. we will get the first
                // mbo each time
                childmbo = mbo.getMbo(0);
            else
                childmbo = mbo.getMbo(i);

            if (childmbo == null) {
                break;
            }
            try {
                // nounIndex grows only on success, so a skipped mbo's position is reused by the
                // next one.
                create(childmbo, nounIndex);
                if (noMboCache)
                    mbo.remove(0); // remove the first mbo from mboset
                nounIndex++;
            } catch (MXException mxe) {
                // Only SKIP_TRANSACTION skips a single mbo; its partly built element is dropped
                // and the loop moves on. Any other error aborts the whole set.
                if (mxe.getErrorKey().equalsIgnoreCase("SKIP_TRANSACTION")) {
                    struc.removeCurrentIntObject();
                    if (noMboCache)
                        mbo.remove(0); // the skipped mbo too, else it comes first again
                } else
                    throw mxe;
            }
        }
        if (integrationLogger.isDebugEnabled()) {
            integrationLogger.debug("the mboset size === " + mbo.getSize());
        }
        // If every mbo was skipped, there is nothing to send, and this is reported the same way as
        // an empty range.
        if (struc.getSize() <= 0) {
            throw new MXApplicationException("iface", "SKIP_TRANSACTION");
        } else {
            if (messageType.equals("Response")) {
                Document doc = struc.getData();
                // The header is taken as the first child of the document root.
                Element header = (Element) doc.getRootElement().getChildren().get(0);
                header.setAttribute("rsStart", String.valueOf(start));
                // rsCount is the number of mbos actually written, which can be below nounSize when
                // some were skipped. For example, start 20 with 4 written out of 25 gives rsStart
                // 20, rsCount 4 and rsTotal 25.
                header.setAttribute("rsCount", String.valueOf(nounIndex));
                header.setAttribute("rsTotal", String.valueOf(mboCount));
            }
            return struc;
        }
    }

    /**
     * this func will construct a MaxStructure from an MboRemote.
     *
     * @param mbo
     *            - MboRemote
     * @param position
     *            - integer value
     */
    protected void create(MboRemote mbo, int position) throws MXException, RemoteException {
        // The header is registered as the primary object before the business rules run, so a skip
        // here leaves an element that the set-level caller removes with removeCurrentIntObject.
        if (integrationLogger.isDebugEnabled())
            integrationLogger.debug("Entering create " + mbo.getName());

        MicSetInfo mic = interDD.getPrimaryInfo(intObjectName, mbo.getName());
        Element header = createHeader(position, mbo, mic);

        int ret = -1;
        if (msi != null) {
            ret = msi.checkBusinessRules(mbo, struc);
            // A return of 2 or 3 skips this mbo; any other value goes on to build it.
            if ((ret == 2) || (ret == 3)) {
                // throw SKIP_TRANSACTION exception if ret value is 2 or 3
                throw new MXApplicationException("iface", "SKIP_TRANSACTION");
            }
        }

        createStructure(mbo, mic, header, true);
        integrationLogger.debug("Leaving create");
    }

    /**
     * this func will create the header element for an MboRemote and register
     * it as the primary object of the structure.
     *
     * @param position
     *            - integer value
     * @param mbo
     *            - MboRemote
     * @param mic
     *            - MicSetInfo
     */
    protected Element createHeader(int position, MboRemote mbo, MicSetInfo mic) throws MXException, RemoteException {
        struc.setCurrentPosition(position);
        if (!noMboCache)
            struc.setCurrentMbo(mbo);
        struc.setAsCurrent();

        Element header = null;
        // Merged objects are named after the integration object, others after their own object.
        if (mic.isMerge())
            header = new Element(intObjectName, Namespace.getNamespace("http://www.mro.com/mx/integration"));
        else
            header = new Element(mic.getObjectName(), Namespace.getNamespace("http://www.mro.com/mx/integration"));
        // With no action set, the element gets no action attribute; getAction needs a non-null
        // action.
        if (action != null) {
            header.setAttribute("action", getAction(mic, mbo));
        }
        struc.setPrimaryObject(header);
        return header;
    }

    /**
     * this func will construct a MaxStructure from an MboRemote and its
     * children.
     *
     * @param mbo
     *            - MboRemote
     * @param mic
     *            - MicSetInfo
     * @param header
     *            - the last element in struc
     * @param isHeader
     *            - if this mbo is the primary object or not
     */
    protected int createStructure(MboRemote mbo, MicSetInfo mic, Element header, boolean isHeader)
            throws MXException, RemoteException {
        // Recursive: writes this mbo's columns, then each child relation in list order, nesting
        // each selected child under header. If ret is 4 once a relation's mbos are done, the
        // remaining relations are skipped and 4 is returned to the caller.
        struc.setAsCurrent(header);
        setMboData(mbo, mic, header);

        if (msi != null) {
            msi.setAdditionalData(mbo, struc);
        }

        // set flag 65536 on this mbo before its child sets are fetched
        mbo.setFlag(65536L, true);

        List listChildren = mic.getChildren();
        int ret = 1;
        if (listChildren != null) {
            for (int i = 0; i < listChildren.size(); i++) {
                MicSetInfo mic_child = (MicSetInfo) listChildren.get(i);
                MboSetRemote mboSet = mbo.getMboSet(mic_child.getRelation());
                MboRemote childmbo = null;
                for (int j = 0;; j++) {
                    boolean selected = false;
                    boolean hasChildAction = false;
                    childmbo = mboSet.getMbo(j);
                    if (childmbo == null)
                        break;
                    if (isUpdatesOnly) {
                        // Updates-only selection: directly under the primary mbo, only children to
                        // be saved (deletes included) are taken. Deeper down, every child not
                        // marked for delete is taken. Both cases get an action attribute.
                        if (((childmbo.toBeSaved()) || !isHeader) && !(childmbo.toBeDeleted() && !isHeader)) {
                            selected = true;
                            hasChildAction = true;
                        }
                    } else if (!childmbo.toBeDeleted()) {
                        selected = true;
                    }
                    if (selected) {
                        if (msi != null) {
                            ret = msi.checkBusinessRules(childmbo, struc);
                        }
                        // A rule result of 3 drops this child and its whole subtree.
                        if (ret != 3) {
                            // Child objects with no column list in the integration object are left
                            // out, together with their descendants.
                            if (interColumns.containsKey(mic_child.getObjectName())) {
                                Element nest = new Element(mic_child.getObjectName(),
                                        Namespace.getNamespace("http://www.mro.com/mx/integration"));
                                if (hasChildAction) {
                                    // Checked in this order, so an added row reads Add even if
                                    // other flags are set. A row with none of these flags gets no
                                    // action.
                                    if (childmbo.toBeAdded()) {
                                        nest.setAttribute("action", "Add");
                                    } else if (childmbo.toBeDeleted()) {
                                        nest.setAttribute("action", "Delete");
                                    } else if (childmbo.toBeUpdated()) {
                                        nest.setAttribute("action", "Change");
                                    }
                                }
                                header.addContent(nest);
                                ret = createStructure(childmbo, mic_child, nest, false);
                                // reset the current element back to this parent
                                // header here
                                struc.setAsCurrent(header);
                            }
                        }
                    }
                }
                if (ret == 4) {
                    return ret;
                }
            }
        }
        return ret;
    }

    /**
     * this func will fill the column elements of an MboRemote into the
     * structure.
     *
     * @param mbo
     *            - MboRemote
     * @param mic
     *            - MicSetInfo
     * @param data
     *            - the top level element in struc
     */
    protected void setMboData(MboRemote mbo, MicSetInfo mic, Element data) throws MXException, RemoteException {
        integrationLogger.debug("Entering setMboData");
        if (integrationLogger.isDebugEnabled()) {
            integrationLogger.debug("Table name is:" + mic.getObjectName());
        }
        // Columns come from the integration object definition, not from the mbo. Each listed
        // column yields exactly one element, possibly empty.
        ArrayList lc = (ArrayList) interColumns.get(mic.getObjectName());
        for (int i = 0; i < lc.size(); i++) {
            IfaceColumnInfo ic = (IfaceColumnInfo) lc.get(i);
            // get the column name.
            String col_name = ic.getName().toUpperCase();
            if (integrationLogger.isDebugEnabled()) {
                integrationLogger.debug("Column name is:" + col_name);
            }
            Element e = new Element(col_name, Namespace.getNamespace("http://www.mro.com/mx/integration"));
            MboValueInfo mvi = mbo.getThisMboSet().getMboSetInfo().getMboValueInfo(col_name);
            if (mvi == null) {
                // columns not known to the mbo set: only STATUSIFACE and
                // TRANS_LANGCODE get a value, others are added empty
                if (col_name.equals("STATUSIFACE") && (mbo instanceof StatefulMbo)) {
                    // For a StatefulMbo, STATUSIFACE is 1 when status was modified, else 0.
                    if (mbo.isModified("status")) {
                        e.setText("1");
                    } else {
                        e.setText("0");
                    }
                } else if (col_name.equals("TRANS_LANGCODE")) {
                    e.setText(userInfo.getLangCode());
                }

                data.addContent(e);
                continue;
            }

            // SENDERSYSID always carries MXSYSID, whatever the mbo holds.
            if (col_name.equals("SENDERSYSID")) {
                e.setText(MicUtil.getMaxVar("MXSYSID"));

                data.addContent(e);

                continue;
            }
            // changed="1" marks only modified attributes of an mbo being updated; adds and deletes
            // never get it.
            if (mbo.toBeUpdated()) {
                if (mbo.isModified(col_name)) {
                    e.setAttribute("changed", String.valueOf(1));
                }
            }
            if (mvi.isMLInUse()) {
                e.setAttribute("langenabled", "1");
            }

            // if the value is null, set it to empty string
            if (mbo.isNull(col_name)) {
                // A null value becomes an empty element. xsi:nil is added only for nillable
                // columns, so only then can a receiver tell null from empty text.
                e.setText("");
                data.addContent(e);
                // For null values if nillable is set to true, set the nill
                // attribute
                if (ic.isXmlSchemaNillable()) {
                    e.setAttribute("nil", "true", StructureData.XSI_NAMESPACE);
                }
                continue;
            }

            int maxtype = mvi.getTypeAsInt();
            // Encrypted, CLOB and BLOB columns are always written empty.
            if ((maxtype != MaxType.CRYPTOX)
                    && (maxtype != MaxType.CLOB)
                    && (maxtype != MaxType.BLOB)) {

                MboValueData mvd = null;
                Object dt = null;
                try {
                    // getMboValueData may throw MXException
                    mvd = mbo.getMboValueData(col_name);

                    // getDataAsObject will return correct type data from the
                    // bytes[] in MboValueData
                    dt = mvd.getDataAsObject();
                } catch (Exception ee) {
                    if (integrationLogger.isErrorEnabled()) {
                        integrationLogger.error("column name=" + col_name + ", error is:" + ee.getMessage(), ee);
                    }
                    // MXExceptions pass through unchanged; anything else is wrapped as a system
                    // error.
                    if (ee instanceof MXException) {
                        throw ((MXException) ee);
                    } else {
                        throw new MXApplicationException("system", "major", ee);
                    }
                }
                if (integrationLogger.isDebugEnabled()) {
                    integrationLogger.debug("Mbo column data:" + mvd.getData());
                }

                if ((dt instanceof Double) || (dt instanceof Float)) {
                    String tmpS = null;

                    // round the value to the scale of the attribute
                    int scale = mvd.getClonedMaxType().getScale();
                    // Rounds to the attribute's scale through a string. Example: scale 2 turns
                    // 3.14159 into "3.14" and then 3.14. The text follows Double.toString, so 5
                    // reads "5.0" and very large or very small values use exponent form.
                    if (scale > 0) {
                        double rawData = mvd.getDataAsDouble();
                        String tmpData = MXFormat.doubleToString(rawData, scale);
                        rawData = MXFormat.stringToDouble(tmpData);
                        tmpS = String.valueOf(rawData);
                    } else {
                        // A scale of 0 or less keeps the raw toString.
                        tmpS = dt.toString();
                    }
                    e.setText(tmpS);
                } else if ((dt instanceof Integer) || (dt instanceof Long)) {
                    e.setText(dt.toString());
                } else if (dt instanceof Date) {
                    e.setText(MicUtil.dateToJmigString((Date) dt));
                } else {
                    // Any other type is expected to be a String here.
                    String s = (String) dt;
                    // GL values get the full string in VALUE plus one GLCOMP per non-empty
                    // segment. glorder is the zero-based segment index, so empty segments leave
                    // gaps; for example, segments "A", "" and "C" give glorder 0 and 2.
                    if (maxtype == MaxType.GL) {
                        GLFormat glformat = new GLFormat(s, false, mbo.getString("ORGID"));
                        Element ee = new Element("VALUE", Namespace.getNamespace("http://www.mro.com/mx/integration"));
                        ee.setText(s);
                        e.addContent(ee);
                        String[] glSegArr = glformat.getSegments();
                        for (int iSeg = 0; iSeg < glSegArr.length; iSeg++) {
                            String seg = glSegArr[iSeg];
                            if (seg != null && !seg.equals("")) {
                                Element segElem = new Element("GLCOMP",
                                        Namespace.getNamespace("http://www.mro.com/mx/integration"));
                                segElem.setAttribute("glorder", new Integer(iSeg).toString());
                                segElem.setText(seg);
                                e.addContent(segElem);
                            }
                        }
                        data.addContent(e);
                        // GL columns skip the maxvalue step below.
                        continue;
                    } else {
                        e.setText(s);
                    }
                }

                // set value's maxvalue
                if (!mvd.isNull()) {
                    // For domain columns, maxvalue carries the internal value of the external one.
                    // It is left out when the translation returns null.
                    String domainId = mvi.getDomainId();
                    if (domainId != null) {
                        Translate translater = MXServer.getMXServer().getMaximoDD().getTranslator();
                        String maxValue = translater.toInternalString(domainId, mvd.getData(), mbo);
                        if (maxValue != null) {
                            e.setAttribute("maxvalue", maxValue);
                        }
                    }
                }

                data.addContent(e);
                if (integrationLogger.isDebugEnabled()) {
                    integrationLogger.debug("Data in XML:" + e.getText());
                }
            } else {
                e.setText("");
                data.addContent(e);
            }
        }
        integrationLogger.debug("Leaving setMboData");
    }

    protected String getAction(MicSetInfo mic, MboRemote mbo) throws MXException, RemoteException {
        // Order matters: DELETE, then ADD, then UPDATE, each matched by suffix and ignoring case.
        // ADDUPDATE ends with UPDATE, so it maps to Change in updates-only mode and to Replace
        // otherwise. Any other action is returned as given.
        if (isActionDelete()) {
            return "Delete";
        }
        if (isActionInsert()) {
            return "Add";
        }
        if (isActionUpdate()) {
            if (isUpdatesOnly) {
                return "Change";
            } else {
                return "Replace";
            }
        }
        return action;
    }

    protected boolean isActionInsert() {
        // "ADDUPDATE" does not end with "ADD", so it is never treated as an insert.
        return action.toUpperCase().endsWith("ADD");
    }

    protected boolean isActionUpdate() {
        // matches both UPDATE and ADDUPDATE
        return action.toUpperCase().endsWith("UPDATE");
    }

    protected boolean isActionDelete() {
        return action.toUpperCase().endsWith("DELETE");
    }

}
