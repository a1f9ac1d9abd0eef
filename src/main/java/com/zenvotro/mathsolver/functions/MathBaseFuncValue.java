/*
 * Abstract base for function nodes that hold a list of argument expressions. A factory builds a
 * subclass by name through reflection, and cloning uses the same List constructor, so each
 * subclass needs a public constructor that takes a List. Most shared behavior loops over the
 * inputs: equality compares them in order, expand, simplify and substitution change them in place,
 * and variable names are merged, deduplicated and sorted. The printed function name comes from the
 * class name with the FuncValue suffix removed.
 */
package com.zenvotro.mathsolver.functions;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import unnamed.BaseObserver;
import unnamed.Expression;
import unnamed.ExpandContext;
import unnamed.Factor;
import unnamed.FileUtils;
import unnamed.MathParser;
import unnamed.StringFormatter;
import unnamed.StringUtils2;

/**
 * Represents a built-in function with a number of arguments.
 * Like matrix, log, sec etc
 */
public abstract class MathBaseFuncValue extends Factor {

    public MathBaseFuncValue()
    {

    }

    /**
     * Returns null when no class of the built name exists, when it is not a MathBaseFuncValue, or
     * when construction throws, because every exception is swallowed.
     */
    public static MathBaseFuncValue CreateInstance(String name, List<Expression> inputs)
    {
        Class<MathBaseFuncValue> baseClass = MathBaseFuncValue.class;
        String className = StringUtils2.concat(baseClass.getPackage().getName(), ".")
                .append(BaseObserver.toClassName(name)).append("FuncValue").toString();
        MathBaseFuncValue fn = null;
        try {
            Class<?> derivedClass = Class.forName(className);
            if (baseClass.isAssignableFrom(derivedClass)) {
                // Only a public constructor taking a List is found; a subclass without one is
                // never created here.
                Constructor<?> constructor = derivedClass.getConstructor(new Class[] { List.class });
                fn = (MathBaseFuncValue)constructor.newInstance(new Object[] { inputs });
            }
        } catch (Exception exception) { }

        return fn;
    }

    /**
     * The list is public, and setInputs stores the given list itself, so a caller's list becomes
     * this node's inputs.
     */
    public List<Expression> Inputs = new ArrayList<Expression>();

    public List<Expression> getInputs() {
        return Inputs;
    }

    public void setInputs(List<Expression> inputs) {
        Inputs = inputs;
    }

    @Override
    public Factor BaseClone()
    {
        // Each input is cloned, so the new node shares no input expression with this one; a
        // failing reflective construction returns null.
        List<Expression> clones = new ArrayList<Expression>();
        for(Expression e: this.Inputs) {
            clones.add(e.clone());
        }

        try {
            Constructor<?> constructor = this.getClass().getConstructor(new Class[] { List.class });
            return (MathBaseFuncValue)constructor.newInstance(new Object[] { clones });
        } catch (Exception ex) { return null; }
    }

    @Override
    public boolean BaseEquals(Object another)
    {
        // Classes must match exactly, so a SinFuncValue never equals a CosFuncValue even when
        // their inputs are equal.
        if (another == null || this.getClass() != another.getClass()) {
            return false;
        }

        MathBaseFuncValue fn = (MathBaseFuncValue)another;
        if (this.Inputs.size() != fn.Inputs.size()) {
            return false;
        }

        for (int i = 0; i < this.Inputs.size(); i++) {
            if (!Inputs.get(i).equals(fn.Inputs.get(i))) {
                return false;
            }
        }

        return true;
    }


    @Override
    public void BaseExpand(int sortOrderGlobal, ExpandContext context) {
        for (Expression e: this.Inputs) {
            // Inputs are expanded in place; no new node is built.
            e.expand(sortOrderGlobal, context);
        }
    }

    @Override
    public void BaseSimplify(int sortOrderGlobal, ExpandContext context) {
        for (Expression e: this.Inputs) {
            e.simplify(sortOrderGlobal, context);
        }
    }

    @Override
    public int BaseSortOrder()
    {
        return 3;
    }

    @Override
    public String BaseValueLatex()
    {
        String f = this.GetFuncName();
        if (this.Inputs.isEmpty()) {
            return f;
        }

        return StringUtils2.concat(f, "{(").append(this.InputsToLatex()).append(")}").toString();
    }
    @Override
    public String BaseValueString()
    {
        String f = this.GetFuncName();
        if (this.Inputs.isEmpty()) {
            return f;
        }

        return StringUtils2.concat(f, "(").append(this.InputsToString()).append(")").toString();
    }

    @Override
    public List<String> BaseVariableNames()
    {
        ArrayList<String> lst = new ArrayList<String>();
        for (Expression e: this.Inputs) {
            lst.addAll(e.variableNames());
        }

        // Duplicates are removed before sorting, so inputs x+y and x give [x, y].
        lst = FileUtils.distinct(lst);
        Collections.sort(lst);
        return lst;
    }

