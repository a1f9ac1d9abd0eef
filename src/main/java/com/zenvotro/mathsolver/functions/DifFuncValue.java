/*
 * Represents the derivative of its first input. The variable comes from the subscript, which is
 * either a bare variable or an assignment such as x=2, or otherwise from the input's only
 * variable, and defaults to "x". The order comes from the superscript. Evaluation differentiates
 * symbolically once per order, simplifying after each step, then substitutes the subscript's
 * assignments and evaluates the result. SubstituteVariables moves the differentiation variable's
 * value into the subscript, so that differentiation happens before the point is plugged in.
 * IsConvertibleToDouble runs the same steps and caches the last derivative.
 */
package com.zenvotro.mathsolver.functions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.Expression;
import unnamed.Factor;
import unnamed.ExpandContext;

public class DifFuncValue extends MathBaseFuncValue {

	public DifFuncValue(List<Expression> Inputs) {
		this.Inputs.addAll(Inputs);
	}

	public DifFuncValue() {
	}

	@Override
	public Factor BaseDerivative(String var) {
		// Differentiating this node differentiates its inputs and copies clones of the subscript
		// and superscript, so the variable and order stay the same.
		DifFuncValue d = new DifFuncValue(this.InputsDerivative(var));
		if (this.HasSubscript()) d.Subscript = this.Subscript.clone();
		if (this.HasSuperscript()) d.Superscript = this.Superscript.clone();
		return d;
	}

	@Override
	public double BaseToDouble() {
		return Double.NaN;
	}

	@Override
	public String BaseValueLatex() {

		String functionName = this.GetFuncName();

		if (Inputs.isEmpty()) return functionName;

		return functionName + "{" + this.InputsToLatex() + "}";
	}

	@Override
	public String BaseValueString() {

		String functionName = this.GetFuncName();
		if (Inputs.isEmpty()) return functionName;

		return functionName + this.InputsToString();
	}

	@Override
	public Factor Derivative(String var) {
		// Returns the result of BaseDerivative unchanged.
		return this.BaseDerivative(var);
	}

	@Override
	public double ToDouble() {
		// With an empty map, only values fixed by the subscript or by the input itself take part.
		Map<String, Double> vars = new HashMap<>();
		return ToDouble(vars);
	}

	@Override
	public boolean IsConvertibleToDouble() {

		boolean b = false;
		if (!Inputs.isEmpty()) {
			Expression y = Inputs.get(0);

			List<String> vars = y.variableNames();
			if (y.isNumeric()) {
				b = true;
			} else if ((!(this.HasSuperscript()) || this.Superscript.isPositiveInteger())) {

				String var = "x";
				int order = 1;
				Map<String, ?> assignments = new HashMap<>();

				if (this.HasSubscript()) {
					assignments = this.Subscript.toAssignmentMap();
					if (this.Subscript.isSingleVariable()) {
						var = this.Subscript.toString();
					} else {
						// For an assignment subscript, the first key becomes the variable. With
						// several keys, HashMap iteration order decides which one is used.
						if (!assignments.isEmpty()) var = assignments.keySet().iterator().next();
					}
				} else if (vars.size() == 1) {
					var = vars.get(0);
				}
				if (this.HasSuperscript()) {
					// The superscript value is truncated to an int. For example, 2 means the
					// second derivative.
					order = (int) this.Superscript.constantValue();
				}

				Expression f1;

				// Reuse the cached derivative when the same expression and order were seen last time.
				if (cachedData.isEmpty() || !cachedData.get("y").toString().equals(y.toString()) ||
						!cachedData.get("order").equals(order)) {
					f1 = y.differentiate(var).simplify(0, new ExpandContext());

					for (int i = 1; i < order; i++) {
						f1 = f1.differentiate(var).simplify(0, new ExpandContext());
					}
					cachedData.put("y", y.clone());
					cachedData.put("dy", f1.clone());
					cachedData.put("order", order);
				} else {
					f1 = ((Expression) cachedData.get("dy")).clone();
				}

				if (this.HasSubscript()) {
					HashMap<String, Object> newAssignments = new HashMap<>();
					// A subscript that is neither a bare variable nor an assignment is itself
					// substituted for the variable. For example, a subscript of 3 on x^2 gives 2x,
					// which becomes 2·3.
					if (assignments.isEmpty() && !this.Subscript.isSingleVariable()) {
						newAssignments.put(var, this.Subscript.clone());
					} else if (!assignments.isEmpty()) newAssignments.putAll(assignments);

					f1.substitute(newAssignments);
				}
				// Convertible only when the substituted derivative is numeric. For example, d/dx
				// of x^2 with the subscript x=3 gives 6.
				b = f1.isNumeric();
			}
		}

		return b;
	}

