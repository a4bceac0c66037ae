/*
 * Converts integration messages between a 5X XML layout and the StructureData form used on the 6X
 * side. In the 5X layout, a root holds one CONTROLAREA and one DATAAREA per record, and each
 * DATAAREA holds a HEADER of flat fields plus nested child elements. Both directions read the
 * structure from the integration data dictionary. For a non-merge object, only the first child of
 * the primary object and that child's first child are carried, giving at most three levels.
 * convertTo6X walks the DATAAREA elements alongside the StructureData cursor and copies fields
 * with fillElementsIn. convertTo5X builds a new document: the control area first, then one
 * DATAAREA per integration object, filled by fillElementsOut.
 */
package psdi.iface.mx5x.common;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.Namespace;

import psdi.iface.mic.IntegrationDD;
import psdi.iface.mic.MaxInterface;
import psdi.iface.mic.MaxInterfaceInfo;
import psdi.iface.mic.MicService;
import psdi.iface.mic.MicSetInfo;
import psdi.iface.mic.StructureData;
import psdi.server.MXServer;
import psdi.util.MXException;

/**
 * Carries out conversion of XML from 5X MAXIMO to 6X Maximo and vice versa.
 * 
 */
public class UpgradeXMLConverter {

	/**
	 * Names the outbound root element and the INTERFACE value unless a record's IFACENAME
	 * overrides the root. Together with adapterType, it selects the interface looked up in both
	 * directions.
	 */
	private String ifaceName = null;
	private String intpointName = null;
	private String adapterType = null;
	/**
	 * Passed to the inbound StructureData and written out as the DESTINATION of the control area.
	 */
	private String extsysName = null;
	
	private MicSetInfo primInfo = null;
	/**
	 * Integration data dictionary set by the constructor. Both conversions ask it whether the
	 * object is a merge and, if not, for its primary structure.
	 */
	private IntegrationDD dd = null;

	/**
	 * Constructs an instance and prepares it for conversion.
	 * 
	 * @param ifaceName interface name
	 * @param intpointName integration point name
	 * @param adapterType adapter type
	 * @param extsysName external system name
	 * @throws MXException if there's a problem in the conversion
	 * @throws RemoteException if there's a problem accessing the ejb components
	 */
	public UpgradeXMLConverter(String ifaceName, String intpointName, String adapterType, String extsysName) throws MXException, RemoteException {
		this.ifaceName = ifaceName;
		this.intpointName = intpointName;
		this.adapterType = adapterType;
		this.extsysName = extsysName;
		
		// The MIC service is looked up only to obtain the integration data dictionary below.
		MicService micService = (MicService) MXServer.getMXServer().lookupLocal("MIC");
		// the returned interface info is not used here
		MaxInterface.getMaxInterface().getInterface(ifaceName, adapterType);
		this.dd = micService.getIntegrationDD();
		
	}
	
