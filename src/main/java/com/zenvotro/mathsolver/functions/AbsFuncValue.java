package com.zenvotro.mathsolver.functions;

import java.util.List;
import java.util.Map;

import unnamed.Expression;
import unnamed.MathParser;
import unnamed.Factor;

public class AbsFuncValue extends MathBaseFuncValue {

	public AbsFuncValue(List<Expression> Inputs) {

		this.getInputs().addAll(Inputs);
	}

	public AbsFuncValue() {
	}

	@Override
	public Factor BaseDerivative(String variable) {

		// The result is abs applied to the input derivatives, not d|u|/dx.
		return new AbsFuncValue(InputsDerivative(variable));
	}

	@Override
	public double BaseToDouble() {
		// Only the first input is used; an empty input list throws here.
		return Math.abs(this.getInputs().get(0).constantValue());
	}

	@Override
	public String BaseValueLatex() {

		// With no input the LaTeX is a bare pair of bars.
		if (getInputs().isEmpty())
			return "||";

		return "\\left|" + getInputs().get(0).toLatex() + "\\right|";
	}

	@Override
	public String ToLatex(int prec) {

		String baseStr = BaseValueLatex();
		String str = baseStr;

		// Subscript then superscript are appended after the bars, for example |x|^{2}.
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
