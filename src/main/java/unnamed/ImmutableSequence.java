/*
 * Builds a read-only, random-access List on top of just the get and size that subclasses supply.
 * Iteration, searching, sublists, equality and hashing are all derived by calling get(i) in index
 * order, so each runs in time linear in size when get is constant time. Every method that would
 * change the list throws UnsupportedOperationException, and subList hands back a copied
 * ImmutableList2 rather than a view.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;
import java.util.RandomAccess;

/** An immutable list read by index: subclasses give get and size. */
public abstract class ImmutableSequence extends ImmutableCollection implements List, RandomAccess {

    @Override
    public abstract Object get(int index);

    @Override
    public ImmutableSequence getSequence() {
        return this;
    }

    @Override
    public int copyIntoArray(Object[] array) {
        // The caller's array must hold at least size() slots or the writes overflow it; the return
        // value is the number of elements written.
        int size = size();
        for (int i = 0; i < size; i++) {
            array[i] = get(i);
        }
        return size;
    }

    @Override
    public Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public ListIterator listIterator(int start) {
        Clock.checkPositionIndexes(start, start, size());
        return new ListIterator() {
            // The cursor sits between elements: next reads get(position) then advances, previous
            // steps back then reads; e.g. from start 2, next gives element 2 and nextIndex becomes
            // 3, and previous then gives element 2 again.
            int position = start;

            @Override
            public boolean hasNext() {
                return position < size();
            }

            @Override
            public Object next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                return get(position++);
            }

            @Override
            public boolean hasPrevious() {
                return position > 0;
            }

            @Override
            public Object previous() {
                if (!hasPrevious()) {
                    throw new NoSuchElementException();
                }
                return get(--position);
            }

            @Override
            public int nextIndex() {
                return position;
            }

            @Override
            public int previousIndex() {
                return position - 1;
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException();
            }

            @Override
            public void set(Object o) {
                throw new UnsupportedOperationException();
            }

            @Override
            public void add(Object o) {
                throw new UnsupportedOperationException();
            }
        };
    }

    @Override
    public int indexOf(Object element) {
        int size = size();
        for (int i = 0; i < size; i++) {
            if (CollectionUtils.equal(element, get(i))) {
                return i;
            }
        }
        // Also reached at once for an empty sequence, since the loop never runs.
        return -1;
    }

    @Override
    public int lastIndexOf(Object element) {
        // Scanning down from the end makes the first match found the last one in the list.
        for (int i = size() - 1; i >= 0; i--) {
            if (CollectionUtils.equal(element, get(i))) {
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
    public List subList(int fromIndex, int toIndex) {
        Clock.checkPositionIndexes(fromIndex, toIndex, size());
        // Copies the range instead of viewing it; e.g. 1 to 3 copies get(1) and get(2), and equal
        // bounds give an empty list.
        Object[] elements = new Object[toIndex - fromIndex];
        for (int i = fromIndex; i < toIndex; i++) {
            elements[i - fromIndex] = get(i);
        }
        return new ImmutableList2(elements);
    }

    /**
     * These mutators are final so no subclass can make the sequence writable through them.
     */
    @Override
    public final boolean addAll(int index, Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object set(int index, Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void add(int index, Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object remove(int index) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // Any List with the same elements in the same order counts as equal; the other list is
        // walked with its iterator since it may not be random-access.
        if (!(other instanceof List)) {
            return false;
        }
        List list = (List) other;
        int size = size();
        if (list.size() != size) {
            return false;
        }
        Iterator it = list.iterator();
        for (int i = 0; i < size; i++) {
            if (!CollectionUtils.equal(get(i), it.next())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 1;
        int size = size();
        for (int i = 0; i < size; i++) {
            Object element = get(i);
            // This is the List hash formula, so equal lists of other List types hash alike; e.g.
            // [null, 2] gives 31*(31*1+0)+2 = 963.
            hash = 31 * hash + (element == null ? 0 : element.hashCode());
        }
        return hash;
    }
}
