package psdi.mbo;

import psdi.util.MXException;

/**
 * A cache of definitions that the server keeps by name and reloads on demand.
 */
public interface MaximoCache
{
	String getName();

	void init() throws MXException;

	void reload() throws MXException;

	void reload(String key) throws MXException;
}
