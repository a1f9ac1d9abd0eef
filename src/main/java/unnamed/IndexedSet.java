/*
 * A small set that keeps its elements in insertion order in a plain array; contains, add and
 * remove each do a linear scan through indexOf.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Arrays;
import java.util.Iterator;

/** A set kept in an array in insertion order, for small sets where a hash table costs too much. */
public final class IndexedSet extends AbstractSet {
    /**
     * Starts with room for 4 and doubles whenever full: 4, then 8, then 16.
     */
    public Object[] elements = new Object[4];
    public int size;

    public int indexOf(Object element) {
        for (int i = 0; i < size; i++) {
            // Null-aware comparison, so null may be held once like any other element.
            if (element == null ? elements[i] == null : element.equals(elements[i])) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean contains(Object element) {
        return indexOf(element) >= 0;
    }

    @Override
    public boolean add(Object element) {
        // A duplicate leaves the set unchanged and returns false, as Set.add requires.
        if (indexOf(element) >= 0) {
            return false;
        }
        if (size == elements.length) {
            elements = Arrays.copyOf(elements, size * 2);
        }
        elements[size++] = element;
        return true;
    }

    @Override
    public boolean remove(Object element) {
        int index = indexOf(element);
        if (index < 0) {
            return false;
        }
        removeElementAt(index);
        return true;
    }

    /** Removes and returns the element at index; later elements move down one place. */
    public Object removeElementAt(int index) {
        Object removed = elements[index];
        // Shifts the size-index-1 later elements down; e.g. removing index 1 of 5 moves 3.
        System.arraycopy(elements, index + 1, elements, index, size - index - 1);
        // Nulls the freed last slot so the array keeps no reference to the removed element.
        elements[--size] = null;
        return removed;
    }

    @Override
    public void clear() {
        // Only the used slots are cleared; the array keeps its grown capacity.
        Arrays.fill(elements, 0, size, null);
        size = 0;
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public Iterator iterator() {
        return new CollectionIterator(this);
    }
}
