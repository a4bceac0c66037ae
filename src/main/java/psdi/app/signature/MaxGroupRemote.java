package psdi.app.signature;

import psdi.mbo.MboRemote;

/**
 * A security group as its callers see it.
 */
public interface MaxGroupRemote extends MboRemote
{
	/** The tolerance attributes of the group's limits in its limit organization. */
	String[] allTolAttrs = {"RECTOLAMT", "RECTOLPCT", "INVTOLAMT", "INVTOLPCT"};
}
