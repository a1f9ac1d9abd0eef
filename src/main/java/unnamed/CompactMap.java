package unnamed;

import androidx.collection.ArrayMap;

/** A small map kept in arrays, for the few attributes of a trace. */
public final class CompactMap extends ArrayMap {
    public CompactMap(int capacity) {
        super(capacity);
    }
}
