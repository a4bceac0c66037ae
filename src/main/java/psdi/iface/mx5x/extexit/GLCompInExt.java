/*
 * Turns each inbound record into GL component records. Each segment of the record's GL account, or
 * each numbered GLCOMP field when no account is given, becomes its own GLCOMPONENTS object in a
 * new StructureData. Records whose UTRANSTYPE is set to a value outside the accepted list are
 * passed over. An XGD type on the record current at entry aborts the whole message with a
 * skip_transaction error. Each output object carries the component value, its zero-based position,
 * ORGID, a text and the source UTRANSTYPE.
 */
package psdi.iface.mx5x.extexit;

import java.rmi.RemoteException;

import psdi.iface.mic.StructureData;
import psdi.mbo.GLFormat;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class GLCompInExt extends UpgradeBaseInExt {

    public GLCompInExt() {
    }

    public StructureData setDataIn(StructureData exitData)
        throws MXException, RemoteException
    {
    	System.out.println("Beginning of GL exit....");
    	System.out.println(new String(exitData.getDataAsBytes()));
        integrationLogger.debug("Entering COAInExt.setDataIn() ");
        if(!exitData.isCurrentDataNull("UTRANSTYPE") && exitData.getCurrentData("UTRANSTYPE").equals("XGD"))
            throw new MXApplicationException("iface", "skip_transaction");
        // Created empty of records; addIntObject below appends one object per component.
        StructureData irData = new StructureData(getIntPointName(), getExtSystem(), 0, false);

		String column = null;
		String textColumn = null;
	
		do {
			// process only when the transaction type is empty or one of XGI, XGU, XGCI, XGCU, XGCD.
			if ( exitData.isCurrentDataNull("UTRANSTYPE") || exitData.getCurrentData("UTRANSTYPE").equals("XGI") || exitData.getCurrentData("UTRANSTYPE").equals("XGU") 
				|| exitData.getCurrentData("UTRANSTYPE").equals("XGCI") || exitData.getCurrentData("UTRANSTYPE").equals("XGCU") || exitData.getCurrentData("UTRANSTYPE").equals("XGCD") ){
				// GL account given: take the components from its segments
				if ( !exitData.isGLDataNull("GLACCOUNT")){
 					// The account is split into segments according to the GL format for the
 					// record's ORGID.
 					GLFormat glAcc = new GLFormat(exitData.getGL("GLACCOUNT"), true, exitData.getCurrentData("ORGID"));
					int totalSegs = glAcc.getSegmentCount();
					String[] AccountCompArray = new String[totalSegs];
					AccountCompArray = glAcc.getSegments();
					for(int i = 0; i<totalSegs; i++){
						String glcomp = AccountCompArray[i];
						// Stops at the first null or empty segment, so any filled segments after a
						// gap are dropped.
						if(glcomp == null || glcomp.equals("")){
							break;
						}
						irData.addIntObject();
						irData.setPrimaryObject("GLCOMPONENTS");
						irData.setCurrentData("COMPVALUE",glcomp);
						irData.setCurrentData("GLORDER", i);
						irData.setCurrentData("ORGID", exitData.getCurrentData("ORGID"));
						// Text column numbers are one-based and padded to two digits: index 0
						// reads COMPTEXT01, and index 9 reads COMPTEXT10.
						if ( i < 9 ){
							textColumn = "COMPTEXT0" + Integer.toString(i + 1);
						} else {
 							textColumn = "COMPTEXT" + Integer.toString(i + 1);
						}
						// When no text column is given, the component value doubles as its text.
						if ( exitData.isCurrentDataNull(textColumn)){
							irData.setCurrentData("COMPTEXT", glcomp);
						} else {
							irData.setCurrentData("COMPTEXT", exitData.getCurrentData(textColumn));
						}
						irData.setCurrentData("UTRANSTYPE", exitData.getCurrentData("UTRANSTYPE"));
					}
				}else {
					// Reads GLCOMP01 through GLCOMP20 and stops at the first null. For example,
					// with GLCOMP01 and GLCOMP02 set, two objects with GLORDER 0 and 1 are made.
					for(int i = 1; i < 21; i++){
						if ( i < 10){
	 						column = "GLCOMP0" + Integer.toString(i);
						} else {
							column = "GLCOMP" + Integer.toString(i);
						}
						if ( exitData.isCurrentDataNull(column)){
							break;
						}
						String glcomp = exitData.getCurrentData(column);
						irData.addIntObject();
						irData.setPrimaryObject("GLCOMPONENTS");
						irData.setCurrentData("COMPVALUE",glcomp);
						irData.setCurrentData("GLORDER", i-1);
						irData.setCurrentData("ORGID", exitData.getCurrentData("ORGID"));
						if ( i < 10 ){
	 						textColumn = "COMPTEXT0" + Integer.toString(i);
						} else {
							textColumn = "COMPTEXT" + Integer.toString(i);
						}
						if ( exitData.isCurrentDataNull(textColumn)){
							irData.setCurrentData("COMPTEXT", glcomp);
						} else {
							irData.setCurrentData("COMPTEXT", exitData.getCurrentData(textColumn));
						}
						irData.setCurrentData("UTRANSTYPE", exitData.getCurrentData("UTRANSTYPE"));
					}
				} // if account field is null
			} // if one of the changes is requested.
		} while (exitData.moveToNextIntObject());
		System.out.println("End of GL exit....");
		System.out.println(new String(irData.getDataAsBytes()));
		
        return irData;
    }


}
