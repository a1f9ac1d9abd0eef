/*
 * Wraps a Java string as a script value. Its truth comes from whether it is empty and its number
 * from parsing the text. Two wrappers are equal when their texts match.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

/** Immutable script string; a null input is taken as the empty string. */
public final class ScriptString implements ScriptValue {
    public final String value;

    public ScriptString(String value) {
        this.value = value == null ? "" : value;
    }

    @Override
    public final Boolean toBoolean() {
        return !value.isEmpty();
    }

    @Override
    public final Double toNumber() {
        // Blank text counts as 0 after trimming: "  " gives 0.0, " 12 " gives 12.0 and "abc" gives
        // NaN.
        String trimmed = value.trim();
        if (trimmed.isEmpty()) {
            return 0.0;
        }
        try {
            return Double.valueOf(trimmed);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    @Override
    public final String toStringValue() {
        return value;
    }

    @Override
    public final ScriptValue call(String name, DataSeries series, ArrayList arguments) {
        // toString is the only function a string answers; any other name throws, with the text and
        // the name in the message.
        if ("toString".equals(name)) {
            return this;
        }
        throw new IllegalArgumentException("\"" + value + "\"." + name + " is not a function.");
    }

    @Override
    public final ScriptValue unwrap() {
        return this;
    }

    /** Iterates the string's indices, as "0", "1", ... */
    @Override
    public final Iterator iterator2() {
        return new IndexedIterator(this, (byte) 0);
    }

    @Override
    public final boolean equals(Object other) {
        return other == this || (other instanceof ScriptString && value.equals(((ScriptString) other).value));
    }

    @Override
    public final int hashCode() {
        // Hashes the text, so strings that are equal under equals also share a hash.
        return value.hashCode();
    }

    @Override
    public final String toString() {
        return value;
    }
}
