/*
 * Wraps a whole Expression so it can act as one Factor inside a larger term. Each Base hook
 * (clone, derivative, equality, expand, simplify, numeric value, variable names, text and LaTeX
 * output) forwards to the wrapped expression. Clones and derivatives come back as new wrappers
 * around the new expression. Rendering adds parentheses unless the expression is atomic, and
 * ToLatex then attaches any superscript and subscript.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public final class ExpressionTerm extends Factor {

    public Expression value;

    public ExpressionTerm(Expression expression) {
        this.value = expression;
    }

    @Override
    public final Factor BaseClone() {
        Expression clone;
        clone = this.value.clone();
        return new ExpressionTerm(clone);
    }

    @Override
    public final Factor BaseDerivative(String variable) {
        Expression differentiate;
        differentiate = this.value.differentiate(variable);
        return new ExpressionTerm(differentiate);
    }

    @Override
    public final boolean BaseEquals(Object other) {
        // Equality needs the exact same class, so a subclass instance never equals this one, and
        // then compares the wrapped expressions; null gives false.
        if (other != null && ExpressionTerm.class == other.getClass()) {
            return this.value.equals(((ExpressionTerm) other).value);
        }
        return false;
    }

    @Override
    public final void BaseExpand(int mode, ExpandContext ctx) {
        this.value.expand(mode, ctx);
    }

    @Override
    public final void BaseSimplify(int mode, ExpandContext ctx) {
        this.value.simplify(mode, ctx);
    }

    @Override
    public final int BaseSortOrder() {
        // A constant rank of 4 for every instance, whatever the wrapped expression holds.
        return 4;
    }

    @Override
    public final double BaseToDouble() {
        return this.value.constantValue();
    }

    @Override
    public final String BaseValueLatex() {
        String valueLatex;
        // A non-atomic expression is bracketed so it stays one unit next to other factors; for
        // example a+b renders as (a+b).
        if (this.value.isAtomic()) {
            valueLatex = this.value.toLatex();
        } else {
            valueLatex = 
                "(" + 
                this.value.toLatex() + 
                ")";
        }
        return valueLatex;
    }

    @Override
    public final String BaseValueString() {
        String formatted;
        if (this.value.isAtomic()) {
            formatted = this.value.toString();
        } else {
            formatted = 
                "(" + 
                this.value.toString() + 
                ")";
        }
        return formatted;
    }

    @Override
    public final List BaseVariableNames() {
        List variableNames;
        variableNames = this.value.variableNames();
        return variableNames;
    }

    @Override
    public final boolean IsBaseConvertibleToDouble() {
        boolean numeric;
        numeric = this.value.isNumeric();
        return numeric;
    }

    @Override
    public final String ToLatex(int mode) {
        String baseValueLatex;
        baseValueLatex = BaseValueLatex();
        // RemoveUnitSuperscript runs before HasSubscriptOrSuperscript is consulted below, so the
        // bracket check sees the factor as it is after that call.
        RemoveUnitSuperscript();
        // Brackets are dropped only when the expression has exactly one term, that term is a
        // single factor, and no sub- or superscript follows; with a superscript, (a+b)^{2} keeps
        // them.
        if (this.value.terms.size() == 1 && this.value.terms.get(0).isSingleFactor() && !HasSubscriptOrSuperscript()) {
            baseValueLatex = MathParser.stripEnclosingBrackets(baseValueLatex);
        }
        // The superscript is attached before the subscript, so with both set the output is
        // base^{sup}_{sub}, e.g. (a+b)^{2}_{i}.
        if (getSuperscript() != null) {
            baseValueLatex = 
                String.format(
                    "%s^{%s}",
                    baseValueLatex, 
                    getSuperscript().toLatex()
                );
        }
        if (getSubscript() == null) {
            return baseValueLatex;
        } else {
            return 
                String.format(
                            "%s_{%s}",
                    baseValueLatex, 
                    getSubscript().toLatex()
                );
        }
    }

    /**
     * Like BaseToDouble() but uses the given values for variables.
     */
    @Override
    public final double BaseToDouble(Map valueMap) {
        return this.value.evaluate(valueMap);
    }

    /**
     * Leaves value null, so it must be assigned before any Base method or ToLatex is called, since
     * each of them dereferences it.
     */
    public ExpressionTerm() {
    }
}
