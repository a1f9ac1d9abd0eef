package unnamed;

import java.util.ArrayList;

/**
 * One signed product of factors in an Expression. sign is "+", "-" or "±"; a factor marked as a
 * division divides the product instead of multiplying it.
 */
public final class Term {
    public String sign = "+";
    public ArrayList<Factor> factors = new ArrayList<Factor>();

    public Term() {
    }

    public Term(Factor factor) {
        factors.add(factor);
    }

    public final ArrayList<Factor> getFactors() {
        return factors;
    }

    public final boolean isPositive() {
        return "+".equals(sign);
    }

    /** The sign of this term times a term of the other sign; "±" stays "±". */
    public final String combineSign(String other) {
        if ("±".equals(sign) || "±".equals(other)) {
            return "±";
        }
        return sign.equals(other) ? "+" : "-";
    }

    /** True when every factor has a number value; a term with no factors stands for 1. */
    public final boolean isConstant() {
        for (Factor f : factors) {
            if (!f.IsConvertibleToDouble()) {
                return false;
            }
        }
        return true;
    }

    /** The signed product of the factor values; "±" counts as positive. */
    public final double numericValue() {
        double value = 1d;
        for (Factor f : factors) {
            value *= f.ToDouble();
        }
        return "-".equals(sign) ? -value : value;
    }

    public final boolean isOne() {
        return isConstant() && numericValue() == 1d;
    }

    public final boolean isSingleFactor() {
        return factors.size() == 1;
    }

    /**
     * A term with no factors yet (an opening sign while a formula is typed) renders nothing, so the
     * term after it renders as if it came first.
     */
    public final boolean isBracketed() {
        return factors.isEmpty();
    }

    /**
     * Tidies the term after it was rebuilt: a negative number factor gives its sign to the term,
     * and factors equal to a plain 1 are dropped while other factors remain.
     */
    public final void normalize() {
        for (Factor f : factors) {
            if (f instanceof NumberFactor && ((NumberFactor) f).value < 0d) {
                ((NumberFactor) f).value = -((NumberFactor) f).value;
                if (isPositive()) {
                    sign = "-";
                } else if ("-".equals(sign)) {
                    sign = "+";
                }
            }
        }
        ArrayList<Factor> kept = new ArrayList<Factor>();
        for (Factor f : factors) {
            boolean plainOne = f instanceof NumberFactor && !f.HasSubscriptOrSuperscript() && ((NumberFactor) f).value == 1d;
            if (!plainOne) {
                kept.add(f);
            }
        }
        if (kept.isEmpty() && !factors.isEmpty()) {
            kept.add(new NumberFactor(1d));
        }
        factors.clear();
        factors.addAll(kept);
    }

    /** The factors with no number value, the part two like terms share. */
    public final ArrayList<Factor> variablePart() {
        ArrayList<Factor> part = new ArrayList<Factor>();
        for (Factor f : factors) {
            if (!f.IsConvertibleToDouble()) {
                part.add(f);
            }
        }
        return part;
    }

    /** Like terms: the same factors apart from their number coefficients. */
    public final boolean canCombine(Term other) {
        return variablePart().equals(other.variablePart());
    }

    /** A positive term of this term's number coefficients only (1 when it has none). */
    public final Term emptyCopy() {
        Term copy = new Term();
        for (Factor f : factors) {
            if (f.IsConvertibleToDouble()) {
                copy.factors.add(f.clone());
            }
        }
        if (copy.factors.isEmpty()) {
            copy.factors.add(new NumberFactor(1d));
        }
        return copy;
    }

    /** Drops the number coefficients and the sign, keeping the shared factors; returns this term. */
    public final Term clearFactors() {
        factors = variablePart();
        sign = "+";
        return this;
    }

    /** The term as text; after the first term a "+" sign is written too. */
    public final String render(int index) {
        StringBuilder sb = new StringBuilder();
        if (!factors.isEmpty() && (index > 0 || !isPositive())) {
            sb.append(sign);
        }
        for (int i = 0; i < factors.size(); i++) {
            sb.append(factors.get(i).toString(i));
        }
        return sb.toString();
    }

    @Override
    public final Term clone() {
        Term copy = new Term();
        copy.sign = sign;
        copy.factors = copyFactors(factors);
        return copy;
    }

    @Override
    public final String toString() {
        return render(0);
    }

    public static ArrayList<Factor> copyFactors(ArrayList<Factor> source) {
        ArrayList<Factor> copy = new ArrayList<Factor>(source.size());
        for (Factor f : source) {
            copy.add(f.clone());
        }
        return copy;
    }

    /**
     * The derivative of the product of the factors by the product rule, as one bracket: each term
     * differentiates one factor and keeps the others.
     */
    public static Factor variableTerm(String varName, ArrayList<Factor> product) {
        Expression sum = new Expression();
        for (int i = 0; i < product.size(); i++) {
            Term term = new Term();
            for (int j = 0; j < product.size(); j++) {
                term.factors.add(j == i ? product.get(j).Derivative(varName) : product.get(j).clone());
            }
            sum.terms.add(term);
        }
        return new ExpressionTerm(sum);
    }

    /** The product of the plain factors and the bracketed sums, multiplied out term by term. */
    public static Expression fromParts(ArrayList<Factor> plain, ArrayList<Expression> sums) {
        Term base = new Term();
        base.factors.addAll(copyFactors(plain));
        if (base.factors.isEmpty()) {
            base.factors.add(new NumberFactor(1d));
        }
        Expression result = new Expression(base);
        for (Expression sum : sums) {
            result = result.multiply(sum, true);
        }
        return result;
    }
}
