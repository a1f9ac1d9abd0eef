/*
 * Matrix node: with at least three inputs whose first two are positive integers, those two act as
 * dimensions and the rest as elements, printed as a bmatrix. It has no numeric value. Its
 * derivative differentiates the elements and keeps the dimensions.
 */
package com.zenvotro.mathsolver.functions;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.Expression;
import unnamed.Factor;
import unnamed.MathParser;
import unnamed.StringFormatter;

public class MatrixFuncValue extends MathBaseFuncValue {

    public MatrixFuncValue()
    {
    }

    public MatrixFuncValue(List<Expression> inputs)
    {
        super();

        this.getInputs().addAll(inputs);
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
    public String ToLatex(int sortOrderGlobal)
    {
        if (this.getInputs().size() >= 3 && this.getInputs().get(0).isPositiveInteger() && this.getInputs().get(1).isPositiveInteger()) {

            String f = MathParser.toLatexMatrix("bmatrix", this.getInputs());

            if (this.getSubscript() != null) {
                f = StringFormatter.concat(f,"_{").append(MathParser.stripEnclosingBrackets(this.getSubscript().toLatex())).append("}").toString();
            }

            if (this.getSuperscript() != null) {
                return StringFormatter.concat(f, "^{").append(MathParser.stripEnclosingBrackets(this.getSuperscript().toLatex())).append("}").toString();
            }

            return f;
        }

        // Inputs of any other shape fall back to the plain string form.
        return this.toString(sortOrderGlobal);
    }

    /**
     * Each element is differentiated on its own; integer dimensions in the first two inputs are kept.
     */
    @Override
    public Factor BaseDerivative(String variable) {

        // The list is copied so the dimension entries can be overwritten; without restoring them,
        // constants such as 2 and 3 would differentiate to 0 and the shape would be lost.
        List<Expression> derived = new ArrayList<>(this.InputsDerivative(variable));
        if (this.getInputs().size() >= 3 && this.getInputs().get(0).isPositiveInteger() && this.getInputs().get(1).isPositiveInteger()) {
            derived.set(0, this.getInputs().get(0).clone());
            derived.set(1, this.getInputs().get(1).clone());
        }
        return new MatrixFuncValue(derived);
    }
}
