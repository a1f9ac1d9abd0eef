/*
 * Floor function node: both value paths apply Math.floor to the first input, either as a constant
 * or evaluated under a variable map, and the derivative is a constant zero factor.
 */
package com.zenvotro.mathsolver.functions;

import java.util.List;
import java.util.Map;

import unnamed.Expression;
import unnamed.Factor;
import unnamed.NumberFactor;

public class FloorFuncValue extends MathBaseFuncValue {

    public FloorFuncValue()
    {

    }

    public FloorFuncValue(List<Expression> inputs)
    {
        super();
        this.getInputs().addAll(inputs);
    }

    @Override
    public double BaseToDouble()
    {
        // Math.floor rounds toward negative infinity, so an input of -2.5 gives -3 rather than -2.
        return Math.floor(this.getInputs().get(0).constantValue());
    }

    @Override
    public double BaseToDouble(Map<String, Double> env)
    {
        return Math.floor(Inputs.get(0).evaluate(env));
    }

    /**
     * Floor is flat between integers, so its slope is zero.
     */
    @Override
    public Factor BaseDerivative(String variable) {
        return new NumberFactor(0.0);
    }
}
