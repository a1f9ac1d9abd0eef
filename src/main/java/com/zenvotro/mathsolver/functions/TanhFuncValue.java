/*
 * Represents the hyperbolic tangent of its first input. The derivative is the expression 1 minus
 * tanh squared of a clone of the input, multiplied by the input's derivative. Evaluation applies
 * Math.tanh to the input's value.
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

public class TanhFuncValue extends MathBaseFuncValue
{
	public TanhFuncValue()
	{

	}

	public TanhFuncValue(List<Expression> inputs)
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

		// This negative term is appended to the constant 1 to form 1 - tanh^2(u), so tanh(2x)
		// yields (1 - tanh^2(2x)) times 2.
		term.sign = "-";

		ArrayList<Expression> inputs = new ArrayList<>(List.of(input.clone()));

		TanhFuncValue func = new TanhFuncValue(inputs);
		func.setSuperscript(new Expression(2.0));

		term.factors.add(func);

		Expression expression = new Expression(1.0);

		expression.terms.add(term);
		expression = expression.multiply(input.differentiate(var), false);

		return new ExpressionTerm(expression);
	}

	@Override
	public double BaseToDouble()
	{
		return Math.tanh(Inputs.get(0).constantValue());
	}

	@Override
	public double BaseToDouble(Map<String, Double> variables)
	{
		return Math.tanh(Inputs.get(0).evaluate(variables));
	}

}
