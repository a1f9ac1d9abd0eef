/*
 * Rounding node: the first input is the value, and an optional second input gives the number of
 * decimal places, which defaults to 0. Both evaluation paths scale by 10 to that power, round, and
 * scale back.
 */
package com.zenvotro.mathsolver.functions;

import java.util.List;
import java.util.Map;

import unnamed.Expression;
import unnamed.Factor;
import unnamed.NumberFactor;

public class RoundFuncValue extends MathBaseFuncValue {

    public RoundFuncValue()
    {
    }

    public RoundFuncValue(List<Expression> inputs)
    {
        super();
        this.getInputs().addAll(inputs);
    }

    /**
     * A rounded value is flat between its steps, so its slope is zero.
     */
    @Override
    public Factor BaseDerivative(String variable) {
        return new NumberFactor(0.0);
    }

    @Override
    public double BaseToDouble()
    {
        double x = 0;
        if (this.getInputs().size() > 1) {
            x = this.getInputs().get(1).constantValue();
        }

        double a = this.getInputs().get(0).constantValue();
        double p = Math.pow(10, x);

        // For a = 3.14159 and 2 places, p = 100 and Math.round(314.159) = 314, giving 3.14;
        // Math.round rounds halves upward, so -2.5 at 0 places gives -2.
        return Math.round(a * p) / p;
    }

    @Override
    public double BaseToDouble(Map<String, Double> env)
    {
        double x = 0;
        if (Inputs.size() > 1) {
            x = Inputs.get(1).evaluate(env);
        }

        double a = Inputs.get(0).evaluate(env);
        double p = Math.pow(10, x);

        return Math.round(a * p) / p;
    }
}
