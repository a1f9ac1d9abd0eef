/*
 * Immutable value for a named frame with a description and a list of values; the list is copied
 * into an ImmutableList, so later changes to the caller's list do not show, and equality, hash and
 * string form use all three fields.
 */
package unnamed;

import com.google.common.collect.ImmutableList;

import java.util.List;

/** A text information frame: its id (e.g. TIT2 for the title), a description and its values. */
public final class TextFrame extends NamedValue {
    public final String name;
    public final String description;
    public final ImmutableList values;

    public TextFrame(String name, String description, List values) {
        super(name);
        this.name = name;
        this.description = description;
        this.values = ImmutableList.copyOf(values);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing exact classes rather than instanceof keeps equality symmetric with any other
        // NamedValue.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        TextFrame other = (TextFrame) obj;
        // Description may be null and is compared null-safely; name must not be null, since
        // name.equals and name.hashCode are called on it.
        return name.equals(other.name) && java.util.Objects.equals(description, other.description)
                && values.equals(other.values);
    }

    @Override
    public int hashCode() {
        // 527 is 17 × 31, the seed step folded in; a null description adds 0 before the values
        // hash is mixed in.
        int result = 527 + name.hashCode();
        result = 31 * result + (description != null ? description.hashCode() : 0);
        return 31 * result + values.hashCode();
    }

    @Override
    public String toString() {
        return name + ": description=" + description + ": values=" + values;
    }
}
