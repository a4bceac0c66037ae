package psdi.app.crewtype.virtual;

import java.rmi.RemoteException;

import psdi.app.common.virtual.ChangeStatusSet;
import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.mbo.NonPersistentMboSetRemote;
import psdi.mbo.SqlFormat;
import psdi.mbo.StatefulMbo;
import psdi.util.MXException;

/**
 * Change Status Set class for Crew Type
 *
 * @see CTChangeStatus
 */

public class CTChangeStatusSet extends ChangeStatusSet
        implements NonPersistentMboSetRemote {

  public CTChangeStatusSet(MboServerInterface ms)
          throws MXException, RemoteException {
    super(ms);
  }

  //return the change status mbo template instance
  protected Mbo getMboInstance(MboSet ms)
          throws MXException, RemoteException {
    // Every record this set creates is a CTChangeStatus, so new entries get their status date
    // stamped on add.
    return new CTChangeStatus(ms);
  }


  //get a CTSet contains the Crewtype Specified By the crewtypeid on CTChangeStatus Object
  protected MboSetRemote getMboIntoSet(MboRemote mbo)
          throws MXException, RemoteException {
    //build up a CTSet		
    MboSetRemote changeCTSet = getMboServer().getMboSet("CREWTYPE", this.getUserInfo());

    // The :crewtypeid binding is read from the change status record, so the set is narrowed to the
    // crew type with that id.
    SqlFormat sqf = new SqlFormat(mbo, "crewtypeid =:crewtypeid");
    changeCTSet.setWhere(sqf.format());
    return changeCTSet;
  }

  //change the CT Status with specified parms which within the param Mbo
  protected void changeMboStatus(MboRemote changeMbo, MboRemote param)
          throws MXException, RemoteException {
    ((StatefulMbo) changeMbo).changeStatus(param.getString("status"), param.getDate("statusdate"), param.getString("memo"));
  }
}
