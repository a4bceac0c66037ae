package psdi.iface.mic;

import java.io.Serializable;

import psdi.mbo.MboValueInfo;

/**
 * Settings of one integration object column. Equality, hashing and ordering use the name alone, so
 * the name must be set before the object is compared or placed in a set.
 */
public class IfaceColumnInfo implements Serializable, Comparable {
    /** column name */
    private String name;
    /** column is restricted, excluded, non persistent or user defined */
    private boolean restricted, exclude, nonPersistent, userDefined;

    private String IfaceTbColName;

    /** column is key column or not */
    private boolean key;

    /** flag set to true if this column is not null */
    private boolean required;

    /**
     * Transient: after deserialization this is null until it is set again.
     */
    private transient MboValueInfo mvi;
    private String tableName;

    /** if it is an id column of integration object */
    private boolean isIdColumn = false;

    /** flag set to true if this column is a xml schema nillable */
    private boolean xmlSchemaNillable;

    private String aliasName;

    /** set is id column */
    public void setIsIdColumn(boolean isFlag) {
        isIdColumn = isFlag;
    }

    /** is id field */
    public boolean isIdColumn() {
        return isIdColumn;
    }

    /** get column name */
    public String getName() {
        return name;
    }

    /** set column name */
    public void setName(String n) {
        name = n;
    }

    /** set restricted */
    public void setRestricted(boolean res) {
        restricted = res;
    }

    /** get restricted */
    public boolean isRestricted() {
        return restricted;
    }

    /** override toString func to return name + ", " + restricted */
    public String toString() {
        return name.toString() + ", " + restricted;
    }

    /** getIfaceTbColName */
    public String getIfaceTbColName() {
        // Precedence: alias, then the explicit interface column name, then name for user-defined
        // columns, then the mbo attribute alias. The last step needs mvi to be set.
        if (null != aliasName) {
            return aliasName;
        } else if (IfaceTbColName != null) {
            return IfaceTbColName;
        } else if (userDefined) {
            return name;
        } else {
            return mvi.getAlias();
        }
    }

    /** set IfaceTbColName */
    public boolean setIfaceTbColName(String ifaceTbColumn) {
        IfaceTbColName = ifaceTbColumn;
        // Always returns true.
        return true;
    }

    /** get MboValueInfo of this column */
    public MboValueInfo getMboValueInfo() {
        return mvi;
    }

    /** set MboValueInfo of this column */
    public void setMboValueInfo(MboValueInfo mboValueInfo) {
        this.mvi = mboValueInfo;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tbName) {
        this.tableName = tbName;
    }

    /** compare to another column by name */
    public int compareTo(Object obj) {
        // Case-sensitive, so "a" and "A" count as different columns.
        return this.name.compareTo(((IfaceColumnInfo) obj).getName());
    }

    /** return true if two columns equals by name */
    public boolean equals(Object obj) {
        if (!(obj instanceof IfaceColumnInfo)) {
            return false;
        }
        IfaceColumnInfo compare = (IfaceColumnInfo) obj;
        // Flags such as key or restricted are ignored; two entries with the same name are equal.
        return this.name.equals(compare.getName());
    }

    /** overrides name's hashCode */
    public int hashCode() {
        return this.name.hashCode();
    }

    /** return exclude flag */
    public boolean isExclude() {
        return this.exclude;
    }

    /** exclude or not */
    public void setExclude(boolean b) {
        this.exclude = b;
    }

    /** is this column a key column */
    public boolean isKey() {
        return this.key;
    }

    /** set this column as a key column */
    public void setKey(boolean b) {
        this.key = b;
    }

    /**
     * see if this column is new defined by users and not static entity defined
     * in xml
     */
    public boolean isUserDefined() {
        return this.userDefined;
    }

    /** set this column as a user defined */
    public void setUserDefined(boolean b) {
        this.userDefined = b;
    }

    /** see if this column is in database or not */
    public boolean isNonPersistent() {
        return this.nonPersistent;
    }

    /** set this column is in the database or not */
    public void setNonPersistent(boolean b) {
        this.nonPersistent = b;
    }

    /**
     * Set the required column property
     *
     * @param value
     */
    public void setRequired(boolean value) {
        required = value;
    }

    /**
     * Returns true if — and only if — this column is required.
     *
     * @return true if this column is required, false otherwise
     */
    public boolean isRequired() {
        return required;
    }

    /**
     * Mark this column as either true for false regarding xmlSchemaNillable.
     *
     * @param value
     */
    public void setXmlSchemaNillable(boolean value) {
        xmlSchemaNillable = value;
    }

    /**
     * @return Returns true if — and only if — this column is a xmlSchemaNillable.
     */
    public boolean isXmlSchemaNillable() {
        return xmlSchemaNillable;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

}
