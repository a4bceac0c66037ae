package psdi.mbo;

import java.rmi.RemoteException;

import psdi.util.MXException;

/**
 * The attachments (DOCLINKS) of a record: each names its owner by object and
 * key.
 */
public class DocLinkSet extends MboSet
{
	public DocLinkSet(MboServerInterface ms) throws RemoteException
	{
		super(ms);
	}

	protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException
	{
		return new DocLink(ms);
	}
}
