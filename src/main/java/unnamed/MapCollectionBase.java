package unnamed;

import java.util.AbstractSet;

/** Base of the set views over a map; initialCount is the change count the view starts from. */
public abstract class MapCollectionBase extends AbstractSet {
    public int expectedCount;

    public MapCollectionBase(int initialCount) {
        this.expectedCount = initialCount;
    }
}
