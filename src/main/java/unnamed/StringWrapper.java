/*
 * Two wrappers holding null are equal and both hash to 0, which keeps equals and hashCode
 * consistent. toString returns the raw value, null included.
 */
package unnamed;

import java.util.Objects;

/** Holds one string value; equal when the values are equal. */
public class StringWrapper {
    public final String value;

    public StringWrapper(String value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        // Because of instanceof, a subclass instance can equal a plain wrapper that holds the same
        // value.
        return other instanceof StringWrapper && Objects.equals(value, ((StringWrapper) other).value);
    }

    @Override
    public int hashCode() {
        return value == null ? 0 : value.hashCode();
    }

    @Override
    public String toString() {
        return value;
    }
}
