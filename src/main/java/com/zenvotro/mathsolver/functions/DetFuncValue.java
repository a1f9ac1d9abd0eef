/*
 * Represents a determinant. Its inputs are the row count, the column count and then the cells in
 * row order. When that layout holds, ToLatex renders a vmatrix with the usual subscript and
 * superscript, and BaseDerivative applies the row rule; otherwise it falls back to the plain
 * string and to differentiating every input.
 */
package com.zenvotro.mathsolver.functions;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.Expression;
import unnamed.ExpressionTerm;
import unnamed.MathParser;
import unnamed.Factor;
import unnamed.Term;



public class DetFuncValue extends MathBaseFuncValue {

	public DetFuncValue(List<Expression> Inputs) {
		this.getInputs().addAll(Inputs);
	}

	public DetFuncValue() {
	}

	@Override
	public Factor BaseDerivative(String var) {
		// A layout is recognised only with at least three inputs and positive integer sizes.
		// Otherwise every input is differentiated inside a new determinant node.
		if (getInputs().size() < 3 || !(getInputs().get(0).isPositiveInteger())
				|| !(getInputs().get(1).isPositiveInteger()))
			return new DetFuncValue(InputsDerivative(var));

		// Jacobi's rule: the sum over the rows of the determinant with only that row's cells
		// differentiated; the size inputs are kept.
		int rows = (int) getInputs().get(0).constantValue();
		int columns = (int) getInputs().get(1).constantValue();
		Expression sum = new Expression();
		for (int row = 0; row < rows; row++) {
			List<Expression> inputs = new ArrayList<>();
			for (int i = 0; i < getInputs().size(); i++) {
				// Row r holds the indices from 2+r·columns up to, but not including,
				// 2+(r+1)·columns. For example, in a 2x2 matrix, row 1 is indices 4 and 5, while
				// indices 0 and 1 hold the sizes and are only cloned.
				boolean inRow = i >= 2 + row * columns && i < 2 + (row + 1) * columns;
				inputs.add(inRow ? getInputs().get(i).differentiate(var) : getInputs().get(i).clone());
			}
			// Each partly differentiated determinant becomes one term of the sum.
			sum.terms.add(new Term(new DetFuncValue(inputs)));
		}
		return new ExpressionTerm(sum);
	}

	@Override
	public double BaseToDouble() {
		return Double.NaN;
	}

	@Override
	public String ToLatex(int prec) {

		if (getInputs().size() < 3 || !(getInputs().get(0).isPositiveInteger())
				|| !(getInputs().get(1).isPositiveInteger()))
			return this.toString(prec);

		// Passes every input to toLatexMatrix with the vmatrix environment.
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
