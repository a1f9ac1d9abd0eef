package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A variable in an expression tree, such as x. Its derivative by itself is 1 and by another
 * variable 0; its value comes from the bound values, which hold numbers or expressions.
 */
public final class VariableFactor extends Factor {
    public String name = "";

    public VariableFactor() {
    }

    public VariableFactor(String name) {
        this.name = name;
    }

    @Override
    public final Factor BaseClone() {
        return new VariableFactor(name);
    }

    @Override
    public final Factor BaseDerivative(String varName) {
        return new NumberFactor(name.equals(varName) ? 1d : 0d);
    }

    @Override
    public final boolean BaseEquals(Object o) {
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        return name.equals(((VariableFactor) o).name);
    }

    @Override
    public final int BaseSortOrder() {
        return 2;
    }

    @Override
    public final double BaseToDouble() {
        return Double.NaN;
    }

    /** The bound value; an unbound variable has no value (NaN). */
    @Override
    public final double BaseToDouble(Map values) {
        Object bound = values == null ? null : values.get(name);
        if (bound instanceof Number) {
            return ((Number) bound).doubleValue();
        }
        if (bound instanceof Expression) {
            return ((Expression) bound).evaluate(values);
        }
        return Double.NaN;
    }

    @Override
    public final String BaseValueLatex() {
        return name;
    }

    @Override
    public final String BaseValueString() {
        return name;
    }

    @Override
    public final List BaseVariableNames() {
        List<String> names = new ArrayList<String>();
        names.add(name);
        return names;
    }

    public final Factor substitute(Expression value) {
        return substituteValue(value);
    }

    /**
     * The bound value as a bracket that keeps this variable's division, scripts and unit, so x^2
     * with x = 3 becomes (3)^2.
     */
    public final Factor substituteValue(Object value) {
        Expression expression = value instanceof Expression ? ((Expression) value).clone() : new Expression(((Number) value).doubleValue());
        ExpressionTerm result = new ExpressionTerm(expression);
        result.IsDivision = IsDivision;
        result.Unit = Unit;
        if (Superscript != null) {
            result.Superscript = Superscript.clone();
        }
        if (Subscript != null) {
            result.Subscript = Subscript.clone();
        }
        return result;
    }
}
