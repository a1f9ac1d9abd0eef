package com.zenvotro.mathsolver.functions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.Expression;
import unnamed.Factor;
import unnamed.StringUtils2;

public class LimFuncValue extends MathBaseFuncValue {

    public LimFuncValue()
    {
    }

    public LimFuncValue(List<Expression> inputs)
    {
        super();
        this.Inputs.addAll(inputs);
    }

    @Override
    public double BaseToDouble()
    {
        return Double.NaN;
    }

    @Override
    public double BaseToDouble(Map<String, Double> env)
    {
        return Double.NaN;
    }

    @Override
    public String BaseValueLatex()
    {
        // Braces rather than parentheses wrap the inputs here, so a limit of x prints as lim{x}.
        String f = this.GetFuncName();
        if (this.Inputs.isEmpty()) {
            return  f;
        }

        return StringUtils2.concat(f, "{").append(InputsToLatex()).append("}").toString();
    }

    @Override
    public String BaseValueString()
    {
        String f = this.GetFuncName();
        if (this.Inputs.isEmpty()) {
            return f;
        }

        return StringUtils2.concat(f, "{").append(InputsToString()).append("}").toString();
    }

    @Override
    public Factor BaseDerivative(String variable) {
        LimFuncValue derivative = new LimFuncValue(InputsDerivative(variable));
        // The limit point in the subscript is kept; a superscript is an exponent, handled by Derivative.
        if (HasSubscript()) derivative.Subscript = Subscript.clone();
        return derivative;
    }

    @Override
    public boolean IsConvertibleToDouble()
    {
        if (this.Inputs.size() != 1) {
            return false;
        }

        Expression x = this.Inputs.get(0);
        List<String> vars = x.variableNames();
        if (vars.size() > 1) {
            return false;
        }

        if (vars.size() == 1)
        {
            x = x.clone();
            Map<String, Object> mp = new HashMap<String, Object>();
            mp.put(vars.get(0), 1);
            x.substitute(mp);

            // A limit over a variable needs a subscript giving the point and must have no
            // superscript.
            if (!x.isNumeric() || this.HasSuperscript() ||
                    !this.HasSubscript()) {
                return false;
            }

            Map<String, Expression> assignments = this.Subscript.toAssignmentMap();
            // Only the first assignment is checked, and its variable must match the input's single
            // variable, so a subscript y = 1 over an input in x is rejected.
            if (assignments.isEmpty() || !assignments.keySet().iterator().next().equals(vars.get(0))) {
                return false;
            }

            return assignments.values().iterator().next().isNumeric();
        }

        if (x.isNumeric()) {
            return true;
        }

        return false;
    }

    @Override
    public double ToDouble()
    {
        return ToDouble(new HashMap<String, Double>());
    }

    @Override
    public double ToDouble(Map<String, Double> env)
    {
        Expression f = Inputs.get(0);
        if (f.isNumeric()) {
            return f.constantValue();
        }

        // Subscript must be set at this point; for the variable case, IsConvertibleToDouble checks
        // this.
        Map<String, Expression> assignments = Subscript.toAssignmentMap();
        if (assignments.isEmpty()) {
            return Double.NaN;
        }

        String variable = assignments.keySet().iterator().next();
        double x0 = assignments.values().iterator().next().evaluate(env);

        Map<String, Double> mp = new HashMap<String, Double>(env);
        // Offsets of 1e-8 on each side approximate the one-sided limits; for x/x at x0 = 0, both
        // samples give 1 even though the point itself is undefined.
        mp.put(variable, x0 - 1E-8);
        double v1 = f.evaluate(mp);

        mp.put(variable, x0 + 1E-8);
        double v2 = f.evaluate(mp);

        // If the left sample is unusable, the right one is returned as is; if both are finite,
        // their mean is returned, so |x|/x at 0 gives samples -1 and 1 and a result of 0.
        if (Double.isNaN(v1) || Double.isInfinite(v1)) {
            v1 = v2;
        }
        else if (!Double.isNaN(v2) && !Double.isInfinite(v2)) {
            v1 = (v1 + v2) / 2;
        }

        // When the node is a divisor, the reciprocal of the estimate is returned.
        return this.IsDivision ? 1 / v1 : v1;
    }

    @Override
    public String ToLatex(int sortOrderGlobal)
    {
        return this.SpecialToLatex(sortOrderGlobal);
    }

    @Override
    public String toString(int sortOrderGlobal)
    {
        return this.SpecialToString(sortOrderGlobal);
    }
}
