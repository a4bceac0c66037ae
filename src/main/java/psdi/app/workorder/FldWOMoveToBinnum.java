/*
 * Field logic for a work order's move-to bin number. It builds on the inherited bin-number field
 * and passes movetoloc as that field's location attribute.
 */
package psdi.app.workorder;

import java.rmi.RemoteException;

import psdi.app.inventory.FldCommonBinNum;
import psdi.mbo.MboValue;
import psdi.util.MXException;

public class FldWOMoveToBinnum extends FldCommonBinNum
{
      public FldWOMoveToBinnum(MboValue mbv) throws  MXException
      {
          super(mbv, "movetoloc", null, null);                        
      }
     
  public void action() throws MXException, RemoteException
  {
    MboValue mv = getMboValue(); 
    // Sets performmoveto on the owning record, as the move-to location and move-to parent fields
    // also do.
    mv.getMbo().setValue("performmoveto", true);
  }


  public void validate()  throws MXException, RemoteException  {

  }

}
