package com.zenvotro.mathsolver.functions;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.AppUtils2;
import unnamed.Expression;
import unnamed.ExpressionTerm;
import unnamed.Factor;
import unnamed.NumberFactor;
import unnamed.Term;

/**
 * Factor for the factorial of its single input, written postfix as "x!".
 */
public class FactorialFuncValue extends MathBaseFuncValue {

    public FactorialFuncValue()
    {

    }

    public FactorialFuncValue(List<Expression> inputs)
    {
        Inputs.addAll(inputs);
    }

    /**
     * Wraps a single factor as the input. Its division flag moves from the inner factor to this
     * function, so "/x" becomes "/(x!)" rather than "(1/x)!".
     */
    public FactorialFuncValue(Factor input)
    {
        boolean bDiv = input.IsDivision();
        // Cleared before wrapping so the inner term does not divide a second time.
        input.IsDivision = false;

        Term t = new Term(input);
        Inputs.add(new Expression(t));

        IsDivision = bDiv;
    }

    @Override
    public double BaseToDouble()
    {
        // Only the first input is used; any further inputs are ignored.
        double x = Inputs.get(0).constantValue();
        return AppUtils2.factorial(x);
    }

    @Override
    public String BaseValueLatex()
    {
        // With no input the text is a bare "!", so string building never fails on an empty list.
        if (Inputs.size() == 0) {
            return "!";
        } else {
            return Inputs.get(0).toLatex() + "!";
        }
    }

    @Override
    public String BaseValueString()
    {
        if (Inputs.size() == 0) {
            return "!";
        } else {
            return Inputs.get(0).toString() + "!";
        }
    }

    @Override
    public double BaseToDouble(Map<String, Double> env)
    {
        return AppUtils2.factorial(Inputs.get(0).evaluate(env));
    }

    /**
     * Uses d/dx x! = x! * psi(x+1) * x'. Here psi(x+1) is approximated by log(x) + 1/(2x) - 1/(12x^2),
     * from the asymptotic series of the digamma function. The series is most accurate for large x.
     */
    @Override
    public Factor BaseDerivative(String variable) {
        Expression x = Inputs.get(0);
        // An input that does not contain the variable is a constant, so the derivative is zero.
        if (!x.variableNames().contains(variable)) {
            return new NumberFactor(0);
        }

        Expression f1, f2;
        Term t = new Term();
        // A cloned input keeps the new factor from sharing the input tree with this one.
        t.getFactors().add(new FactorialFuncValue(new ArrayList<>(List.of(x.clone()))));

        // MessageFormat repeats {0}, so x is written three times. For x = n this gives
        // "\log(n)+1/(2*(n))-1/(12*(n)^(2))"; the backslash makes log parse as the function.
        String st = MessageFormat.format("\\log({0})+1/(2*({0}))-1/(12*({0})^(2))", x.toString());
        f1 = new Expression(st);
        t.getFactors().add(new ExpressionTerm(f1));

        f2 = new Expression(t)
                .multiply(x.differentiate(variable), false);
        return new ExpressionTerm(f2);
    }
}
