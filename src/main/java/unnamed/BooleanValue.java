/*
 * Wraps one boolean as a script value. It copies itself, converts to 1.0 or 0.0, and compares and
 * hashes by the wrapped flag. It answers only the toString method call and rejects any other name.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class BooleanValue implements ScriptValue {

    private final boolean value;

    @Override
    public final ScriptValue copy() {


        return new BooleanValue(value);
    }

    @Override
    public final Double toNumber() {


        return true == value ? 1.0 : 0.0;
    }

    public BooleanValue(Boolean bool) {

        // A null Boolean is stored as false, so equals, hashCode and toNumber never see a missing
        // value.
        value = bool == null ? false : bool.booleanValue();
    }

    @Override
    public final Iterator keyIterator() {

        // This returns null, not an empty iterator, so iterating the result directly would throw.
        return null;
    }

    @Override
    public final boolean equals(Object object) {

        if (this == object) return true;

        if (object instanceof BooleanValue) {

            return value == ((BooleanValue) object).value;
        }
        return false;
    }

    @Override
    public final int hashCode() {

        return Boolean.valueOf(value).hashCode();
    }

    @Override
    public final ScriptValue callMethod(String string, DataSeries dataSeries, ArrayList arrayList) {

        if ("toString".equals(string)) return new ScriptString(Boolean.toString(value));
        // For example, calling "length" on true throws "true.length is not a function."
        throw new IllegalArgumentException(Boolean.toString(value) + "." + string + " is not a function.");
    }

    @Override
    public final Boolean getValue() {

        return value;
    }

    @Override
    public final String asString() {

        return Boolean.toString(value);
    }

    @Override
    public final String toString() {

        return String.valueOf(value);
    }
}
