/*
 * Base for trigonometric functions: it detects whether the first input is in degrees and builds
 * LaTeX from the class name. Subclasses such as the tangent use IsAngleDegree to convert degrees
 * to radians and to scale their derivatives.
 */
package com.zenvotro.mathsolver.functions;

import java.util.List;

import unnamed.Expression;
import unnamed.MathParser;
import unnamed.Term;
import unnamed.Factor;

public abstract class TrigBaseFuncValue extends MathBaseFuncValue
{
	public TrigBaseFuncValue()
	{

	}

	public TrigBaseFuncValue(List<Expression> inputs)
	{
		Inputs.addAll(inputs);
	}

	public boolean IsAngleDegree()
	{
		// Scans the first input's factors term by term and stops at the first non-empty unit. Only
		// that unit decides, and only the degree sign counts, so no inputs or a different first
		// unit gives false.
		if (Inputs.size() > 0)
		{
			Expression input = Inputs.get(0);

			String unit = null;

			for (Term term : input.terms)
			{
				for (Factor factor : term.factors)
				{
					if (factor.Unit != null)
					{
						if (factor.Unit.length() > 0)
						{
							unit = factor.Unit;
							break;
						}
					}
				}

				if (unit != null)
				{
					if (unit.length() > 0)
					{
						break;
					}
				}
			}

			if (unit != null)
			{
				if (unit.length() > 0)
				{
					if (unit.equals("\u00b0"))
					{
						return true;
					}
				}
			}
		}

		return false;
	}

	@Override
	public String ToLatex(int depth)
	{
		String[] parts = this.getClass().getName().split("\\.");

		String str = parts[parts.length - 1].toLowerCase();

		// subtract FuncValue from the substring
		str = str.substring(0, str.length() - 9);

		if (getSubscript() != null)
		{
			str = str + "_{" + MathParser.stripEnclosingBrackets(this.getSubscript().toLatex()) + "}";
		}

		if (getSuperscript() != null)
		{
			str = str + "^{" + MathParser.stripEnclosingBrackets(this.getSuperscript().toLatex()) + "}";
		}

		if (this.getInputs().isEmpty())
		{
			return str;
		}

		return str + "{(" + this.InputsToLatex() + ")}";
	}

}
