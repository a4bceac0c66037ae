/*
 * Remote interface for the integration point set. It declares no methods of its own, only string
 * constants naming integration objects, interfaces, interface details, conditions and rule types.
 */
package psdi.iface.app.intpoint;

import psdi.mbo.MboSetRemote;

public interface MaxIntPointSetRemote extends MboSetRemote
{
    /**
     * The value of each constant is identical to its name.
     */
    public static final String MAXINTOBJECT = "MAXINTOBJECT";
    public static final String MAXIFACE = "MAXIFACE";
    public static final String MAXIFACEDETAIL = "MAXIFACEDETAIL";
    public static final String MAXIFACECOND = "MAXIFACECOND";
    public static final String MAXIFACERULE = "MAXIFACERULE";
    public static final String MAXSKIPSTOPRULE = "MAXSKIPSTOPRULE";
    public static final String MAXREPLACERULE = "MAXREPLACERULE";
    public static final String MAXSPLITRULE = "MAXSPLITRULE";
    public static final String MAXCOMBINERULE = "MAXCOMBINERULE";
}
