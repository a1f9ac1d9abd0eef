/*
 * Represents the hyperbolic sine of its first input, for symbolic differentiation and numeric
 * evaluation. The derivative uses the chain rule: cosh of a clone of the input, multiplied by the
 * input's own derivative. Both evaluators pass the first input's value to Math.sinh.
 */
package com.zenvotro.mathsolver.functions;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.Expression;
import unnamed.ExpressionTerm;
import unnamed.NumberFactor;
import unnamed.Term;
import unnamed.Factor;

public class SinhFuncValue extends MathBaseFuncValue
{
	public SinhFuncValue()
	{

	}

	public SinhFuncValue(List<Expression> inputs)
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

		Term term = new Term();

		ArrayList<Expression> inputs1 = new ArrayList<>(List.of(input.clone()));

		CoshFuncValue func = new CoshFuncValue(inputs1);

		term.factors.add(func);

		Expression expression = new Expression(term);

		// This applies the chain rule, so sinh(3x) yields cosh(3x) times 3.
		expression = expression.multiply(input.differentiate(var), false);

		return new ExpressionTerm(expression);
	}

	@Override
	public double BaseToDouble()
	{
		return Math.sinh(Inputs.get(0).constantValue());
	}

	@Override
	public double BaseToDouble(Map<String, Double> variables)
	{
		return Math.sinh(Inputs.get(0).evaluate(variables));
	}

}
