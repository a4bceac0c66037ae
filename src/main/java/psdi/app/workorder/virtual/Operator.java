/*
 * Fixed set of comparison operators used by QbeFilter. Each operator holds the prefix text parsed
 * from a filter expression and turns a compareTo result into a match decision.
 */
package psdi.app.workorder.virtual;

class Operator {
    private String text;

    private Operator(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public final static Operator EQUALS = new Operator("=");
    public final static Operator NOTEQUALS = new Operator("!=");
    public final static Operator GREATEROREQUALS = new Operator(">=");
    public final static Operator LESSOREQUALS = new Operator("<=");
    public final static Operator GREATERTHAN = new Operator(">");
    public final static Operator LESSTHAN = new Operator("<");
    /**
     * Its empty text is never tried as a prefix; QbeFilter falls back to it when no other operator
     * prefix matches.
     */
    public final static Operator DEFAULT = new Operator("");

    /**
     * QbeFilter passes operand.compareTo(value), so a negative result means the record's value is
     * larger. For example, with operand 5 and value 7, GREATERTHAN gets a negative result and
     * matches.
     */
    public boolean compareResult(int result) {
        if (this == EQUALS) {
            return (result == 0);
        } else if (this == NOTEQUALS) {
            return (result != 0);
        } else if (this == GREATEROREQUALS) {
            // equal means it has satisfied the condition
            return (result <= 0);
        } else if (this == LESSOREQUALS) {
            // equal means it has satisfied the condition
            return (result >= 0);
        } else  if (this == GREATERTHAN) {
            // strict comparison, equal does not satisfy
            return (result < 0);
        } else if (this == LESSTHAN) {
            // strict comparison, equal does not satisfy
            return (result > 0);
        } else if (this == DEFAULT) {
            return (result == 0);
        }
        // Not reached for the seven constants, and the private constructor allows no other
        // instances.
        return false;
    }
}