	/**
	 * This method is used to convert XML from 5X Maximo format to 6X Maximo format
	 * @param data5x
	 * @return StructureData instance with converted 6X Maximo XML.
	 * @throws MXException
	 * @throws RemoteException
	 */
	public final StructureData convertTo6X(StructureData data5x) throws MXException, RemoteException {

		// Stays null, and null is returned, when the 5X root has no DATAAREA child.
		StructureData data6x = null;
		Document doc5x = data5x.getData();
		Element root5x = doc5x.getRootElement();
		// Matched without a namespace, so only unqualified DATAAREA elements are converted.
		List dataAreaList = root5x.getChildren("DATAAREA");
		if(dataAreaList.size() > 0){
			// The DATAAREA count is passed in so the loop below can step through integration
			// objects and DATAAREA elements together, with i indexing the element for the current
			// object.
			data6x = new StructureData(this.ifaceName, this.adapterType, this.extsysName, dataAreaList.size(), false);
			MaxInterfaceInfo ifaceInfo = MaxInterface.getMaxInterface().getInterface(this.ifaceName, this.adapterType);
			String intObjectName = ifaceInfo.getIntObjectName();

			// For a merge object, the integration object name is used as the primary object and no
			// child levels are read, so only HEADER fields are carried.
			boolean isMerge = dd.isMerge(intObjectName);
			MicSetInfo firstGenChildInfo = null;
			MicSetInfo secondGenChildInfo = null;
			MicSetInfo pInfo = null;
			if (!isMerge){
				pInfo = dd.getPrimaryInfo(intObjectName);
				List firstGenChildInfoList = pInfo.getChildren();
				if(firstGenChildInfoList != null && firstGenChildInfoList.size() > 0){
					// Only the first child structure at each level is used; further siblings
					// listed in the dictionary are ignored.
					firstGenChildInfo = (MicSetInfo) firstGenChildInfoList.get(0);
					List secondGenChildInfoList = firstGenChildInfo.getChildren();
					if(secondGenChildInfoList != null && secondGenChildInfoList.size() > 0){
						secondGenChildInfo = (MicSetInfo) secondGenChildInfoList.get(0);
					}
				}
			}

			int i = 0;
			data6x.moveToFirstIntObject();
			do {
				Element dataAreaElem = (Element) dataAreaList.get(i);
				Element headerElem = dataAreaElem.getChild("HEADER");
				if (!isMerge){
					data6x.setPrimaryObject(pInfo.getObjectName());
				} else {
					data6x.setPrimaryObject(intObjectName);
				}
				// HEADER fields go onto the primary object. DATAAREA children other than HEADER
				// and the first-generation child name are not read.
				this.fillElementsIn(headerElem, data6x, null);
				if (firstGenChildInfo != null){
					List firstGenChildElemList5x = dataAreaElem.getChildren(firstGenChildInfo.getObjectName());
					for (int j = 0; j < firstGenChildElemList5x.size(); j++){
						Element firstGenChildElem5x = (Element) firstGenChildElemList5x.get(j);
						// Each 5X child element opens a new child record, which becomes current so
						// the fields below are written into it.
						data6x.createChildrenData(firstGenChildInfo.getObjectName(), true);
						if (secondGenChildInfo == null){
							this.fillElementsIn(firstGenChildElem5x, data6x, null);
							
						} else {
							// The grandchild name is skipped here so nested grandchild elements
							// are not written as fields of the child record.
							this.fillElementsIn(firstGenChildElem5x, data6x, secondGenChildInfo.getObjectName());
							List secondGenChildElemList5x = firstGenChildElem5x.getChildren(secondGenChildInfo.getObjectName());
							for (int k = 0; k < secondGenChildElemList5x.size(); k++){
								Element secondGenChildElem5x = (Element) secondGenChildElemList5x.get(k);
								data6x.createChildrenData(secondGenChildInfo.getObjectName(), true);
								this.fillElementsIn(secondGenChildElem5x, data6x, null);
								// Returns the cursor to the child record, so the next grandchild
								// is created as a sibling rather than nested under this one.
								data6x.setParentAsCurrent();
							}
						}
						// Returns the cursor to the primary object before the next
						// first-generation child is created.
						data6x.setParentAsCurrent();
					}
				}
				// Keeps the element index in step with the cursor: with two DATAAREA elements, the
				// second pass reads index 1 after moveToNextIntObject succeeds.
				i += 1;
			} while (data6x.moveToNextIntObject());
		}
		return data6x;
	}
	
	/**
	 * This method is used to convert XML from 6X Maximo format to 5X Maximo format
	 * @param data6x
	 * @return StructureData instance with converted 5X Maximo XML.
	 * @throws MXException
	 * @throws RemoteException
	 */
	public final StructureData convertTo5X(StructureData data6x) throws MXException, RemoteException {

		data6x.getData();
		// The root starts with the interface name; setIfaceNameToSourceMbo may rename it from a
		// record's IFACENAME field.
		Element root5x = new Element(this.ifaceName);

		MaxInterfaceInfo ifaceInfo = MaxInterface.getMaxInterface().getInterface(this.ifaceName, this.adapterType);
		// The control area is added before any DATAAREA, so it comes first under the root.
		createControlArea5X(data6x, root5x, ifaceInfo);
		createDataArea5X(data6x, root5x, ifaceInfo);
		
		Document doc5x = new Document(root5x);
		StructureData data5x = new StructureData(doc5x, this.adapterType, false, true, false);
		return data5x;
	}

