/*
 * Checked exception whose message is the errors string; facts must be non-null for
 * ImmutableList.copyOf.
 */
package unnamed;

import com.google.common.collect.ImmutableList;

public final class ListedException extends Exception {
    public ListedException(String errors, ImmutableList facts) {
        super(errors);
        ImmutableList.copyOf(facts);
    }
}
