package com.zenvotro.mathsolver.functions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.Expression;
import unnamed.MathParser;
import unnamed.FileUtils;
import unnamed.Factor;

public class SumFuncValue extends MathBaseFuncValue
{
	public SumFuncValue()
	{

	}

	public SumFuncValue(List<Expression> inputs)
	{
		Inputs.addAll(inputs);
	}

	@Override
	public List<String> AssignableVariableNames()
	{
		// Joins the summand's names, the upper bound's names and the lower-bound value's names,
		// then drops the index variable because the sum binds it. With summand i*x, upper bound n
		// and subscript i=1, the sorted result is n, x. Only the first assignment entry is used.
		List<String> vars = BaseAssignableVariableNames();

		if (HasSuperscript())
		{
			vars.addAll(Superscript.assignableVariableNames());
		}

		if (HasSubscript())
		{
			HashMap<String, Expression> map = Subscript.toAssignmentMap();

			if (map.size() > 0)
			{
				vars.addAll(map.values().iterator().next().assignableVariableNames());
				vars.remove(map.keySet().iterator().next());
			}
		}

		// Using custom copy function
		ArrayList<String> vars2 = FileUtils.copyList(vars);

		Collections.sort(vars2);

		return vars2;
	}

	@Override
	public List<String> BaseAssignableVariableNames()
	{
		// no input means there are no assignable vars
		if (Inputs.size() == 0)
		{
			return new ArrayList<String>();
		}

		Expression input = Inputs.get(0);

		return input.assignableVariableNames();
	}

	@Override
	public Factor BaseDerivative(String var)
	{
		// Differentiation is term-wise: the sum of the inputs' derivatives keeps the same bounds,
		// which are copied onto the new object.
		SumFuncValue derivative = new SumFuncValue(InputsDerivative(var));
		derivative.Subscript = Subscript == null ? null : Subscript.clone();
		derivative.Superscript = Superscript == null ? null : Superscript.clone();
		return derivative;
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

		if (Inputs.isEmpty())
		{
			return str;
		}

		return str + "{" + InputsToLatex() + "}";
	}

	@Override
	public String BaseValueString()
	{
		String str = GetFuncName();

		if (Inputs.isEmpty())
		{
			return str;
		}

		return str + "{" + InputsToString() + "}";
	}

	@Override
	public Factor Derivative(String var)
	{
		// Returns BaseDerivative directly, so the bounds are copied unchanged rather than going
		// through the inherited Derivative.
		return BaseDerivative(var);
	}

	@Override
	public boolean IsBaseConvertibleToDouble()
	{
		return false;
	}

	@Override
	public boolean IsConvertibleToDouble()
	{
		// sums must be valid and numeric with a superscript
		// e.g. Sum{2i}, Sum{4}, Sum{i}^(4+k)_(k=2) where k is numeric
		if (Inputs.size() == 1)
		{
			Expression input = Inputs.get(0);

			List<String> vars = input.variableNames();

			if (vars.size() <= 1)
			{
				if (vars.size() == 1)
				{
					// The clone keeps substitute from changing the stored summand.
					input = input.clone();

					String variable = vars.get(0);

					HashMap<String, Integer> map = new HashMap<String, Integer>();

					map.put(variable, 1);

					input.substitute(map);

					// cases where expression are not reduced to single term
					if (input.isNumeric())
					{
						// With one variable, both bounds are needed. For example,
						// Sum{2i}^(4)_(i=1) passes: 2*1 is numeric, 4 is numeric, the key i
						// matches the variable and its value 1 is numeric.
						if (HasSuperscript() && HasSubscript())
						{
							if (Superscript.isNumeric())
							{
								HashMap<String, Expression> inputMap = Subscript.toAssignmentMap();

								if (inputMap.isEmpty())
								{
									if (Subscript.isNumeric())
									{
										// A bare numeric lower bound is taken to bind the
										// summand's only variable.
										inputMap.put(vars.get(0), Subscript.clone());
									}
								}

								if (!inputMap.isEmpty())
								{
									if (inputMap.keySet().iterator().next().equals(vars.get(0)))
									{
										return inputMap.values().iterator().next().isNumeric();
									}
								}
							}
						}
					}
				}
				else
				{
					return input.isNumeric();
				}
			}
		}

		return false;
	}

