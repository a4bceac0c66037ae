/*
 * Holds query-by-example conditions, one per attribute, and tests records against them in memory.
 * On first use, each condition string is parsed into an Operator and an operand. The operand is
 * then compared with the record's value according to the attribute's data type, with the Locale
 * and TimeZone used to read dates and times. satisfy combines the per-attribute results with AND
 * by default, or with OR after setOperatorOr, and stops at the first result that decides the
 * outcome.
 */
package psdi.app.workorder.virtual;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import psdi.common.parse.Matches;
import psdi.mbo.MboRemote;
import psdi.mbo.MboValueData;
import psdi.util.MXException;
import psdi.util.MXFormat;
import psdi.util.MaxType;

public class QbeFilter {
    /**
     * Maps an upper-cased attribute name to its QbeExpression; resetQbe replaces it with an empty
     * map.
     */
    protected Map expressions;
    protected boolean useExactMatch = false;
    protected boolean useCaseSensitivity = false;

    protected Locale locale;
    protected TimeZone timezone;

    private boolean isOperatorAnd = true;

    public QbeFilter(Locale l, TimeZone tz) {
        locale = l;
        timezone = tz;
        resetQbe();
    }

    public void resetQbe() {
        expressions = new HashMap();
    }

    public void setQbe(String attrName, String expr) {
        // Upper-casing the key makes attribute names case-insensitive for setQbe and getQbe alike.
        attrName = attrName.toUpperCase();
        // A null or empty expression clears the attribute's condition instead of storing one.
        if (expr == null || expr.equals("")) {
            expressions.remove(attrName);
        } else {
            expressions.put(attrName, new QbeExpression(attrName, expr));
        }
    }

    public String getQbe(String attrName) {
        attrName = attrName.toUpperCase();
        QbeExpression qe = (QbeExpression) expressions.get(attrName);

        if (qe == null) {
            return null;
        }
        return qe.expression;
    }

    public boolean hasQbe() {
        return !(expressions.isEmpty());
    }

    /**
     * With no conditions, AND mode returns true and OR mode returns false.
     */
    public boolean satisfy(MboRemote mbo) throws MXException, RemoteException {
        Iterator i = expressions.values().iterator();
        while (i.hasNext()) {
            QbeExpression qe = (QbeExpression) i.next();
            boolean satisfy = qe.satisfy(mbo);

            // integrate the satisfies returned
            if (isOperatorAnd && !satisfy) { // no satisfy if and operator
                return false;
            } else if (!isOperatorAnd && satisfy) { // quit early if or operator
                return true;
            }
        }

        // basic result of operator
        if (isOperatorAnd) { // return true as no failed satisfy
            return true;
        }
        return false;
    }

    public void setQbeExactMatch(boolean state) {
        useExactMatch = state;
    }

    public void setQbeCaseSensitive(boolean state) {
        useCaseSensitivity = state;
    }

    /**
     * Condition for one attribute. operator and operand stay null until the first satisfy call
     * parses the text; replacing the text through setQbe creates a new instance that is parsed
     * again.
     */
    class QbeExpression {
        String attribute;
        String expression;

        private Operator operator = null;
        private String operand = null;

        public QbeExpression(String attrName, String expr) {
            attribute = attrName;
            expression = expr;
        }

