package unnamed;

import androidx.collection.ArrayMap;

/** Attributes of a trace, on top of a parent's; they may be changed until frozen. */
public class TraceAttributes {
    /** The key that marks attributes set on an empty trace. */
    public static final Object EMPTY_KEY = new Object();

    public final TraceAttributes parent;
    public final ArrayMap values;
    public boolean frozen;

    public TraceAttributes(TraceAttributes parent, ArrayMap values) {
        this.parent = parent;
        this.values = values;
    }

    public final TraceAttributes freeze() {
        frozen = true;
        return this;
    }

    /** Whether EMPTY_KEY is set here or on a parent. */
    public final boolean hasKey() {
        return values.containsKey(EMPTY_KEY) || (parent != null && parent.hasKey());
    }
}
