/*
 * Class loading builds EMPTY as a frozen attribute set with no parent and no values. It then
 * builds a second set whose parent is EMPTY, checks that it is still mutable and that hasKey is
 * false, stores EMPTY_KEY as true and freezes that set.
 */
package unnamed;

import androidx.collection.ArrayMap;
import com.google.common.base.Preconditions;

public final class EmptyAttributes extends TraceAttributes {
    public static final TraceAttributes EMPTY;

    static {
        EmptyAttributes Empty = new EmptyAttributes(null, new ArrayMap(0));
        EMPTY = Empty.freeze();
        EmptyAttributes Empty2 = new EmptyAttributes(EMPTY, new ArrayMap(0));
        boolean mutable = !Empty2.frozen;
        Boolean asB = true;
        Preconditions.checkState(mutable, "Can't mutate after handing to trace");
        Preconditions.checkNotNull(asB);
        Preconditions.checkState(!Empty2.hasKey(), "Key already present");
        Empty2.values.put(EMPTY_KEY, asB);
        Empty2.freeze();
    }

    public EmptyAttributes(TraceAttributes parent, ArrayMap builder) {
        super(parent, builder);
    }
}
