/*
 * Wraps a SparseBooleanArray: contains looks a flag up by key (false when absent), while size and
 * get walk the stored keys by index.
 */
package unnamed;

import android.util.SparseBooleanArray;

/** An immutable set of int flags. */
public final class BooleanFlags {
    public final SparseBooleanArray flags;

    public BooleanFlags(SparseBooleanArray flags) {
        this.flags = flags;
    }

    public boolean contains(int flag) {
        return flags.get(flag);
    }

    public int size() {
        return flags.size();
    }

    public int get(int index) {
        return flags.keyAt(index);
    }
}
