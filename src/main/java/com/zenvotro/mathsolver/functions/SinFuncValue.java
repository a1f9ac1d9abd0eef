/*
 * Sine node: evaluation converts the input from degrees to radians when IsAngleDegree is set, then
 * calls Math.sin. The derivative builds cos(x) times x', with an extra factor of pi/180 in degree
 * mode, because a degree input scales the slope by that amount.
 */
package com.zenvotro.mathsolver.functions;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.Expression;
import unnamed.ExpressionTerm;
import unnamed.Factor;
import unnamed.NumberFactor;
import unnamed.Term;

public class SinFuncValue extends TrigBaseFuncValue {

    public SinFuncValue()
    {
    }

    public SinFuncValue(List<Expression> inputs)
    {
        super();

        this.getInputs().addAll(inputs);
    }

    @Override
    public double BaseToDouble()
    {
        double x = Inputs.get(0).constantValue();
        if (this.IsAngleDegree()) {
            // An input of 90 degrees becomes pi/2, so sin returns 1.
            x = (x * Math.PI) / 180;
        }

        return Math.sin(x);
    }

    @Override
    public double BaseToDouble(Map<String, Double> env)
    {
        double x = Inputs.get(0).evaluate(env);
        if (this.IsAngleDegree()) {
            x = (x * Math.PI) / 180;
        }

        return Math.sin(x);
    }

    @Override
    public Factor BaseDerivative(String variable) {
        Expression x = Inputs.get(0);
        if (!x.variableNames().contains(variable))
        {
            // When the input does not contain the variable, the whole sine is constant, so its
            // slope is 0.
            return new NumberFactor(0);
        }

        Term t = new Term();
        t.getFactors().add(new CosFuncValue(new ArrayList<>(List.of(x.clone()))));
        if (this.IsAngleDegree()) {
            t.getFactors().add(new NumberFactor(Math.PI / 180));
        }

        Expression a = new Expression(t).multiply(x.differentiate(variable), false);
        return new ExpressionTerm(a);
    }
}
