package com.zenvotro.mathsolver.functions;

import java.util.List;
import java.util.Map;

import unnamed.Expression;
import unnamed.Factor;

/**
 * Factor for the floor of its first input.
 */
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
        return Math.floor(this.getInputs().get(0).constantValue());
    }

    @Override
    public double BaseToDouble(Map<String, Double> env)
    {
        return Math.floor(Inputs.get(0).evaluate(env));
    }

    /**
     * Returns floor of the inputs' derivatives, which is a formal result and not the calculus
     * derivative of floor.
     */
    @Override
    public Factor BaseDerivative(String variable) {
        return new FloorFuncValue(this.InputsDerivative(variable));
    }
}
