package com.zenvotro.mathsolver.functions;

import java.util.List;
import java.util.Map;

import unnamed.Expression;
import unnamed.MathParser;
import unnamed.Factor;



/**
 * There is no numeric value: both evaluation methods return NaN.
 */
public class DetFuncValue extends MathBaseFuncValue {

	public DetFuncValue(List<Expression> Inputs) {
		this.getInputs().addAll(Inputs);
	}

	public DetFuncValue() {
	}

	@Override
	public Factor BaseDerivative(String var) {
		return new DetFuncValue(InputsDerivative(var));
	}

	@Override
	public double BaseToDouble() {
		return Double.NaN;
	}

	@Override
	public String ToLatex(int prec) {

		// LaTeX matrix form needs at least three inputs whose first two are positive integers,
		// taken as the size; otherwise plain text is used.
		if (getInputs().size() < 3 || !(getInputs().get(0).isPositiveInteger())
				|| !(getInputs().get(1).isPositiveInteger()))
			return this.toString(prec);

		// The determinant is drawn with vmatrix bars.
		String baseStr = MathParser.toLatexMatrix("vmatrix", getInputs());
		String str = baseStr;

		if (getSubscript() != null)
			str += "_{" + MathParser.stripEnclosingBrackets(getSubscript().toLatex()) + "}";
		if (getSuperscript() != null)
			str += "^{" + MathParser.stripEnclosingBrackets(getSuperscript().toLatex()) + "}";

		return str;
	}

	@Override
	public double BaseToDouble(Map<String, Double> vars) {
		return Double.NaN;
	}
}
