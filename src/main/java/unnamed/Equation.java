package unnamed;

/**
 * A parsed relation "left op right" (the right side may be missing). Its tests are those of the
 * equation role of DefaultEntry (kind 27), which this class hands its sides to.
 */
public final class Equation {
    public Object left;
    public String relation;
    public Object right;

    public Equation(Expression left, String relation, Expression right) {
        this.left = left;
        this.relation = relation;
        this.right = right;
    }

    private DefaultEntry entry() {
        return new DefaultEntry(left, right, relation, (byte) 27, true);
    }

    /** Relation code: "=" 2, "≠" 3, "<" 4, ">" 5, "≤" 6, "≥" 7, anything else 1. */
    public int relation() {
        return relation == null ? 1 : entry().parseOperator();
    }

    public int kind() {
        return relation();
    }

    /** Both sides together use x and y. */
    public boolean isImplicit() {
        return entry().hasXAndY();
    }

    /** One side is a bare y the other does not contain, or a lone side without y. */
    public boolean isSolvableForY() {
        return entry().hasOneSidedConflict();
    }

    /** The side opposite a bare variable name, or null. */
    public Expression solveFor(String variable) {
        return entry().findMatching(variable);
    }

    @Override
    public String toString() {
        return entry().toString();
    }
}
