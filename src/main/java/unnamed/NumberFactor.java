/*
 * Constant leaf of the expression tree: cloning copies the number, derivation gives a fresh zero,
 * and both evaluation overloads ignore any variable map.
 */
package unnamed;

import java.util.Map;

/**
 * A number in an expression tree. Its derivative is zero and its value is the number whatever
 * variables are bound; whole numbers print without a decimal part.
 */
public final class NumberFactor extends Factor {
    public double value;

    public NumberFactor() {
    }

    public NumberFactor(double value) {
        this.value = value;
    }

    @Override
    public final Factor BaseClone() {
        return new NumberFactor(value);
    }

    @Override
    public final Factor BaseDerivative(String varName) {
        return new NumberFactor(0d);
    }

    @Override
    public final boolean BaseEquals(Object o) {
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        return Double.compare(((NumberFactor) o).value, value) == 0;
    }

    @Override
    public final int BaseSortOrder() {
        return 0;
    }

    @Override
    public final double BaseToDouble() {
        return value;
    }

    @Override
    public final double BaseToDouble(Map values) {
        return value;
    }

    @Override
    public final String BaseValueLatex() {
        return BaseValueString();
    }

    @Override
    public final String BaseValueString() {
        // Prints as a long only when the value is integral with magnitude under 1e15, so 3.0 gives
        // "3" and 2.5 gives "2.5", while 1e20 keeps the Double.toString form "1.0E20".
        if (value == Math.rint(value) && !Double.isInfinite(value) && Math.abs(value) < 1e15) {
            return Long.toString((long) value);
        }
        return Double.toString(value);
    }

    @Override
    public final boolean IsBaseConvertibleToDouble() {
        return true;
    }
}
