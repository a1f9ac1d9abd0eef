/*
 * Represents the arctangent. With one input it uses Math.atan, and with two inputs it uses
 * Math.atan2(first, second). The symbolic derivative is 1/(1+u^2)·u' and uses only the first
 * input.
 */
package com.zenvotro.mathsolver.functions;

import java.util.List;
import java.util.Map;

import unnamed.Expression;
import unnamed.ExpressionTerm;
import unnamed.NumberFactor;
import unnamed.Term;
import unnamed.Factor;



public class AtanFuncValue extends MathBaseFuncValue {

	public AtanFuncValue(List<Expression> Inputs) {

		this.getInputs().addAll(Inputs);
	}

	public AtanFuncValue() {
	}

	@Override
	public Factor BaseDerivative(String var) {

		if (!getInputs().get(0).variableNames().contains(var)) {
			return new NumberFactor(0.0);
		}

		Term f = new Term();
		f.factors.add(new NumberFactor(1.0));
		// The denominator is built from the argument's string form and parsed again, and
		// setDivision turns it into 1/(1+u^2).
		Factor denominator = new ExpressionTerm(new Expression("1+(" + getInputs().get(0).toString() + ")^(2)"));
		denominator.setDivision(true);
		f.factors.add(denominator);

		Expression f1 = new Expression(f);

		Expression dfdx = f1.multiply(getInputs().get(0).differentiate(var), false);

		return new ExpressionTerm(dfdx);
	}

	@Override
	public double BaseToDouble() {
		// With two inputs the no-variable form also uses atan2(first, second).
		if (getInputs().size() == 2) return Math.atan2(getInputs().get(0).constantValue(), getInputs().get(1).constantValue());
			else return Math.atan(getInputs().get(0).constantValue());
	}

	@Override
	public double BaseToDouble(Map<String, Double> vars) {
		// atan2 uses the signs of both inputs to choose the quadrant. For example, atan2(1, -1) =
		// 3π/4, while atan(1/-1) would give -π/4.
		if (getInputs().size() == 2) return Math.atan2(getInputs().get(0).evaluate(vars), getInputs().get(1).evaluate(vars));
			else return Math.atan(getInputs().get(0).evaluate(vars));
	}
}
