/*
 * Base external exit that converts between the 5X XML layout and the 6X StructureData form through
 * UpgradeXMLConverter, building a new converter on each call. Inbound data that came from a flat
 * source, and outbound data bound for a flat-file or interface-table endpoint, are returned
 * unchanged.
 */
package psdi.iface.mx5x.extexit;

import java.rmi.RemoteException;

import psdi.iface.mic.ExtSystem;
import psdi.iface.mic.ExtSystemInfo;
import psdi.iface.mic.MaxEndPoint;
import psdi.iface.mic.MaxEndPointInfo;
import psdi.iface.mic.MicUtil;
import psdi.iface.mic.StructureData;
import psdi.iface.migexits.ExternalExit;
import psdi.iface.mx5x.common.UpgradeXMLConverter;
import psdi.util.MXException;
import psdi.util.logging.MXLogger;

public class UpgradeBaseExt extends ExternalExit {

	/**
	 * Shared static logger that subclasses such as GLCompInExt write to.
	 */
	public static final MXLogger integrationLogger = MicUtil.INTEGRATIONLOGGER;

	public StructureData mapDataIn(StructureData data5x) throws MXException, RemoteException {
		if ( !data5x.isFromFlat()){
			UpgradeXMLConverter upgXMLConverter = new UpgradeXMLConverter(getIfaceName(), getIntPointName(), getAdapterType(), getExtSystem());
			StructureData data6x = upgXMLConverter.convertTo6X(data5x);
			return data6x;
		} else {
			return data5x;
		}
	}

	public StructureData mapDataOut(StructureData data6x) throws MXException, RemoteException {
		if ( !isForFlat() ){
			UpgradeXMLConverter upgXMLConverter = new UpgradeXMLConverter(getIfaceName(), getIntPointName(), getAdapterType(), getExtSystem());
			StructureData data5x = upgXMLConverter.convertTo5X(data6x);
			return data5x;
		} else {
			return data6x;
		}
	}

	/**
	 * Resolves the external system's endpoint and returns true when its handler name equals
	 * FLATFILE or IFACETABLE exactly, with a case-sensitive comparison.
	 */
	protected boolean isForFlat() throws MXException, RemoteException {
		// check endpoint for flat file or iface table handler.
		ExtSystemInfo info = ExtSystem.getExtSystem().getExtSystemInfo(getExtSystem());
		String endpointName = info.getEndPointName();
		MaxEndPointInfo endpointInfo = MaxEndPoint.getMaxEndPoint().getEndPointInfo(endpointName);
		if ( endpointInfo.getHandlerName().equals("FLATFILE") || endpointInfo.getHandlerName().equals("IFACETABLE") ){
			return true;
		} else {
			return false;
		}
	}

}
