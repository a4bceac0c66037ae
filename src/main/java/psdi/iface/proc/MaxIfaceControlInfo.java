package psdi.iface.proc;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * An integration control of one external system (MAXIFACECONTROL with
 * MAXEXTSYSCONTROL) and its values: the system's value, truth, list or
 * cross-references, and those overridden per organization and per site.
 */
public class MaxIfaceControlInfo
{
	private String extSystemName;
	private String controlName;
	private String description;
	private String controlType;
	private boolean orgOverride;
	private boolean siteOverride;
	private boolean useSystemValue;
	private String domainId;
	private String defaultValue;
	private boolean isTrue;
	// org or site -> value, Integer truth, list of values, or (value -> list of cross-references)
	private HashMap orgOverrideData = new HashMap();
	private HashMap siteOverrideData = new HashMap();
	// org or site -> (external value -> list of values)
	private HashMap extOrgOverrideData = new HashMap();
	private HashMap extSiteOverrideData = new HashMap();
	private ArrayList defaultValueList = new ArrayList();
	// system cross-references: value -> list of external values, and back
	private HashMap maximoDefaultValue = new HashMap();
	private HashMap extDefaultValue = new HashMap();

	public void setExtSystemName(String extSystemName) { this.extSystemName = extSystemName; }
	public void setControlName(String controlName) { this.controlName = controlName; }
	public void setDescription(String description) { this.description = description; }
	public void setDomainId(String domainId) { this.domainId = domainId; }

	/** The type as the external value of domain CONTROLTYPE. */
	public String getControlType() { return controlType; }
	public void setControlType(String controlType) { this.controlType = controlType; }

	public boolean isOrgOverride() { return orgOverride; }
	public void setOrgOverride(int orgOverride) { this.orgOverride = orgOverride == 1; }
	public boolean isSiteOverride() { return siteOverride; }
	public void setSiteOverride(int siteOverride) { this.siteOverride = siteOverride == 1; }
	public boolean useSystemValue() { return useSystemValue; }
	public void setUseSystemValue(int useSystemValue) { this.useSystemValue = useSystemValue == 1; }
	public String getDefaultValue() { return defaultValue; }
	public void setDefaultValue(String defaultValue) { this.defaultValue = defaultValue; }
	public boolean isTrue() { return isTrue; }
	public void setIsTrue(int isTrue) { this.isTrue = isTrue == 1; }

	public HashMap getOrgOverrideData() { return orgOverrideData; }
	public void setOrgOverrideData(HashMap data) { orgOverrideData = data; }
	public HashMap getSiteOverrideData() { return siteOverrideData; }
	public void setSiteOverrideData(HashMap data) { siteOverrideData = data; }
	public HashMap getExtOrgOverrideData() { return extOrgOverrideData; }
	public void setExtOrgOverrideData(HashMap data) { extOrgOverrideData = data; }
	public HashMap getExtSiteOverrideData() { return extSiteOverrideData; }
	public void setExtSiteOverrideData(HashMap data) { extSiteOverrideData = data; }
	public ArrayList getDefaultValueList() { return defaultValueList; }
	public void setDefaultValueList(ArrayList list) { defaultValueList = list; }
	public HashMap getMaximoDefaultValue() { return maximoDefaultValue; }
	public void setMaximoDefaultValue(HashMap data) { maximoDefaultValue = data; }
	public HashMap getExtDefaultValue() { return extDefaultValue; }
	public void setExtDefaultValue(HashMap data) { extDefaultValue = data; }
}
