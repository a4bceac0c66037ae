/*
 * Field logic for a work order's move-to parent asset. It keeps the inherited asset-number
 * behavior and, on change, sets performmoveto on the owning record, as the move-to location and
 * bin fields do.
 */
package psdi.app.workorder;

import java.rmi.RemoteException;

import psdi.app.asset.FldAssetnum;
import psdi.mbo.Mbo;
import psdi.mbo.MboValue;
import psdi.util.MXException;

public class FldWOMoveToParent extends FldAssetnum
{
        public FldWOMoveToParent(MboValue mbv)  throws MXException
        {
            super(mbv);
        }
       

        public void action() throws MXException, RemoteException
        {
            MboValue mv = getMboValue();
	        Mbo mbo = mv.getMbo();
            mbo.setValue("performmoveto", true);

        }
}
