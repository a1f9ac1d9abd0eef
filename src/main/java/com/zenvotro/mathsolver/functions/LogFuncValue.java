/*
 * Logarithm node: the input is the argument and an optional subscript is the base, with e used
 * when none is given. Values come from the change of base ln x / ln a. The derivative builds the
 * product 1 * (1/x) * x', with a further division by ln a when a base is set.
 */
package com.zenvotro.mathsolver.functions;

import java.util.List;
import java.util.Map;

import unnamed.Expression;
import unnamed.ExpressionTerm;
import unnamed.Factor;
import unnamed.MathParser;
import unnamed.NumberFactor;
import unnamed.StringFormatter;
import unnamed.Term;

public class LogFuncValue extends MathBaseFuncValue{

    public LogFuncValue()
    {
    }

    public LogFuncValue(List<Expression> inputs)
    {
        super();
        this.getInputs().addAll(inputs);
    }

    @Override
    public double BaseToDouble()
    {
        // Without a subscript the base is e, as in the env overload below.
        double a = this.HasSubscript() ? this.getSubscript().constantValue() : Math.E;
        double x = this.getInputs().get(0).constantValue();
        // For x = 8 and a subscript of 2, this is ln 8 / ln 2 = 3.
        return Math.log(x) / Math.log(a);
    }

    @Override
    public double BaseToDouble(Map<String, Double> env)
    {
        double a = this.HasSubscript() ? this.Subscript.evaluate(env) : Math.E;
        return Math.log(Inputs.get(0).evaluate(env)) / Math.log(a);
    }

    @Override
    public Factor BaseDerivative(String variable) {
        Expression x = Inputs.get(0);
        if (!x.variableNames().contains(variable))
        {
            return new NumberFactor(0);
        }

        Term t = new Term();
        t.getFactors().add(new NumberFactor(1));
        Factor inverse = new ExpressionTerm(x.clone());
        // Marking the cloned argument as a division makes it divide the term, which gives 1/x.
        inverse.setDivision(true);
        t.getFactors().add(inverse);

        Expression dx = x.differentiate(variable);
        t.getFactors().add(new ExpressionTerm(dx));

        // With a subscript base a, the term is divided by ln a.
        if (this.HasSubscript())
        {
            // The base is read as a constant value; for base 10, the term is divided by ln 10,
            // about 2.303.
            Factor lnBase = new NumberFactor(Math.log(this.getSubscript().constantValue()));
            lnBase.setDivision(true);
            t.getFactors().add(lnBase);
        }

        return new ExpressionTerm(new Expression(t));
    }

    @Override
    public String ToLatex(int sortOrderGlobal)
    {
        // Output has no leading backslash, giving log{(x)} or log_{a}{(x)}; a superscript wraps
        // the whole log in brackets, as in (log{(x)})^{2}.
        String f = (this.getSubscript() != null) ? "log_{" + MathParser.stripEnclosingBrackets(this.getSubscript().toLatex()) + "}" : "log";

        f = StringFormatter.concat(f, "{(").append(InputsToLatex()).append(")}").toString();

        if (this.getSuperscript() != null)
        {
            return StringFormatter.concat("(", f, ")^{").append(MathParser.stripEnclosingBrackets(this.getSuperscript().toLatex())).append("}").toString();
        }

        return f;
    }
}
