/*
 * Represents the cosine of its first input. It extends TrigBaseFuncValue, and IsAngleDegree
 * chooses whether the argument is read in degrees. Evaluation converts degrees to radians, and the
 * symbolic derivative -sin(u)·u' gains a π/180 factor in degree mode.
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

public class CosFuncValue extends TrigBaseFuncValue {

	public CosFuncValue(List<Expression> Inputs) {

		this.getInputs().addAll(Inputs);
	}

	public CosFuncValue() {
	}

	@Override
	public Factor BaseDerivative(String var) {

		Expression theta = this.getInputs().get(0);

		if (!theta.variableNames().contains(var)) {
			return new NumberFactor(0.0);
		}

		Term f = new Term();
		f.sign = "-";
		// Gives the new sine node its own clone of the argument, so the derivative does not share
		// nodes with this one.
		f.factors.add(new SinFuncValue(new ArrayList<>(Arrays.asList(theta.clone()))));
		if (this.IsAngleDegree()) {
			f.factors.add(new NumberFactor(Math.PI / 180.0));
		}

		Expression f1 = new Expression(f);

		Expression dtheta = theta.differentiate(var);
		// The symbolic -sin(u) times du carries the pi/180 factor in degree mode, as evaluation does.
		Expression dfdx = f1.multiply(dtheta, false);
		return new ExpressionTerm(dfdx);
	}

	@Override
	public double BaseToDouble() {
		double theta = this.getInputs().get(0).constantValue();
		// For example, 60 in degree mode becomes π/3, whose cosine is 0.5.
		return Math.cos(this.IsAngleDegree() ? (theta * Math.PI / 180.0) : theta);
	}

	@Override
	public double BaseToDouble(Map<String, Double> vars) {
		double theta = this.getInputs().get(0).evaluate(vars);
		return Math.cos(this.IsAngleDegree() ? (theta * Math.PI / 180.0) : theta);
	}
}
