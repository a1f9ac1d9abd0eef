/*
 * Iterates by position over the keys (kind 0) or values (kind 1) of an IterableArrayMap, or over
 * the elements of an IndexedSet (kind 2). index walks up from 0 toward size, and size is read from
 * the source when the iterator is built. next reads the source at index and enables remove. remove
 * deletes the element last returned and steps both index and size back by one, so the walk
 * continues at the same position. canRemove allows one remove per next.
 */
package unnamed;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMutableIterator;

public final class CollectionIterator implements Iterator, KMutableIterator {
    public int index;
    public boolean canRemove;
    public byte kind;
    /**
     * Only remove changes this count; other edits to the source do not update it.
     */
    public int size;
    public Object source;

    public CollectionIterator(IterableArrayMap list, byte kind) {
        this(list.size);
        this.kind = kind;
        switch (kind) {
            case 1:
                this.source = list;
                return;
            default:
                this.source = list;
                return;
        }
    }

    public CollectionIterator(IndexedSet list) {
        this(list.size);
        kind = 2;
        source = list;
    }

    public CollectionIterator(int size) {
        this.size = size;
    }

    @Override
    public final boolean hasNext() {
        return index < size;
    }

    @Override
    public final Object next() {
        Object obj;
        if (hasNext()) {
            int i = index;
            byte b = kind;
            Object src = source;
            switch (b) {
                case 0:
                    obj = ((IterableArrayMap)src).keyAt(i);
                    break;
                case 1:
                    obj = ((IterableArrayMap)src).valueAt(i);
                    break;
                default:
                    obj = ((IndexedSet)src).elements[i];
                    break;
            }
            index++;
            canRemove = true;
            return obj;
        } else {
            Errors.noSuchElement();
            return null;
        }
    }

    @Override
    public final void remove() {
        if (canRemove) {
            // Example: after next returned position 2, index is 3. remove goes back to 2, deletes
            // there and shrinks size, so hasNext then tests 2 against the smaller size.
            index--;
            int i = index;
            byte b = kind;
            Object src = source;
            switch (b) {
                case 0:
                    ((IterableArrayMap)src).removeAt(i);
                    break;
                case 1:
                    ((IterableArrayMap)src).removeAt(i);
                    break;
                default:
                    ((IndexedSet)src).removeElementAt(i);
                    break;
            }
            size--;
            canRemove = false;
            return;
        } else {
            Errors.illegalState("Call next() before removing an element.");
        }
    }
}
