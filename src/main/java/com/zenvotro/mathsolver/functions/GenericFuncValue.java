/*
 * A function known only by its name string, with no numeric meaning: both evaluations yield NaN,
 * and IsBaseConvertibleToDouble and IsBaseValid report false, so the node is kept purely as a
 * symbol. Printing writes the name before the comma-joined inputs. The derivative applies the same
 * name to each input's derivative.
 */
package com.zenvotro.mathsolver.functions;

import java.util.List;
import java.util.Map;

import unnamed.Expression;
import unnamed.Factor;
import unnamed.MathParser;
import unnamed.StringFormatter;
import unnamed.StringUtils2;

public class GenericFuncValue extends MathBaseFuncValue {

    public String Name;

    public GenericFuncValue()
    {
        // The name starts empty rather than null, so the string forms below never print the text
        // null for an unnamed node.
        this.Name = "";
    }

    public GenericFuncValue(String name, List<Expression> inputs)
    {
        super();
        this.Name = name;
        this.getInputs().addAll(inputs);
    }

    @Override
    public double BaseToDouble() {
        return Double.NaN;
    }

    @Override
    public double BaseToDouble(Map<String, Double> env) {
        return Double.NaN;
    }

    @Override
    public String BaseValueLatex()
    {
        return StringFormatter.concat("\\" + this.Name, "{(").append(this.InputsToLatex()).append(")}").toString();
    }

    @Override
    public String BaseValueString()
    {
        return StringUtils2.concat(this.Name, "(").append(this.InputsToString()).append(")").toString();
    }

    @Override
    public Factor BaseDerivative(String variable) {
        // Each input is differentiated on its own and wrapped under the same name, so f(x) becomes
        // f applied to the derivative of x, with no chain-rule factor added.
        return new GenericFuncValue(this.Name, InputsDerivative(variable));
    }

    @Override
    public boolean IsBaseConvertibleToDouble() {
        return false;
    }

    @Override
    public boolean IsBaseValid() {
        return false;
    }

    @Override
    public String ToLatex(int sortOrderGlobal)
    {
        // For name f with subscript 2, superscript 3 and input x, this builds \f_{2}^{3}{(x)}.
        // Outer brackets are stripped from the subscript and superscript LaTeX, and with no inputs
        // only the decorated name is returned.
        String result = "\\" + this.Name;
        if (this.getSubscript() != null)
            result = StringFormatter.concat(result, "_{").append(MathParser.stripEnclosingBrackets(this.getSubscript().toLatex())).append("}").toString();

        if (this.getSuperscript() != null)
            result = StringFormatter.concat(result, "^{").append(MathParser.stripEnclosingBrackets(this.getSuperscript().toLatex())).append("}").toString();

        if (this.getInputs().isEmpty())
            return result;

        return StringFormatter.concat(result, "{(").append(this.InputsToLatex()).append(")}").toString();
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