	/**
	 * Creates element and sub-elements for the XML Maximo 5.0 control area.
	 * 
	 * @param data6x
	 * @param root5x
	 * @param ifaceInfo
	 * @return completed control area element instance
	 */
	protected Element createControlArea5X(StructureData data6x, Element root5x, MaxInterfaceInfo ifaceInfo){
		Element cntrlArea = new Element("CONTROLAREA");
		root5x.addContent(cntrlArea);
		Element iface = new Element("INTERFACE");
		iface.setText(this.ifaceName);
		cntrlArea.addContent(iface);
		Element ifaceTable = new Element("INTERFACE_TABLE");
		ifaceTable.setText(ifaceInfo.getIfaceTbName());
		cntrlArea.addContent(ifaceTable);
		Element sender = new Element("SENDER");
		sender.setText(data6x.getSender());
		cntrlArea.addContent(sender);
		Element senderType = new Element("SENDERTYPE");
		senderType.setText("MAXIMO");
		cntrlArea.addContent(senderType);
		Element version = new Element("VERSION");
		// Built from the 6X version parts: for example, major 6, minor 2, build 10 and DB build 20
		// give "6.2 Build 10, DB Build 20".
		version.setText(data6x.getMajorVersion() + "." + data6x.getMinorVersion() + " Build " + data6x.getBuild() + ", DB Build " + data6x.getDbBuild());
		cntrlArea.addContent(version);
		Element destination = new Element("DESTINATION");
		destination.setText(this.extsysName);
		cntrlArea.addContent(destination);
		Element recordType = new Element("RECORDTYPE");
		recordType.setText("MAXIMO");
		cntrlArea.addContent(recordType);
		
		return cntrlArea;
	}
	
