/*
 * A named mathematical constant in an expression tree. It holds the constant's text and numeric
 * value, has a derivative of zero, evaluates to its stored value whatever variables are bound, and
 * renders as its text in both plain and LaTeX output.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ConstantFactor extends Factor {
  public String text;
  public double value;

  @Override
  public final Factor BaseClone() {
    ConstantFactor clone = new ConstantFactor();
    clone.text = text;
    // The clone looks its value up again in MathParser.constantValues by text rather than copying
    // value; if the lookup returns null, unboxing throws NullPointerException.
    clone.value = (Double) MathParser.constantValues.get(text);
    return clone;
  }

  @Override
  public final Factor BaseDerivative(String variableName) {
    return new NumberFactor(0.0);
  }

  @Override
  public final boolean BaseEquals(Object obj) {
    if (obj == null || getClass() != obj.getClass()) return false;
    ConstantFactor that = (ConstantFactor) obj;
    // Equality compares only value. Double.compare treats NaN as equal to itself and 0.0 as
    // different from -0.0, unlike ==.
    return Double.compare(that.value, value) == 0;
  }

  @Override
  public final int BaseSortOrder() {
    return 1;
  }

  @Override
  public final double BaseToDouble() {
    return value;
  }

  @Override
  public final double BaseToDouble(Map data) {
    return value;
  }

  @Override
  public final String BaseValueLatex() {
    return text;
  }

  @Override
  public final String BaseValueString() {
    return text;
  }

  @Override
  public final List BaseVariableNames() {
    return new ArrayList<>();
  }

  @Override
  public final boolean IsBaseConvertibleToDouble() {
    return true;
  }
}
