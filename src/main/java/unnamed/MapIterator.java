/*
 * Iterator that steps an index through an ArrayMap, reading its size, keys and values afresh on
 * each call. remove deletes the slot last returned, after ensureMutable, then steps the index back
 * so the next call lands on the element that shifted down.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.NoSuchElementException;

/** Walks an ArrayMap by index: kind 0 hands out its entries, any other kind its keys. */
public final class MapIterator implements Iterator {
    public final ArrayMap map;
    public final byte kind;
    /**
     * -1 means nothing has been returned yet; the first next moves it to 0.
     */
    public int index = -1;
    public boolean canRemove;

    public MapIterator(ArrayMap map, byte kind) {
        this.map = map;
        this.kind = kind;
    }

    @Override
    public boolean hasNext() {
        return index + 1 < map.size;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        index++;
        canRemove = true;
        if (kind == 0) {
            return new AbstractMap.SimpleImmutableEntry(map.keyAt(index), map.valueAt(index));
        }
        return map.keyAt(index);
    }

    @Override
    public void remove() {
        if (!canRemove) {
            throw new IllegalStateException();
        }
        map.ensureMutable();
        map.removeAt(index);
        // removeAt shifts later slots down by one. For example, removing index 2 of 5 moves the
        // old index 3 to 2, so stepping back to 1 makes next return it. A second remove without a
        // next in between throws.
        index--;
        canRemove = false;
    }
}