	/**
	 * Creates all the data area element instances that will render the XML to the 5X Maximo format.
	 * 
	 * @param data6x
	 * @param root5x
	 * @param ifaceInfo
	 * @throws MXException
	 * @throws RemoteException
	 */
	protected void createDataArea5X(StructureData data6x, Element root5x, MaxInterfaceInfo ifaceInfo) throws MXException, RemoteException {
		
		List elems = new ArrayList();

		// Starts at whichever object is current, since no move to the first object is made here;
		// the caller's cursor position decides where output begins.
		do {
			Element dataArea = new Element("DATAAREA");
			root5x.addContent(dataArea);
			Element header = new Element("HEADER");
			dataArea.addContent(header);
			Element primaryObject = data6x.getPrimaryObject();
			// Runs for every record, so with several records the root name comes from the last one
			// holding a non-blank IFACENAME.
			setIfaceNameToSourceMbo(primaryObject, root5x);

			data6x.getCurrentMbo();

			if (!dd.isMerge(ifaceInfo.getIntObjectName())){
				MicSetInfo pInfo = dd.getPrimaryInfo(ifaceInfo.getIntObjectName());
				List childInfos = pInfo.getChildren();
				MicSetInfo firstGenChildInfo = null;
				if(childInfos != null && childInfos.size() > 0){
					firstGenChildInfo = (MicSetInfo) childInfos.get(0);
				}
				if ( firstGenChildInfo != null){
					String firstGenChildName = firstGenChildInfo.getObjectName();
					List secondGenChildInfoList = firstGenChildInfo.getChildren();
					String secondGenChildName = null;
					if (secondGenChildInfoList != null && secondGenChildInfoList.size() > 0){
						secondGenChildName = ((MicSetInfo)secondGenChildInfoList.get(0)).getObjectName();
					}
					// The primary object's fields go into HEADER, except elements named as the
					// first-generation child, which become their own elements below.
					this.fillElementsOut(primaryObject, header, firstGenChildName);
					// 6X children are looked up in the integration namespace, while the 5X
					// elements created here carry no namespace.
					List firstGenChilds6x = primaryObject.getChildren(firstGenChildName, Namespace.getNamespace("http://www.mro.com/mx/integration"));
					if ( firstGenChilds6x != null){
						for (int j = 0; j < firstGenChilds6x.size(); j++){
							Element firstGenChildElem6x = (Element) firstGenChilds6x.get(j);
							Element firstGenChildElem5x = new Element(firstGenChildName);
							dataArea.addContent(firstGenChildElem5x);
							// Grandchild elements are skipped when flattening the child so they
							// can be written as nested elements instead.
							this.fillElementsOut(firstGenChildElem6x, firstGenChildElem5x, secondGenChildName);
							if (secondGenChildName != null){
								List secondGenChilds6x = firstGenChildElem6x.getChildren(secondGenChildName, Namespace.getNamespace("http://www.mro.com/mx/integration"));
								for(int k = 0; k < secondGenChilds6x.size(); k++){
									Element secondGenChildElem6x = (Element) secondGenChilds6x.get(k);
									Element secondGenChildElem5x = new Element(secondGenChildName);
									firstGenChildElem5x.addContent(secondGenChildElem5x);
									this.fillElementsOut(secondGenChildElem6x, secondGenChildElem5x, null);
								} // for each second gen child - 6x
							}
						} // for each first gen child - 6x
					}
				} else {
					// With no child structure, every child of the primary object is flattened into
					// HEADER.
					this.fillElementsOut(primaryObject, header, null);
				}
			} else {
				this.fillElementsOut(primaryObject, header, null);
			}
			
		} while (data6x.moveToNextIntObject());

	}
	
	/**
	 * Renames the root to the record's IFACENAME text when that namespaced field exists and is not
	 * blank after trimming; otherwise the root keeps its current name.
	 */
	private void setIfaceNameToSourceMbo(Element primaryObject, Element root5x){
		String sourceMbo = primaryObject.getChildText("IFACENAME", Namespace.getNamespace("http://www.mro.com/mx/integration"));
		if ( sourceMbo != null && sourceMbo.trim().length() > 0){
			root5x.setName(sourceMbo);
		}
	}
	
	/**
	 * Copies each direct child of srcElem into an unqualified element of the same local name,
	 * skipping any named skipElemName. A field with child elements contributes the text of its
	 * namespaced VALUE child; any other field contributes its own text. For example, QTY wrapping
	 * VALUE 5 becomes QTY with text 5.
	 */
	private void fillElementsOut(Element srcElem, Element targetElem, String skipElemName){
		List childElems = srcElem.getChildren();
		for ( int i = 0; i < childElems.size(); i++){
			Element field6x = (Element) childElems.get(i);
			if (skipElemName == null || !field6x.getName().equals(skipElemName)){
				String value = null;
				if ( field6x.getChildren().size() > 0){
					value = field6x.getChildText("VALUE", Namespace.getNamespace("http://www.mro.com/mx/integration"));
				} else {
					value = field6x.getText();
				}
				Element field5x = new Element(field6x.getName());
				field5x.setText(value);
				targetElem.addContent(field5x);
			}
		}
	}
	
	/**
	 * Writes each direct child's name and text as a field of the current StructureData record,
	 * skipping elements named skipElemName. Only each child's own text is read, not anything
	 * nested below it.
	 */
	private void fillElementsIn(Element srcElem, StructureData targetData, String skipElemName){
		List childElems = srcElem.getChildren();
		for (int i = 0; i < childElems.size(); i++){
			Element field5x = (Element) childElems.get(i);
			if ( skipElemName == null || !field5x.getName().equals(skipElemName)){
				targetData.setCurrentData(field5x.getName(), field5x.getText());
			}
		}
	}

}
