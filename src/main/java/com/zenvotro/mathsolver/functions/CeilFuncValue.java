/*
 * Represents the ceiling of its first input, computed with Math.ceil, so 2.1 gives 3.0 and -1.5
 * gives -1.0. Its derivative is always the constant zero.
 */
package com.zenvotro.mathsolver.functions;

import java.util.List;
import java.util.Map;

import unnamed.Expression;
import unnamed.Factor;
import unnamed.NumberFactor;



public class CeilFuncValue extends MathBaseFuncValue {

	public CeilFuncValue(List<Expression> Inputs) {
		this.getInputs().addAll(Inputs);
	}

	public CeilFuncValue() {
	}

	@Override
	public Factor BaseDerivative(String var) {
		// Ceil is flat between integers, so its slope is zero.
		return new NumberFactor(0.0);
	}

	@Override
	public double BaseToDouble() {
		return Math.ceil(this.getInputs().get(0).constantValue());
	}

	@Override
	public double BaseToDouble(Map<String, Double> vars) {
		return Math.ceil(this.getInputs().get(0).evaluate(vars));
	}
}
