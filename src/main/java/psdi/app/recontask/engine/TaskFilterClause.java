package psdi.app.recontask.engine;

/**
 * Encapsulates a single reconciliation task filter clause. 
 * 
 */
public class TaskFilterClause {

	
	/**
	 * The attribute field of the filter clause.
	 */
	protected String attribute = "";
	
	
	/**
	 * The value field of the filter clause stored in the DB.
	 */
	protected String dbValue = "";
	
	
	/**
	 * The value field of the filter clause formatted for display.
	 */
	protected String formattedValue = "";
	
	
	/**
	 * The operator field of the filter clause.
	 */
	protected String operator = "";
	
	
	/**
	 * Constructor
	 * 
	 * @param field
	 * @param dbValue
	 */
	public TaskFilterClause(String field, String dbValue) {

		// The formatted value and operator stay "" until their setters are called.
		setAttribute(field);
		setDbValue(dbValue);
	}

	
	/**
	 * Set the attribute field.
	 * 
	 * @param field
	 */
	protected void setAttribute(String field) {
		this.attribute = field;
	}

	
	/**
	 * Get the attribute field.
	 */
	protected String getAttribute() {
		return attribute;
	}
	
	
	/**
	 * Set the value as stored in the DB.
	 * 
	 * @param dbValue
	 */
	protected void setDbValue(String dbValue) {
		this.dbValue = dbValue;
	}

	
	/**
	 * Get the value as stored in the DB.
	 */
	protected String getDbValue() {
		return dbValue;
	}
	
	/**
	 * Set the value formatted for display.
	 * 
	 * @param formattedValue
	 */
	public void setFormattedValue(String formattedValue) {
		this.formattedValue = formattedValue;
	}

	
	/**
	 * Get the value formatted for display.
	 */
	public String getFormattedValue() {
		return formattedValue;
	}
	
	
	/**
	 * Set the operator field.
	 * 
	 * @param operator
	 */
	public void setOperator(String operator) {
		this.operator = operator;
	}

	
	/**
	 * Get the operator field.
	 */
	public String getOperator() {
		return operator;
	}

}
