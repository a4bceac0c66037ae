/*
 * Carries one composite message: an enterprise record parsed from raw bytes into StructureData
 * using the given adapter type and flat flag, a list forming the message body, and two integers,
 * irNumber and currentNoun, both -1 until set. Every other member is a plain getter or setter.
 */
package psdi.iface.mic;

import java.util.List;

import psdi.util.MXException;

/*
 * Composite Message hold EnterpriseRecord and Payload
 * 
 */
public class CompositeMsg {
	private List mxMsgBody = null;

	private StructureData er = null;

	private int irNumber = -1;

	private int currentNoun = -1;

	public CompositeMsg(byte[] erData, String adapterType, boolean isFlat)
			throws MXException {
		this.er = new StructureData(erData,adapterType,false,isFlat,false);
	}

	public StructureData getER() {
		return this.er;
	}

	public List getMxMsgBody() {
		return this.mxMsgBody;
	}

	public int getIRNumber() {
		return this.irNumber;
	}

	public void setER(StructureData erData) {
		this.er = erData;
	}

	public void setMxMsgBody(List mxMsgBodyData) {
		this.mxMsgBody = mxMsgBodyData;
	}

	public void setIRNumber(int irNum) {
		this.irNumber = irNum;
	}

	public void setCurrentNounNum(int nounNum) {
		this.currentNoun = nounNum;
	}

	public int getCurrentNounNum() {
		return this.currentNoun;
	}

}
