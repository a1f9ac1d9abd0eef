/*
 * Represents the exponential of its first input. It evaluates with Math.exp and builds its
 * derivative as exp(u)·u', which is zero when the variable does not occur in the argument.
 */
package com.zenvotro.mathsolver.functions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import unnamed.Expression;
import unnamed.ExpressionTerm;
import unnamed.NumberFactor;
import unnamed.Term;
import unnamed.Factor;

public class ExpFuncValue extends MathBaseFuncValue {

	public ExpFuncValue(List<Expression> Inputs) {

		this.getInputs().addAll(Inputs);
	}

	public ExpFuncValue() {
	}

	@Override
	public Factor BaseDerivative(String var) {

		Expression theta = this.getInputs().get(0);

		if (!theta.variableNames().contains(var)) {
			return new NumberFactor(0.0);
		}

		Term f = new Term();
		// Gives the new exp node its own clone of the argument, so the derivative does not share
		// nodes with this one.
		f.factors.add(new ExpFuncValue(new ArrayList<>(Arrays.asList(theta.clone()))));

		Expression f1 = new Expression(f);

		Expression dtheta = theta.differentiate(var);
		Expression dfdx = f1.multiply(dtheta, false);
		return new ExpressionTerm(dfdx);
	}

	@Override
	public double BaseToDouble() {

		// For example, a constant argument of 1 gives about 2.71828.
		return Math.exp(this.getInputs().get(0).constantValue());
	}

	@Override
	public double BaseToDouble(Map<String, Double> vars) {

		return Math.exp(this.getInputs().get(0).evaluate(vars));
	}
}
