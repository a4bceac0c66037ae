/*
 * Remote view of a set of business objects: a query built from setWhere, setOrderBy and the QBE
 * calls chooses its rows, the cursor methods walk them, and add, delete and save change them.
 */
package psdi.mbo;

import java.rmi.Remote;
import java.rmi.RemoteException;

import psdi.security.UserInfo;
import psdi.util.MXException;

/**
 * A set of business objects as its callers see it.
 */
public interface MboSetRemote extends Remote
{
	String getName() throws RemoteException;

	/**
	 * The dictionary description: attributes, key names in key order, persistence and the unique
	 * id attribute.
	 */
	MboSetInfo getMboSetInfo() throws RemoteException;

	UserInfo getUserInfo() throws RemoteException;

	MboRemote getOwner() throws RemoteException;

	String getRelationName() throws RemoteException;

	/**
	 * A where text with :1, :attribute or :yes placeholders can be turned into literal SQL by
	 * SqlFormat.format before it is passed here.
	 */
	void setWhere(String where) throws RemoteException;

	String getWhere() throws RemoteException;

	void setOrderBy(String orderBy) throws RemoteException;

	void setQbe(String attributeName, String value) throws MXException, RemoteException;

	/**
	 * These two settings change how the values given to setQbe are matched.
	 */
	void setQbeExactMatch(boolean exact) throws RemoteException;

	void setQbeCaseSensitive(boolean caseSensitive) throws RemoteException;

	void reset() throws MXException, RemoteException;

	void close() throws MXException, RemoteException;

	MboRemote getMbo(int index) throws MXException, RemoteException;

	/**
	 * With no index, returns the current object chosen by the move calls.
	 */
	MboRemote getMbo() throws RemoteException;

	MboRemote moveTo(int index) throws MXException, RemoteException;

	MboRemote moveFirst() throws MXException, RemoteException;

	MboRemote moveNext() throws MXException, RemoteException;

	String getString(String attributeName) throws MXException, RemoteException;

	boolean isNull(String attributeName) throws MXException, RemoteException;

	int count() throws MXException, RemoteException;

	int count(int flag) throws MXException, RemoteException;

	int getSize() throws RemoteException;

	boolean isEmpty() throws MXException, RemoteException;

	double sum(String attributeName) throws MXException, RemoteException;

	double max(String attributeName) throws MXException, RemoteException;

	MboRemote add() throws MXException, RemoteException;

	MboRemote addAtEnd() throws MXException, RemoteException;

	MboRemote remove(int index) throws MXException, RemoteException;

	void deleteAll() throws MXException, RemoteException;

	void deleteAll(long accessModifier) throws MXException, RemoteException;

	void undeleteAll() throws MXException, RemoteException;

	void deleteAndRemove() throws MXException, RemoteException;

	void deleteAndRemoveAll() throws MXException, RemoteException;

	void copy(MboSetRemote target) throws MXException, RemoteException;

	psdi.txn.MXTransaction getMXTransaction() throws RemoteException;

	void save() throws MXException, RemoteException;
}
