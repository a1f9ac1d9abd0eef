package com.zenvotro.mathsolver.functions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.Expression;

public class IntFuncValue extends WrapFuncValue {

    public IntFuncValue()
    {

    }

    public IntFuncValue(List<Expression> inputs)
    {
        super();
        this.getInputs().addAll(inputs);
    }

    /**
     * Writes var into the map it is given, so the caller reuses one map across all sample points.
     */
    private static Double evaluateAt(Map<String, Double> mp, String var, Expression e, Double x)
    {
        mp.put(var, x);
        return e.evaluate(mp);
    }

    @Override
    public boolean IsConvertibleToDouble() {
        if (Inputs.size() != 1) {
            return false;
        }

        Expression x = Inputs.get(0);
        List<String> vars = x.variableNames();
        if (vars.size() > 1) {
            return false;
        }

        if (vars.size() == 1)
        {
            Expression f = x.clone();
            Map<String, Object> mp = new HashMap<String, Object>();
            // Fixing the one variable at 1 checks that the integrand becomes a plain number once
            // that variable has a value.
            mp.put(vars.get(0), 1);
            f.substitute(mp);

            if (!f.isNumeric()) {
                return false;
            }
        }
        else if (!x.isNumeric())
        {
            return false;
        }

        // Both bounds are required; an integral missing either one is not converted.
        if (!this.HasSuperscript() || !this.HasSubscript())
        {
            return false;
        }

        return this.Superscript.isNumeric() && this.Subscript.isNumeric();
    }

    @Override
    public double ToDouble()
    {
        return ToDouble(new HashMap<String, Double>());
    }

    @Override
    public double ToDouble(Map<String, Double> env) {
        Expression f = Inputs.get(0).clone();
        Map<String, Object> mp = new HashMap<String, Object>(env);
        if (!mp.isEmpty()) {
            // Values from env are substituted into the clone, so the later variable check counts
            // only the names that are still free.
            f.substitute(mp);
        }

        double lo = this.Subscript.evaluate(env);
        double hi = this.Superscript.evaluate(env);

        List<String> vars = f.variableNames();
        Map<String, Double> map = new HashMap<String, Double>();
        // Returns NaN when more than one variable is left free after substitution.
        if (vars.size() > 1) {
            return Double.NaN;
        }

        String var = vars.size() == 1 ? vars.get(0) : "";

        // Simpson's rule over 40 intervals
        int no = 40;
        // With lo = 0, hi = 2 and 40 intervals, h = 0.05, and the samples run from 0 to 2
        // inclusive.
        double h = (hi - lo) / (double)no;
        double result = 0;
        boolean isNaN = true;
        for (int i = 0; i <= no; i++) {
            double r = evaluateAt(map, var, f, lo + i * h);
            // NaN or infinite samples are skipped instead of spoiling the sum; if every sample is
            // skipped, the result stays NaN.
            if (!Double.isNaN(r) && !Double.isInfinite(r)) {
                if (i == 0 || i == no) {
                    result += r;
                } else {
                    result += ((i % 2 == 1) ? 4 : 2) * r;
                }

                isNaN = false;
            }
        }

        if (isNaN) {
            result = Double.NaN;
        } else {
            result = h * result / 3;
        }

        return this.IsDivision ? 1 / result : result;
    }
}
