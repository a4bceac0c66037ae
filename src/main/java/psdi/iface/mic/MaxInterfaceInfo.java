/*
 * Holds one maxiface row as read by MaxInterface, whose loader leaves message type, reply name,
 * reply type and table name null when those columns are null.
 */
package psdi.iface.mic;

public class MaxInterfaceInfo {

	private String intObjectName;
	private String ifaceName;
	private String ifaceType;
	private String messageType;
	private boolean isWsDeployed;
	private String replyIfaceName;
	private String replyIfaceType;
	private String ifaceTbName;

	
	public MaxInterfaceInfo() {
		super();
	}
	public String getIntObjectName() {
		return intObjectName;
	}
	public void setIntObjectName(String intObjectName) {
		this.intObjectName = intObjectName;
	}
	public String getIfaceName() {
		return ifaceName;
	}
	public void setIfaceName(String ifaceName) {
		this.ifaceName = ifaceName;
	}

	public String getIfaceType() {
		return ifaceType;
	}
	
	public void setIfaceType(String ifaceType) {
		this.ifaceType = ifaceType;
	}

	/**
	 * Only the value 1 gives true; any other number, including the 0 that JDBC getInt returns for
	 * SQL NULL, gives false.
	 */
	public void setWsDeployed(int value) {
		isWsDeployed = (value == 1);
	}
	
	public boolean isWsDeployed(){
		return isWsDeployed;
	}
	
	public void setReplyIfaceName(String name){
		replyIfaceName = name;
	}
	
	public String getReplyIfaceName(){
		return replyIfaceName;
	}

	public String getReplyIfaceType() {
		return replyIfaceType;
	}
	
	/**
	 * MaxInterface sets this from the interface's own type, and only when a reply name was
	 * present.
	 */
	public void setReplyIfaceType(String ifaceType) {
		this.replyIfaceType = ifaceType;
	}
	
	public String getIfaceTbName() {
		return ifaceTbName;
	}
	public void setIfaceTbName(String ifaceTbName) {
		this.ifaceTbName = ifaceTbName;
	}

	public String getMessageType(){
		return messageType;
	}
	
	public void setMessageType(String messageType) {
		this.messageType = messageType;
	}
	
	
}
