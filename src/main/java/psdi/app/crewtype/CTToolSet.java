package psdi.app.crewtype;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.util.MXException;

public class CTToolSet extends MboSet implements CTToolSetRemote
{
    String itemSetId = null;

    public CTToolSet(MboServerInterface ms) throws MXException, RemoteException {
        super(ms);
    }

    protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException {
        return new CTTool(ms);
    }

    /**
     * Returns the first tool not marked for deletion whose TOOLQUAL set holds qualId, and makes it
     * current. A null or empty id gives null. Each tool's TOOLQUAL set is opened during the
     * search.
     */
    public MboRemote findByQualId(String qualId) throws MXException, RemoteException {
        if (qualId == null || qualId.equals("")) {
            return null;
        }

        // Search tool set
        for (int i = 0; i < count(); i++) {
            MboRemote tool = getMbo(i);
            if (!tool.toBeDeleted()) {
                // Get tool qual mbo set for tool
                MboSetRemote toolQuals = tool.getMboSet("TOOLQUAL");
                // Search tool qual set for tool
                for (int j = 0; j < toolQuals.count(); j++) {
                    MboRemote toolQual = toolQuals.getMbo(j);
                    // If qual for any tool is the same as input, return this tool object
                    if (qualId.equals(toolQual.getString("qualificationid"))) {
                        return moveTo(i);
                    }
                }
            }
        }
        return null;
    }
}