	/**
	 * An assignment subscript is valid when its value expression is valid, and a plain subscript
	 * only when it is numeric. A missing subscript makes the sum invalid.
	 */
	public boolean IsSubscriptValid()
	{
		if (HasSubscript())
		{
			HashMap<String, Expression> map = Subscript.toAssignmentMap();

			if (map.size() == 0)
			{
				if (Subscript.isNumeric())
				{
					return true;
				}
			}
			else
			{
				return map.values().iterator().next().isValid();
			}
		}

		return false;
	}

	@Override
	public boolean IsValid()
	{
		return IsBaseValid() && IsSubscriptValid() && (!HasSuperscript() || Superscript.isValid());
	}

	@Override
	public double ToDouble()
	{
		return ToDouble(new HashMap<String, Double>());
	}

	@Override
	public double ToDouble(Map<String, Double> variables)
	{
		Expression input = Inputs.get(0);

		// A constant input without both bounds returns its value once.
		if (input.isNumeric() && !(HasSubscript() && HasSuperscript()))
		{
			return input.constantValue();
		}

		List<String> vars = input.variableNames();
		
		// This point is reached with a non-numeric summand or with both bounds present, and the
		// index name and lower bound come from the subscript.
		HashMap<String, Expression> inputMap = Subscript.toAssignmentMap();

		if (inputMap.isEmpty())
		{
			if (Subscript.isNumeric())
			{
				// As in IsConvertibleToDouble, a numeric subscript binds the input's first
				// variable; a constant input has none, so an unnamed index is used.
				inputMap.put(vars.isEmpty() ? "" : vars.get(0), Subscript.clone());
			}
		}

		if(inputMap.isEmpty())
		{
			return Double.NaN;
		}

		String variable = inputMap.keySet().iterator().next();

		// Both bounds are truncated to int, so a lower bound of 2.7 starts at 2. If the lower
		// bound exceeds the upper, the loop never runs and the result is 0.
		int lower = (int)inputMap.values().iterator().next().evaluate(variables);
		
		// the number of summed terms is capped
		int high = Math.min(1000000, (int)Superscript.evaluate(variables));

		// The copy holds the index value and leaves the caller's map untouched. For
		// Sum{2i}^(3)_(i=1) the loop adds 2, 4 and 6 to get 12, and Sum{4}^(3)_(1) adds 4 three
		// times.
		HashMap<String, Double> variables2 = new HashMap<String, Double>(variables);
		
		double answer = 0;
		
		for(int i = lower; i <= high; i++)
		{
			variables2.put(variable, i + 0.0);
			
			answer += input.evaluate(variables2);
		}

		if (IsDivision)
		{
			return 1 / answer;
		}

		return answer;
	}

	@Override
	public String ToLatex(int depth)
	{
		String str = "\\" + GetFuncName();

		if (Subscript != null)
		{
			str = str + "_{" + MathParser.stripEnclosingBrackets(Subscript.toLatex()) + "}";
		}

		if (Superscript != null)
		{
			str = str + "^{" + MathParser.stripEnclosingBrackets(Superscript.toLatex()) + "}";
		}

		if (Inputs.isEmpty())
		{
			return str;
		}

		return str + "{" + InputsToLatex() + "}";
	}

	@Override
	public String toString(int depth)
	{
		String str = GetFuncName();

		if (Superscript != null)
		{
			str = str + "^(" + Superscript.toString() + ")";
		}

		if (Subscript != null)
		{
			str = str + "_(" + Subscript.toString() + ")";
		}

		if (!Inputs.isEmpty())
		{
			str = str + "(" + InputsToString() + ")";
		}

		// Plain text prints the upper bound before the lower. A divided sum gets a leading slash,
		// and one nested at depth above 0 gets a leading asterisk.
		if (!IsDivision())
		{
			if (depth > 0)
			{
				return "*" + str;
			}
		}
		else
		{
			return "/" + str;
		}

		return str;
	}
}
