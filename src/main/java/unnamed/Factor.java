/*
 * Abstract base for one factor of a symbolic math term: a base value supplied by subclasses
 * through the Base* hooks, an optional superscript exponent, an optional subscript, a division
 * flag placing it in the denominator, and a unit suffix. The public methods wrap those hooks. They
 * add exponent and reciprocal handling to evaluation, power and logarithmic rules to Derivative,
 * recursion into both scripts for Expand, Simplify and substitution, and script comparison to
 * equals. A missing superscript stands for 1 throughout. toString and ToLatex also drop a
 * superscript equal to one, so printing can change the factor.
 */
package unnamed;

import com.zenvotro.mathsolver.functions.LogFuncValue;
import com.zenvotro.mathsolver.functions.MathBaseFuncValue;
import com.zenvotro.mathsolver.functions.WrapFuncValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public abstract class Factor {
    /**
     * Null means an exponent of 1: GetOrCreateSuperscript then returns a new one-valued
     * expression, and SuperscriptEquals accepts a one expression.
     */
    public Expression Superscript = null;
    public Expression Subscript = null;
    public boolean IsDivision = false;
    /**
     * Appended after the base text in toString and ToLatex; IsUnitDegree tests it for "°".
     */
    public String Unit = "";

    public List<String> BaseAssignableVariableNames() {
        return BaseVariableNames();
    }

    public void BaseExpand(int recursionCount, ExpandContext context) {

    }

    public void BaseSimplify(int recursionCount, ExpandContext context) {

    }

    public int BaseSortOrder() {
        return 5;
    }

    public abstract boolean BaseEquals(Object o);

    /**
     * Returns a new list on each call because VariableNames adds the script names into it.
     */
    public List BaseVariableNames() {
        return new ArrayList();
    }

    public boolean IsBaseConvertibleToDouble() {
        return false;
    }

    public boolean IsBaseValid() {
        return !(this instanceof Variable);
    }

    public boolean IsBaseVariable() {
        return (this instanceof VariableFactor);
    }

    /**
     * Merges another factor's exponent into this one by concatenating term lists, which sums them.
     * On the same side, x^2 with x^3 gives x^(2+3). When only this factor is in the denominator,
     * the result is other's exponent minus this one's and this factor moves to the numerator, so
     * /x^2 with x^5 gives x^(5-2). Otherwise the result is this one's exponent minus other's.
     * Clones keep other's expressions unshared, and missing exponents count as 1.
     */
    public void CombineSuperscript(Factor otherFactor) {
        if (this.IsDivision == otherFactor.IsDivision) {
            Expression tempVar = GetOrCreateSuperscript();
            Expression tempVal = otherFactor.GetOrCreateSuperscript();
            Expression tempVar2 = tempVar.clone();
            tempVar2.terms.addAll(tempVal.clone().terms);
            Superscript = tempVar2;
        } else if (this.IsDivision) {
            Expression tempVar = otherFactor.GetOrCreateSuperscript();
            Expression tempVal = this.GetOrCreateSuperscript();
            Expression tempVar2 = tempVar.clone();
            Expression tempVal2 = tempVal.clone();
            tempVal2.negate();
            tempVar2.terms.addAll(tempVal2.terms);
            this.Superscript = tempVar2;
            this.IsDivision = false;
        } else {
            Expression superscript = this.GetOrCreateSuperscript();
            Expression otherSuperscript = otherFactor.GetOrCreateSuperscript();
            Expression combined = superscript.clone();
            Expression negatedOtherSuperscript = otherSuperscript.clone();
            negatedOtherSuperscript.negate();
            combined.terms.addAll(negatedOtherSuperscript.terms);
            this.Superscript = combined;
        }
    }

    /**
     * Returns -1 for non-polynomials, 0 for constants, and otherwise the exponent's constant value
     * truncated to int, so x^3 gives 3.
     */
    public int Degree() {
        if (!IsPolynomial()) {
            return -1;
        }
        if (IsConvertibleToDouble()) {
            return 0;
        }
        return (int) GetOrCreateSuperscript().constantValue();
    }

    /**
     * Picks a differentiation rule by where varName appears: an exponent without varName uses the
     * power rule, and otherwise logarithmic differentiation is used.
     */
    public Factor Derivative(String varName) {
        if (!HasSuperscript()) {
            return BaseDerivative(varName);
        }

        List superscriptVariables = this.Superscript.variableNames();
        // With f the base, g the exponent and L the LogFuncValue of f: when f also holds varName
        // the result is f^g·(g·L' + L·g'), and otherwise it is f^g·L·g'. The copy of this factor
        // is forced into the numerator before multiplying.
        if (superscriptVariables.contains(varName)) {
            if (BaseVariableNames().contains(varName)) {
                Term baseTerm = new Term();
                Factor baseFactor = clone();
                baseFactor.IsDivision = false;
                baseTerm.factors.add(baseFactor);
                Expression aTerm = new Expression(baseTerm);
                Expression aDerivativeClone = new Expression();
                ArrayList baseCloneArgs = new ArrayList<>(1);
                baseCloneArgs.add(new Expression(new Term(BaseClone())));
                Factor aDerivative = new LogFuncValue(baseCloneArgs);
                aDerivativeClone.terms.addAll(this.Superscript.clone().terms);
                Expression equ1Left = aDerivativeClone.multiply(new Expression(new Term(aDerivative.Derivative(varName))), true);

                Expression equ1Right = new Expression();
                equ1Right.terms.add(new Term(aDerivative.clone()));
                Expression derivativeClone = this.Superscript.differentiate(varName);
                derivativeClone = equ1Right.multiply(derivativeClone, true);
                Expression resultExpr1 = equ1Left.clone();
                resultExpr1.terms.addAll(derivativeClone.clone().terms);

                resultExpr1 = aTerm.multiply(resultExpr1, false);

                return new ExpressionTerm(resultExpr1);
            }

            Term factorTerm = new Term();
            Factor factorCopy = clone();
            factorCopy.IsDivision = false;
            factorTerm.factors.add(factorCopy);
            Expression factorClone = new Expression(factorTerm);

            Expression aFuncClone = new Expression();
            ArrayList argList = new ArrayList<>(1);
            argList.add(new Expression(new Term(BaseClone())));
            LogFuncValue aFuncTmp = new LogFuncValue(argList);
            aFuncClone.terms.add(new Term(aFuncTmp.clone()));

            return new ExpressionTerm(factorClone.multiply(aFuncClone.multiply(this.Superscript.differentiate(varName), false), false));
        }

        // The exponent n is free of varName, so the result is n times the base raised to n - 1
        // times BaseDerivative.
        Factor finalResult = clone();
        Expression dervClone = Superscript.clone();
        List<Term> equ1Ret1 = new ArrayList<>();
        Term oneTerm = new Term();
        oneTerm.factors.add(new NumberFactor(1d));
        equ1Ret1.add(oneTerm);
        Expression equ1Base = dervClone.clone();

        // Subtract one from the exponent by appending negated copies of the terms
        List<Term> baseTerms = new ArrayList<>();
        for (Term t : equ1Ret1) {
            baseTerms.add(t.clone());
        }
        for (Term t : baseTerms) {
            if (t.isOne()) {
                t.sign = "-";
            } else if (t.sign.equals("-")) {
                t.sign = "+";
            }
        }

        equ1Base.terms.addAll(baseTerms);
        finalResult.Superscript = equ1Base;
        Expression finalEquation = Superscript.clone().multiply(new Expression(new Term(finalResult)), false);
        finalEquation = finalEquation.multiply(new Expression(new Term(BaseDerivative(varName))), false);
        return new ExpressionTerm(finalEquation);
    }
    /// 展开运算式
    public Factor Expand(int recursionCount, ExpandContext context) {
        BaseExpand(recursionCount, context);
        // Runs after BaseExpand, so a null context throws only after the base has been expanded.
        context.getClass();
        if (HasSuperscript()) {
            // Scripts recurse one level deeper here, while Simplify passes the count unchanged.
            Superscript.expand(recursionCount + 1, context);
        }
        if (HasSubscript()) {
            Subscript.expand(recursionCount + 1, context);
        }
        // WrapFuncValue keeps an exponent of one; every other factor drops it.
        if (!(this instanceof WrapFuncValue)) {
            RemoveUnitSuperscript();
        }
        return this;
    }

    /**
     * The default is not stored, so editing it leaves this factor unchanged.
     */
    public Expression GetOrCreateSuperscript() {
        if (HasSuperscript()) {
            return Superscript;
        }
        return new Expression(1d);
    }

    public boolean HasSubscript() {
        return Subscript != null;
    }

    public boolean HasSubscriptOrSuperscript() {
        return (Subscript != null) || (Superscript != null);
    }

    public boolean HasSuperscript() {
        return Superscript != null;
    }

    public boolean IsConvertibleToDouble() {
        return IsBaseConvertibleToDouble() &&
                (HasSuperscript() == false || Superscript.isNumeric()) &&
                (HasSubscript() == false || Subscript.isNumeric());
    }

    public boolean IsDivision() {
        return IsDivision;
    }

    /**
     * Constants qualify at once; otherwise the exponent must be a positive integer, and the factor
     * must not be a MathBaseFuncValue and must have no subscript.
     */
    public boolean IsPolynomial() {
        if (IsConvertibleToDouble()) {
            return true;
        }
        if (!GetOrCreateSuperscript().isPositiveInteger()) {
            return false;
        }
        if (this instanceof MathBaseFuncValue) {
            return false;
        }
        return !HasSubscript();
    }

    public boolean IsUnitDegree() {
        return Unit.equals("°");
    }

    public boolean IsValid() {
        // Any Variable instance fails IsBaseValid, so IsValid is false for it regardless of its
        // scripts.
        return IsBaseValid() &&
                (HasSubscript() == false || Subscript.isValid()) &&
                (HasSuperscript() == false || Superscript.isValid());
    }

    public boolean IsVariable() {
        return (this instanceof VariableFactor) && (Degree() == 0);
    }

    public void RemoveUnitSuperscript() {
        // Drops a superscript equal to one, so x^1 prints as x.
        if (HasSuperscript() && Superscript.isOne()) {
            Superscript = null;
        }
    }

    /// 简化运算式
    public Factor Simplify(int recursionCount, ExpandContext context) {
        BaseSimplify(recursionCount, context);
        context.getClass();
        if (HasSuperscript()) {
            Superscript.simplify(recursionCount, context);
        }
        if (HasSubscript()) {
            Subscript.simplify(recursionCount, context);
        }
        return this;
    }

    /**
     * A null subscript equals null or a one expression, mirroring SuperscriptEquals.
     */
    public boolean SubscriptEquals(Expression value) {
        if (Subscript == null) {
            return ((value == null) || value.isOne());
        }
        return Subscript.equals(value);
    }

    /**
     * Returns a new factor only when a VariableFactor's name is in values; otherwise this factor
     * is returned after its contents, scripts and function inputs are substituted in place.
     * Scripts are taken from result, so a replacement's own scripts are the ones substituted.
     */
    public Factor SubstituteVariables(Map<String, Object> values) {
        Factor result = this;
        if (IsBaseVariable()) {
            VariableFactor var = (VariableFactor) this;
            if (values.containsKey(var.name)) {
                result = var.substituteValue(values.get(var.name));
            }
        } else if (this instanceof ExpressionTerm) {
            ((ExpressionTerm) this).value.substitute(values);
        }

        if (result.HasSubscript()) {
            result.Subscript.substitute(values);
        }
        if (result.HasSuperscript()) {
            result.Superscript.substitute(values);
        }
        if (result instanceof MathBaseFuncValue) {
            ((MathBaseFuncValue) result).SubstituteInputVariables(values);
        }

        return result;
    }

    public boolean SuperscriptEquals(Expression value) {
        if (Superscript == null) {
            return ((value == null) || value.isOne());
        }
        return Superscript.equals(value);
    }

    /**
     * Takes the base value, raises it to the exponent, and inverts it in the denominator: base 2,
     * exponent 3 and division give 0.125. A zero in the denominator yields infinity, since this is
     * double division.
     */
    public double ToDouble() {
        double result = BaseToDouble();
        if (Superscript != null) {
            result = Math.pow(result, Superscript.constantValue());
        }
        if (IsDivision) {
            return (1 / result);
        }
        return result;
    }

    public double ToDouble(Map<String, Double> values) {
        double result = BaseToDouble(values);
        if (Superscript != null) {
            result = Math.pow(result, Superscript.evaluate(values));
        }
        if (IsDivision) {
            return (1 / result);
        }
        return result;
    }

    /**
     * Prints the base LaTeX and unit, then ^{exponent} and _{subscript}, after first removing a
     * unit superscript from this factor.
     */
    public String ToLatex(int charCount) {
        String result = BaseValueLatex() + Unit;

        RemoveUnitSuperscript();

        if (Superscript != null) {
            result += "^{" + Superscript.toLatex() + "}";
        }

        if (Subscript != null) {
            result += "_{" + Subscript.toLatex() + "}";
        }

        return result;
    }

    public String ToLatex() {
        return ToLatex(0);
    }

    public List<String> VariableNames() {
        // Script names are appended to the base list before it is copied into a sorted ArrayList.
        List result = BaseVariableNames();

        if (Superscript != null)
            result.addAll(Superscript.variableNames());

        if (Subscript != null)
            result.addAll(Subscript.variableNames());


        ArrayList tempVar = CollectionUtils.toArrayList(result);
        Collections.sort(tempVar);
        return tempVar;
    }

    public List<String> AssignableVariableNames() {
        List result = BaseAssignableVariableNames();

        if (Superscript != null)
            result.addAll(Superscript.assignableVariableNames());

        if (Subscript != null)
            result.addAll(Subscript.assignableVariableNames());

        ArrayList tempVar = CollectionUtils.toArrayList(result);
        Collections.sort(tempVar);
        return tempVar;

    }

    public abstract double BaseToDouble();

    public abstract double BaseToDouble(Map<String, Double> values);

    public abstract Factor BaseClone();

    public abstract Factor BaseDerivative(String varName);

    public abstract String BaseValueLatex();

    public abstract String BaseValueString();

    @Override
    public Factor clone() {
        // BaseClone copies only the base; the unit, the division flag and deep copies of both
        // scripts are added here.
        Factor result = BaseClone();
        result.Unit = Unit;
        result.setDivision(IsDivision);

        if (HasSubscript()) {
            result.setSubscript(Subscript.clone());
        }

        if (HasSuperscript()) {
            result.setSuperscript(Superscript.clone());
        }

        return result;
    }

    public Expression getSubscript() {
        return Subscript;
    }

    public Expression getSuperscript() {
        return Superscript;
    }

    public void setDivision(boolean division) {
        this.IsDivision = division;
    }

    public void setSubscript(Expression subscript) {
        this.Subscript = subscript;
    }

    public void setSuperscript(Expression superscript) {
        this.Superscript = superscript;
    }

    public String toString(int charCount) {
        String result = BaseValueString() + Unit;

        RemoveUnitSuperscript();

        if (Superscript != null) {
            result += "^(" + Superscript.toString() + ")";
        }

        if (Subscript != null) {
            result += "_(" + Subscript.toString() + ")";
        }

        // A charCount above 0 marks a factor that follows another, so it gets "*", while a
        // division factor always gets "/": y^(2) prints as "*y^(2)" or "/y^(2)".
        if (!IsDivision) {
            if (charCount > 0) {
                result = "*" + result;
            }
            return result;
        }

        return "/" + result;
    }

    @Override
    public boolean equals(Object o) {
        // The cast below relies on BaseEquals returning false for objects that are not Factors.
        if (!BaseEquals(o)) {
            return false;
        }

        Factor t = (Factor) o;

        if (IsDivision != t.IsDivision) {
            return false;
        }

        // A missing superscript on this factor matches a one-valued superscript on o.
        if (!SuperscriptEquals(t.getSuperscript())) {
            return false;
        }

        if (!SubscriptEquals(t.getSubscript())) {
            return false;
        }

        return true;
    }

    @Override
    public String toString() {
        return toString(0);
    }
}
