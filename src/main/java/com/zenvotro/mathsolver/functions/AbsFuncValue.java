/*
 * Represents the absolute-value function applied to its first input. It evaluates with Math.abs,
 * renders LaTeX as \left| \right| with optional subscript and superscript, and builds its symbolic
 * derivative as u/|u|·u'.
 */
package com.zenvotro.mathsolver.functions;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.Expression;
import unnamed.ExpressionTerm;
import unnamed.MathParser;
import unnamed.Factor;
import unnamed.NumberFactor;
import unnamed.Term;

public class AbsFuncValue extends MathBaseFuncValue {

	public AbsFuncValue(List<Expression> Inputs) {

		this.getInputs().addAll(Inputs);
	}

	public AbsFuncValue() {
	}

	@Override
	public Factor BaseDerivative(String variable) {

		// Only the first input is used; any further inputs are ignored everywhere in this class.
		Expression u = getInputs().get(0);
		if (!u.variableNames().contains(variable)) {
			return new NumberFactor(0.0);
		}

		// d|u|/dx = u / |u| * u', the sign of u times its derivative.
		Term t = new Term(new ExpressionTerm(u.clone()));
		// Uses a separate clone so the derivative tree shares no nodes with this one, and
		// setDivision moves |u| into the denominator. For example, u = x^2-1 gives
		// (x^2-1)/|x^2-1|·2x.
		Factor abs = new AbsFuncValue(new ArrayList<>(List.of(u.clone())));
		abs.setDivision(true);
		t.factors.add(abs);

		return new ExpressionTerm(new Expression(t).multiply(u.differentiate(variable), false));
	}

	@Override
	public double BaseToDouble() {
		return Math.abs(this.getInputs().get(0).constantValue());
	}

	@Override
	public String BaseValueLatex() {

		// With no input, the result is just the two bars and no index is read.
		if (getInputs().isEmpty())
			return "||";

		return "\\left|" + getInputs().get(0).toLatex() + "\\right|";
	}

	@Override
	public String ToLatex(int prec) {

		String baseStr = BaseValueLatex();
		String str = baseStr;

		// Enclosing brackets are stripped from the indices, so a superscript of 2 renders as
		// \left|x\right|^{2}.
		if (getSubscript() != null)
			str += "_{" + MathParser.stripEnclosingBrackets(getSubscript().toLatex()) + "}";
		if (getSuperscript() != null)
			str += "^{" + MathParser.stripEnclosingBrackets(getSuperscript().toLatex()) + "}";

		return str;
	}

	@Override
	public double BaseToDouble(Map<String, Double> vars) {
		return Math.abs(getInputs().get(0).evaluate(vars));
	}
}
