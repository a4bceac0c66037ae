/*
 * Remote view of one business object: any call may cross a JVM boundary, so each method declares
 * RemoteException. Attributes are read by name through the typed getters and written through the
 * setValue overloads. Each object sits in a set (getThisMboSet) and may have an owner, which
 * SqlFormat reads to resolve :owner.attribute in a where clause. The state queries tell what a
 * later save of the set will do with this object.
 */
package psdi.mbo;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Date;

import psdi.security.UserInfo;
import psdi.util.MXException;

/**
 * A business object as its callers see it.
 */
public interface MboRemote extends Remote
{
	String getName() throws RemoteException;

	MboSetRemote getThisMboSet() throws RemoteException;

	MboRemote getOwner() throws RemoteException;

	UserInfo getUserInfo() throws RemoteException;

	String getUserName() throws RemoteException;

	MboSetRemote getMboSet(String relationName) throws MXException, RemoteException;

	MboSetRemote getList(String attributeName) throws MXException, RemoteException;

	String getString(String attributeName) throws MXException, RemoteException;

	boolean getBoolean(String attributeName) throws MXException, RemoteException;

	int getInt(String attributeName) throws MXException, RemoteException;

	double getDouble(String attributeName) throws MXException, RemoteException;

	Date getDate(String attributeName) throws MXException, RemoteException;

	boolean isNull(String attributeName) throws MXException, RemoteException;

	/**
	 * Returns a snapshot: MboValueData clones the current value, so later setValue calls on this
	 * object leave it unchanged.
	 */
	MboValueData getMboValueData(String attributeName) throws MXException, RemoteException;

	void setValue(String attributeName, String value) throws MXException, RemoteException;

	/**
	 * accessModifier is a set of MboConstants flags joined with |; StatusHandler passes
	 * NOACCESSCHECK | NOVALIDATION | NOACTION when it writes the status.
	 */
	void setValue(String attributeName, String value, long accessModifier) throws MXException, RemoteException;

	void setValue(String attributeName, int value) throws MXException, RemoteException;

	void setValue(String attributeName, int value, long accessModifier) throws MXException, RemoteException;

	void setValue(String attributeName, double value) throws MXException, RemoteException;

	void setValue(String attributeName, double value, long accessModifier) throws MXException, RemoteException;

	void setValue(String attributeName, boolean value) throws MXException, RemoteException;

	void setValue(String attributeName, boolean value, long accessModifier) throws MXException, RemoteException;

	void setValue(String attributeName, Date value) throws MXException, RemoteException;

	void setValue(String attributeName, Date value, long accessModifier) throws MXException, RemoteException;

	void setValueNull(String attributeName) throws MXException, RemoteException;

	void setValueNull(String attributeName, long accessModifier) throws MXException, RemoteException;

	/**
	 * state picks whether the flag bit is turned on or off for that attribute; the array form
	 * applies it to each name given.
	 */
	void setFieldFlag(String attributeName, long flag, boolean state) throws RemoteException;

	void setFieldFlag(String[] attributeNames, long flag, boolean state) throws RemoteException;

	void setFlag(long flag, boolean state) throws RemoteException;

	boolean toBeAdded() throws RemoteException;

	boolean isNew() throws RemoteException;

	boolean toBeDeleted() throws RemoteException;

	void select() throws RemoteException;

	boolean isSelected() throws RemoteException;

	boolean isModified() throws RemoteException;
	/**
	 * The named form asks about one attribute only and, unlike the plain form, can fail with
	 * MXException.
	 */
	boolean isModified(String attributeName) throws MXException, RemoteException;
	boolean toBeUpdated() throws RemoteException;

	boolean toBeSaved() throws RemoteException;

	boolean isZombie() throws RemoteException;

	/**
	 * A deletion can be reversed with undelete; toBeDeleted reports it.
	 */
	void delete() throws MXException, RemoteException;

	void delete(long accessModifier) throws MXException, RemoteException;

	void undelete() throws MXException, RemoteException;

	MboRemote duplicate() throws MXException, RemoteException;

	MboRemote copy() throws MXException, RemoteException;

	MboRemote copy(MboSetRemote target) throws MXException, RemoteException;
}
