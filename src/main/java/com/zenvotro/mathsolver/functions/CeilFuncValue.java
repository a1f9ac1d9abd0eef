package com.zenvotro.mathsolver.functions;

import java.util.List;
import java.util.Map;

import unnamed.Expression;
import unnamed.Factor;



public class CeilFuncValue extends MathBaseFuncValue {

	public CeilFuncValue(List<Expression> Inputs) {
		this.getInputs().addAll(Inputs);
	}

	public CeilFuncValue() {
	}

	@Override
	public Factor BaseDerivative(String var) {
		// The result is ceil of the input derivative, not zero.
		return new CeilFuncValue(InputsDerivative(var));
	}

	@Override
	public double BaseToDouble() {
		// Only the first input is used.
		return Math.ceil(this.getInputs().get(0).constantValue());
	}

	@Override
	public double BaseToDouble(Map<String, Double> vars) {
		return Math.ceil(this.getInputs().get(0).evaluate(vars));
	}
}
