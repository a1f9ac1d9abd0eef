/*
 * Represents the hyperbolic cosine of its first input. It evaluates with Math.cosh and builds its
 * derivative as sinh(u)·u', which is zero when the variable does not occur in the argument.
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



public class CoshFuncValue extends MathBaseFuncValue {

	public CoshFuncValue(List<Expression> Inputs) {

		this.getInputs().addAll(Inputs);
	}

	public CoshFuncValue() {
	}

	@Override
	public Factor BaseDerivative(String var) {

		Expression theta = getInputs().get(0);

		if (!theta.variableNames().contains(var)) {
			return new NumberFactor(0.0);
		}

		Term f = new Term();
		// Gives the sinh node its own clone of the argument, so the derivative does not share
		// nodes with this one.
		f.factors.add(new SinhFuncValue(new ArrayList<>(Arrays.asList(theta.clone()))));

		Expression f1 = new Expression(f);

		Expression dtheta = theta.differentiate(var);
		Expression dfdx = f1.multiply(dtheta, false);
		return new ExpressionTerm(dfdx);
	}

	@Override
	public double BaseToDouble() {

		// For example, a constant argument of 0 gives cosh(0) = 1.
		return Math.cosh(this.getInputs().get(0).constantValue());
	}

	@Override
	public double BaseToDouble(Map<String, Double> vars) {

		return Math.cosh(this.getInputs().get(0).evaluate(vars));
	}
}
