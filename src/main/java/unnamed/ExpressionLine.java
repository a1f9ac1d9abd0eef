package unnamed;

/**
 * One parsed line of maths input: its left side, the relation ("=", "<", ">", "≤", "≥", "≠" or
 * "→"; null for a plain expression) and the right side. expression is the part whose value the
 * line gives: the right side of an equation, else the whole line.
 */
public final class ExpressionLine {
    public final Expression left;
    public final String relation;
    public final Expression right;
    public final Expression expression;

    public ExpressionLine(Expression left, String relation, Expression right) {
        this.left = left;
        this.relation = relation;
        this.right = right;
        this.expression = relation != null && right != null ? right : left;
    }

    public boolean isEquation() {
        return relation != null;
    }

    /** True when a side is missing or holds something the parser could not read. */
    public boolean isError() {
        if (left == null || left.terms.isEmpty() || !left.isValid()) {
            return true;
        }
        if (relation != null) {
            return right == null || right.terms.isEmpty() || !right.isValid();
        }
        return false;
    }
}