        public boolean satisfy(MboRemote mbo) throws MXException, RemoteException {
            if (operator == null) {
                parseExpression();
            }

            // the result of compareTo() is combined with the operator
            // to determine whether the condition is satisfied.
            int result;
            MboValueData attrData = mbo.getMboValueData(attribute);
            Object mboValue = attrData.getDataAsObject();
            // A null record value fails every operator, including NOTEQUALS.
            if (mboValue == null) return false;

            switch (attrData.getTypeAsInt()) {
                case MaxType.ALN :
                case MaxType.UPPER :
                case MaxType.LOWER :
                case MaxType.YORN :
                case MaxType.GL: {
                    Comparable operandValue = operand;
                    // Both sides are upper-cased unless case sensitivity is on, so the comparison
                    // below ignores case.
                    if (!useCaseSensitivity) {
                        mboValue = (((String) mboValue)).toUpperCase();
   
                        // Make sure string operand is 
                        // converted to upper case when not
                        // case sensitive.
                        operandValue = ((String) operandValue).toUpperCase();
                    }
                    // if operator is default operator, match as a substring
                    if (operator == Operator.DEFAULT && (!useExactMatch || ignoreQbeExactMatchSet) ) {
                        operandValue = "%" + operandValue + "%";
                        result = (Matches.doesMatch((String) operandValue,
                                (String) mboValue)) ? 0 : -1;
                    } else {
                        // When exact match applies, DEFAULT requires the strings to compare equal.
                        result = operandValue.compareTo(mboValue);
                    }
                    break;
                }
                case MaxType.DATE: {
                    // Date operands are cut to the date part before comparing.
                    Comparable operandValue = MXFormat.getDateOnly(MXFormat
                            .stringToDate(operand, locale, timezone));
                    result = operandValue.compareTo(mboValue);
                    break;
                }
                case MaxType.DATETIME: {
                    Comparable operandValue = MXFormat.stringToDateTime(operand, locale, timezone);
                    result = operandValue.compareTo(mboValue);
                    break;
                }
                case MaxType.TIME: {
                    Comparable operandValue = MXFormat.stringToTime(operand, locale, timezone);
                    result = operandValue.compareTo(mboValue);
                    break;
                }
                case MaxType.INTEGER: {
                    Comparable operandValue = Long.valueOf(operand);
                    result = operandValue.compareTo(mboValue);
                    break;
                }
                case MaxType.SMALLINT: {
                    Comparable operandValue = Integer.valueOf(operand);
                    result = operandValue.compareTo(mboValue);
                    break;
                }
                case MaxType.FLOAT: {
                    Comparable operandValue = Float.valueOf(operand);
                    result = operandValue.compareTo(mboValue);
                    break;
                }
                case MaxType.DURATION: {
                    Comparable operandValue = new Double(MXFormat.durationToDouble(operand));
                    result = operandValue.compareTo(mboValue);
                    break;
                }
                case MaxType.DECIMAL:
                case MaxType.AMOUNT: {
                    Comparable operandValue = Double.valueOf(operand);
                    result = operandValue.compareTo(mboValue);
                    break;
                }
                // Unlisted types give 0, so EQUALS, DEFAULT, >= and <= always match them, while
                // !=, > and < never do.
                default: {
                    result = 0;
                    break;
                }
            }
            return operator.compareResult(result);
        }

        private void parseExpression() {
            // Order matters here: two-character operators are tried before their one-character
            // prefixes, so >=5 parses as >= with operand 5 and not as > with operand =5.
            if (parseAs(Operator.EQUALS)) {
                return;
            } else if (parseAs(Operator.NOTEQUALS)) {
                return;
            } else if (parseAs(Operator.GREATEROREQUALS)) {
                return;
            } else if (parseAs(Operator.LESSOREQUALS)) {
                return;
            } else if (parseAs(Operator.GREATERTHAN)) {
                return;
            } else if (parseAs(Operator.LESSTHAN)) {
                return;
            } else {
                // if previous parsing is not working, use default setting
                operator = Operator.DEFAULT;
                // Text with no operator prefix is used whole, trimmed, as the operand.
                operand = expression.trim();
            }
        }

        private boolean parseAs(Operator oper) {
            String temp = expression.trim();
            if (temp.startsWith(oper.getText())) {
                operator = oper;
                // The operand is trimmed after the prefix is removed, so " >= 10 " gives operator
                // >= and operand 10.
                operand = temp.substring(oper.getText().length()).trim();
                return true;
            } else {
                return false;
            }
        }
    }

    public void setOperatorOr() {
        isOperatorAnd = false;
    }

    public boolean isUsingQbeExactMatch() {
        return useExactMatch;
    }

	/**
	 * Returns attribute and expression pairs in HashMap order, or null instead of an empty array
	 * when no condition is set.
	 */
	public String[][] getQbe() {
		if ( expressions.isEmpty() ) {
			return null;
		}
		String[][] retArray = new String[expressions.size()][2];
		Iterator i = expressions.keySet().iterator();
		int x=0;
		while ( i.hasNext() ) {
			String key = (String) i.next();
			retArray[x][0] = key;
			retArray[x][1] = getQbe( key );
			x++;
		}
		return retArray;
	}

	/**
	 * When true, DEFAULT conditions on text fields keep substring matching even while exact match
	 * is on.
	 */
	boolean ignoreQbeExactMatchSet = false;
	public void ignoreQbeExactMatchSet(boolean flag) {
		ignoreQbeExactMatchSet = flag;		
	}
	
	public boolean isIgnoreQbeExactMatchSet() {
		return ignoreQbeExactMatchSet;
	}
	
}
