/*
 * Holds two strings, joins them with '!' for storage, and compares by both values.
 */
package unnamed;

import java.util.Objects;
import java.util.regex.Pattern;

/** A stored pair of values, kept as "first!second"; PATTERN is what a valid value looks like. */
public final class Credentials {
    /**
     * A matching value is 1 to 900 characters and cannot contain '!', the separator serialize
     * uses.
     */
    public static final Pattern PATTERN = Pattern.compile("[a-zA-Z0-9-_.~%]{1,900}");

    public final String first;
    public final String second;

    public Credentials(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public final String serialize() {
        return first + "!" + second;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof Credentials)) {
            return false;
        }
        Credentials that = (Credentials) other;
        return first.equals(that.first) && second.equals(that.second);
    }

    @Override
    public final int hashCode() {
        // Built from the same two fields equals compares, so equal pairs always hash alike.
        return Objects.hash(second, first);
    }
}
