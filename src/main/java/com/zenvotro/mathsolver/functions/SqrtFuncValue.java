/*
 * Represents the square root of its first input and gives its derivative, numeric value and LaTeX
 * form. The derivative is one term, 1 divided by 2 and by the square root of a clone of the input,
 * which is then multiplied by the input's derivative. Evaluation applies Math.sqrt to the input's
 * value. ToLatex appends the subscript and superscript after the text from BaseValueLatex.
 */
package com.zenvotro.mathsolver.functions;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.Expression;
import unnamed.MathParser;
import unnamed.ExpressionTerm;
import unnamed.NumberFactor;
import unnamed.Term;
import unnamed.Factor;

public class SqrtFuncValue extends MathBaseFuncValue
{
	public SqrtFuncValue()
	{

	}

	public SqrtFuncValue(List<Expression> inputs)
	{
		Inputs.addAll(inputs);
	}

	@Override
	public Factor BaseDerivative(String var)
	{
		Expression input = Inputs.get(0);

		// if the var is not in the term, return 0
		if (!((ArrayList<String>) input.variableNames()).contains(var))
		{
			return new NumberFactor(0.0);
		}

		NumberFactor hdr = new NumberFactor(1.0);

		Term term = new Term(hdr);

		NumberFactor square = new NumberFactor(2.0);

		// The division flags on the 2 and on the new root make the term 1 / 2 / sqrt(u), so
		// sqrt(4x) gives 1/(2 sqrt(4x)) times 4.
		square.setDivision(true);

		term.factors.add(square);

		ArrayList<Expression> inputs1 = new ArrayList<>(List.of(input.clone()));

		SqrtFuncValue func = new SqrtFuncValue(inputs1);
		func.setDivision(true);

		term.factors.add(func);

		Expression expression = new Expression(term);

		expression = expression.multiply(input.differentiate(var), false);

		return new ExpressionTerm(expression);
	}

	@Override
	public double BaseToDouble()
	{
		Expression input = Inputs.get(0);

		return Math.sqrt(input.constantValue());
	}

	@Override
	public double BaseToDouble(Map<String, Double> variables)
	{
		Expression input = Inputs.get(0);

		return Math.sqrt(input.evaluate(variables));
	}

	@Override
	public String BaseValueLatex()
	{
		if (Inputs.isEmpty())
		{
			return "\\sqrt";
		}
		else if (HasSubscriptOrSuperscript())
		{
			// The parentheses keep an appended power on the whole root, so a squared root prints
			// as (\sqrt{x})^{2} and not \sqrt{x}^{2}.
			return "(\\sqrt{" + Inputs.get(0).toLatex() + "})";
		}
		else
		{
			return "\\sqrt{" + Inputs.get(0).toLatex() + "}";
		}
	}

	@Override
	public String ToLatex(int depth)
	{
		String str = BaseValueLatex();

		if (getSubscript() != null)
		{
			str += "_{" + MathParser.stripEnclosingBrackets(getSubscript().toLatex()) + "}";
		}

		if (getSuperscript() != null)
		{
			str += "^{" + MathParser.stripEnclosingBrackets(getSuperscript().toLatex()) + "}";
		}

		return str;
	}

}
