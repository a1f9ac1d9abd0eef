/*
 * Represents the tangent of its first input, with degree handling from TrigBaseFuncValue. The
 * derivative is 1 over cos squared of a clone of the input, times π/180 when the input carries a
 * degree unit, times the input's derivative. Evaluation converts degrees to radians before calling
 * Math.tan.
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

public class TanFuncValue extends TrigBaseFuncValue
{
	public TanFuncValue()
	{

	}

	public TanFuncValue(List<Expression> inputs)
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

		ArrayList<Expression> inputs = new ArrayList<>(List.of(input.clone()));

		CosFuncValue func = new CosFuncValue(inputs);
		func.setSuperscript(new Expression(2.0));
		// The superscript 2 and the division flag together make this factor 1/cos^2(u).
		func.setDivision(true);

		term.factors.add(func);
		if (IsAngleDegree())
		{
			// Degrees are scaled to radians before the tangent, so the chain rule adds π/180 for
			// tan(x°).
			term.factors.add(new NumberFactor(Math.PI / 180));
		}

		Expression expression = new Expression(term);

		expression = expression.multiply(input.differentiate(var), false);

		return new ExpressionTerm(expression);
	}

	@Override
	public double BaseToDouble()
	{
		double value = Inputs.get(0).constantValue();

		if (IsAngleDegree())
		{
			// An input of 45 with a degree unit becomes π/4, which gives about 1.
			value = value * Math.PI / 180;
		}

		return Math.tan(value);
	}

	@Override
	public double BaseToDouble(Map<String, Double> variables)
	{
		double value = Inputs.get(0).evaluate(variables);

		if (IsAngleDegree())
		{
			value = value * Math.PI / 180;
		}

		return Math.tan(value);
	}

}