	/**
	 * Holds clones of the last input, its derivative and the order under the keys "y", "dy" and
	 * "order". Because they are clones, later changes to the input cannot alter the cached key.
	 */
	private Map<String, Object> cachedData = new HashMap<>();

	@Override
	public Factor SubstituteVariables(Map<String, Object> map) {

		if (!Inputs.isEmpty()) {
			Expression y = Inputs.get(0);

			List<String> varList = y.variableNames();
			String var = "x";

			if (this.HasSubscript()) {
				Map<String, ?> assignments = this.Subscript.toAssignmentMap();
				if (this.Subscript.isSingleVariable()) {
					var = this.Subscript.toString();
				} else {
					if (!assignments.isEmpty()) var = assignments.keySet().iterator().next();
				}
			} else if (varList.size() == 1) {
				var = varList.get(0);
			}

			// The differentiation variable moves into the subscript as "var=value".
			HashMap<String, Object> newVars = new HashMap<>(map);
			// For example, the map {x:2, a:5} with variable x sets the subscript to "x=2",
			// replacing any earlier subscript, and only a:5 is substituted into the input and
			// indices.
			if (map.containsKey(var)) {
				this.Subscript = new Expression(var + "=" + map.get(var).toString());
				newVars.remove(var);
			}

			// The input expression is changed in place, and the method returns this same node.
			y.substitute(newVars);
			if (this.HasSubscript()) {
				this.Subscript.substitute(newVars);
			}
			if (this.HasSuperscript()) {
				this.Superscript.substitute(newVars);
			}
		}

		return this;
	}

	@Override
	public double ToDouble(Map<String, Double> vars) {

		double number;

		Expression y = Inputs.get(0);
		// The derivative of a constant is zero, so this returns 0 before the IsDivision reciprocal
		// is applied.
		if (y.isNumeric())
			return 0;
		else {

			List<String> varList = y.variableNames();
			String var = "x";
			int order = 1;
			Map<String, ?> assignments = new HashMap<>();

			if (this.HasSubscript()) {
				assignments = this.Subscript.toAssignmentMap();
				if (this.Subscript.isSingleVariable()) {
					var = this.Subscript.toString();
				} else {
					if (!assignments.isEmpty()) var = assignments.keySet().iterator().next();
				}
			} else if (varList.size() == 1) {
				var = varList.get(0);
			}

			if (this.HasSuperscript()) {
				order = (int) this.Superscript.constantValue();
			}

			// Does not use the cache: each call differentiates and simplifies the input again,
			// once per order.
			Expression f1 = y.differentiate(var).simplify(0, new ExpandContext());

			for (int i = 1; i < order; i++) {
				f1 = f1.differentiate(var).simplify(0, new ExpandContext());
			}

			if (this.HasSubscript()) {
				HashMap<String, Object> newAssignments = new HashMap<>();
				if (assignments.isEmpty() && !this.Subscript.isSingleVariable())
					newAssignments.put(var, this.Subscript.clone());
				else if (!assignments.isEmpty()) newAssignments.putAll(assignments);

				f1.substitute(newAssignments);
			}

			number = f1.evaluate(vars);
		}

		// When marked as a divisor, the reciprocal is returned. For example, a derivative value of
		// 4 gives 0.25.
		return (this.IsDivision ? 1.0 / number : number);
	}

	@Override
	public String ToLatex(int prec) {

		return this.SpecialToLatex(prec);
	}

	@Override
	public String toString(int prec) {

		return this.SpecialToString(prec);
	}

	@Override
	public double BaseToDouble(Map<String, Double> vars) {
		return Double.NaN;
	}
}
