/*
 * Abstract base for functions that wrap an expression without giving it a numeric value. The base
 * evaluators return NaN, differentiation yields a copy of the first input, and text and LaTeX
 * output go through SpecialToString and SpecialToLatex.
 */
package com.zenvotro.mathsolver.functions;

import java.util.List;
import java.util.Map;

import unnamed.Expression;
import unnamed.ExpressionTerm;
import unnamed.Factor;

public abstract class  WrapFuncValue extends MathBaseFuncValue
{
	public WrapFuncValue()
	{

	}

	public WrapFuncValue(List<Expression> inputs)
	{
		Inputs.addAll(inputs);
	}

	@Override
	public Factor Derivative(String variable)
	{
		// Both Derivative and this method return a clone of the first input as an ExpressionTerm,
		// whatever variable is passed.
		return BaseDerivative(variable);
	}

	@Override
	public Factor BaseDerivative(String variable)
	{
		Expression expression = Inputs.get(0);

		return new ExpressionTerm(expression.clone());
	}

	@Override
	public double BaseToDouble()
	{
		return Double.NaN;
	}

	@Override
	public double BaseToDouble(Map<String, Double> variables)
	{
		return Double.NaN;
	}

	@Override
	public String BaseValueLatex()
	{
		String str = GetFuncName();

		if (Inputs.size() == 0)
		{
			return str;
		}

		return str + "{" + InputsToLatex() + "}";
	}

	@Override
	public String BaseValueString()
	{
		String str = GetFuncName();

		if (Inputs.size() == 0)
		{
			return str;
		}

		// Plain text joins the name and inputs without brackets, unlike the braced LaTeX form.
		return str + "" + InputsToString() + "";
	}

	@Override
	public String ToLatex(int depth)
	{
		return SpecialToLatex(depth);
	}

	@Override
	public String toString(int depth)
	{
		return SpecialToString(depth);
	}

}
