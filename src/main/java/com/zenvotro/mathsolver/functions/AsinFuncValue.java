/*
 * Represents the arcsine of its first input. It evaluates with Math.asin and builds its derivative
 * as 1/sqrt(1-u^2)·u', which is zero when the variable does not occur in the argument.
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



public class AsinFuncValue extends MathBaseFuncValue {

	public AsinFuncValue(List<Expression> Inputs) {

		this.getInputs().addAll(Inputs);
	}

	public AsinFuncValue() {
	}

	@Override
	public Factor BaseDerivative(String var) {

		if (!getInputs().get(0).variableNames().contains(var)) {
			return new NumberFactor(0.0);
		}

		Term f = new Term();
		f.factors.add(new NumberFactor(1.0));

		// The argument's string form is parsed again inside "1-(...)^(2)". The parentheses keep a
		// compound argument whole when it is squared.
		Factor sqrt = new SqrtFuncValue(new ArrayList<>(Arrays.asList(new Expression("1-(" + getInputs().get(0) + ")^(2)"))));
		// Putting the root in the denominator gives 1/sqrt(1-u^2), which is then multiplied by the
		// argument's derivative.
		sqrt.IsDivision = true;
		f.factors.add(sqrt);

		Expression f1 = new Expression(f);

		Expression dfdx = f1.multiply(getInputs().get(0).differentiate(var), false);
		return new ExpressionTerm(dfdx);
	}

	@Override
	public double BaseToDouble() {

		return Math.asin(getInputs().get(0).constantValue());
	}

	@Override
	public double BaseToDouble(Map<String, Double> vars) {
		return Math.asin(getInputs().get(0).evaluate(vars));
	}
}
