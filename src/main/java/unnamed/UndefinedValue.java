/*
 * Stands for the script value undefined; instances are interchangeable, since equality, hashing
 * and every conversion ignore the instance.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The script value undefined: it converts to false, NaN and the string "undefined", and has no
 * functions.
 */
public final class UndefinedValue implements ScriptValue {

    @Override
    public final Boolean toBoolean() {
        return Boolean.FALSE;
    }

    @Override
    public final Double toNumber() {
        return Double.NaN;
    }

    @Override
    public final String toStringValue() {
        return "undefined";
    }

    @Override
    public final ScriptValue call(String function, DataSeries scope, ArrayList parameters) {
        // Any call fails at once; the message ends with the requested function name.
        throw new IllegalStateException("undefined has no function ".concat(function));
    }

    @Override
    public final ScriptValue unwrap() {
        // Unwrapping yields the shared UNDEFINED constant rather than this instance.
        return ScriptValue.UNDEFINED;
    }

    @Override
    public final Iterator iterator2() {
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        // Any UndefinedValue equals any other, so the fixed hash code 2 below keeps equals and
        // hashCode consistent.
        return obj instanceof UndefinedValue;
    }

    @Override
    public final int hashCode() {
        return 2;
    }

    @Override
    public final String toString() {
        return "undefined";
    }
}