    public String GetFuncName()
    {
        // SinFuncValue lowercases to sinfuncvalue, and dropping the nine-character suffix leaves
        // sin.
        String f = this.getClass().getSimpleName().toLowerCase();
        int n = "funcvalue".length();
        f = f.substring(0, f.length() - n);

        return f;
    }

    public List<Expression> InputsDerivative(String variable)
    {
        List<Expression> inputs = new ArrayList<Expression>();
        for (Expression e: this.Inputs) {
            // Each input is differentiated separately with no chain rule; subclasses combine the
            // results.
            inputs.add(e.differentiate(variable));
        }

        return inputs;
    }

    public String InputsToLatex()
    {
        String inputs = "";
        for (Expression e: this.Inputs)
        {
            // Inputs are joined with commas and no spaces, and an empty list gives an empty
            // string.
            if (inputs.length() > 0) {
                inputs = StringFormatter.concat(inputs,",")
                        .append(e.toLatex()).toString();
            } else {
                inputs = e.toLatex();
            }
        }

        return inputs;
    }

    public String InputsToString()
    {
        String inputs = "";
        for (Expression e: this.Inputs)
        {
            if (inputs.length() > 0) {
                inputs = StringFormatter.concat(inputs,",")
                        .append(e.toString()).toString();
            } else {
                inputs = e.toString();
            }
        }

        return inputs;
    }

    @Override
    public boolean IsBaseConvertibleToDouble()
    {
        // An empty input list is not convertible, and every input must be numeric.
        if (this.Inputs.isEmpty()) {
            return false;
        }

        for (Expression e: this.Inputs)
        {
            if (!e.isNumeric()) {
                return false;
            }
        }

        return true;
    }

    @Override
    public boolean IsBaseValid()
    {
        if (this.Inputs.size() == 0) {
            return false;
        }

        for (Expression e: this.Inputs)
        {
            if (!e.isValid()) {
                return false;
            }
        }

        return true;
    }

    public String SpecialToLatex(int sortOrderGlobal)
    {
        // Unlike ToLatex, this puts the inputs in plain braces without parentheses, the form the
        // limit node prints with.
        String f = "\\" + this.GetFuncName();
        if (this.Subscript != null) {
            f = StringFormatter.concat(f,"_{").append(MathParser.stripEnclosingBrackets(this.Subscript.toLatex())).append("}").toString();
        }

        if (this.Superscript != null) {
            f = StringFormatter.concat(f,"^{").append(MathParser.stripEnclosingBrackets(this.Superscript.toLatex())).append("}").toString();
        }

        if (this.Inputs.size() == 0) {
            return f;
        }

        return StringFormatter.concat(f,"{").append(InputsToLatex()).append("}").toString();
    }

    public String SpecialToString(int sortOrderGlobal)
    {
        String f = this.GetFuncName();
        // Here the superscript is written before the subscript, the reverse of the order in the
        // LaTeX forms.
        if (this.Superscript != null) {
            f = StringUtils2.concat(f,"^(").append(this.Superscript.toString()).append(")").toString();
        }

        if (this.Subscript != null) {
            f = StringUtils2.concat(f,"_(").append(this.Subscript.toString()).append(")").toString();
        }

        if (this.Inputs.size() > 0) {
            f = StringUtils2.concat(f,"(").append(this.InputsToString()).append(")").toString();
        }

        // A multiplying factor is prefixed with * only when sortOrderGlobal is positive, while a
        // divisor is always prefixed with /.
        if (!this.IsDivision) {
            return sortOrderGlobal > 0 ? StringFormatter.prefix("*", f) : f;
        }

        return StringFormatter.prefix("/", f);
    }

    public Factor SubstituteInputVariables(Map<String, Object> env)
    {
        // The input expressions are edited in place, and this same node is returned.
        for (Expression e: this.Inputs)
        {
            e.substitute(env);
        }

        return this;
    }

    @Override
    public String ToLatex(int sortOrderGlobal)
    {
        // For sin with input x this gives \sin{(x)}; with superscript 2 it gives \sin^{2}{(x)}.
        String f = "\\" + this.GetFuncName();
        if (this.getSubscript() != null) {
            f = StringFormatter.concat(f,"_{").append(MathParser.stripEnclosingBrackets(this.getSubscript().toLatex())).append("}").toString();
        }

        if (this.getSuperscript() != null) {
            f = StringFormatter.concat(f,"^{").append(MathParser.stripEnclosingBrackets(this.getSuperscript().toLatex())).append("}").toString();
        }

        if (this.Inputs.isEmpty()) {
            return f;
        }

        return StringFormatter.concat(f,"{(").append(this.InputsToLatex()).append(")}").toString();
    }
}
