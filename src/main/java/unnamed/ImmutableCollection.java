package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

/**
 * A collection that cannot change after it is made: every mutator throws. copyIntoArray and
 * getSequence (its contents as a list) may be overridden by views that can do better.
 */
public abstract class ImmutableCollection extends AbstractCollection {

    /** Copies the elements into array from index 0 and returns how many were copied. */
    public int copyIntoArray(Object[] array) {
        int i = 0;
        for (Iterator it = iterator(); it.hasNext(); ) {
            array[i++] = it.next();
        }
        return i;
    }

    /** The elements as an immutable list, in iteration order. */
    public ImmutableSequence getSequence() {
        Object[] elements = new Object[size()];
        copyIntoArray(elements);
        return new ImmutableList2(elements);
    }

    /** Whether this is a view over a larger structure rather than a standalone copy. */
    public boolean isPartialView() {
        return false;
    }

    /** The backing array when elements sit in one, else null. */
    public Object[] internalArray() {
        return null;
    }

    public int startIndex() {
        throw new UnsupportedOperationException();
    }

    public int endIndex() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean add(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean remove(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean removeAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean retainAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }
}
