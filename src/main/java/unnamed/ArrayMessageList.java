/*
 * Stores repeated-field elements in an Object array whose length is the capacity and whose first
 * size slots hold the elements. Mutators check mutability through BaseMessageList, check bounds,
 * shift elements with System.arraycopy and increment modCount so that iterators can see the
 * change. withCapacity does not grow the list in place; it returns a new modifiable copy.
 */
package unnamed;

import java.util.Arrays;

/** A repeated field held in an array; EMPTY is the shared frozen empty list. */
public final class ArrayMessageList extends BaseMessageList {
    public static final ArrayMessageList EMPTY = new ArrayMessageList(new Object[0], 0, false);

    private Object[] array;
    private int size;

    private ArrayMessageList(Object[] array, int size, boolean modifiable) {
        super(modifiable);
        this.array = array;
        this.size = size;
    }

    @Override
    public final ArrayMessageList withCapacity(int capacity) {
        // A capacity below size would cut off elements, so it is refused.
        if (capacity < size) {
            throw new IllegalArgumentException();
        }
        return new ArrayMessageList(Arrays.copyOf(array, capacity), size, true);
    }

    @Override
    public final Object get(int index) {
        checkIndex(index);
        return array[index];
    }

    @Override
    public final int size() {
        return size;
    }

    @Override
    public final Object set(int index, Object element) {
        ensureIsMutable();
        checkIndex(index);
        Object previous = array[index];
        array[index] = element;
        modCount++;
        return previous;
    }

    @Override
    public final void add(int index, Object element) {
        ensureIsMutable();
        // index may equal size, which appends at the end.
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException("Index:" + index + ", Size:" + size);
        }
        if (size == array.length) {
            // Grows by about half plus one, so an empty array becomes length 1 and an array of
            // length 4 becomes length 7.
            array = Arrays.copyOf(array, size * 3 / 2 + 1);
        }
        System.arraycopy(array, index, array, index + 1, size - index);
        array[index] = element;
        size++;
        modCount++;
    }

    @Override
    public final Object remove(int index) {
        ensureIsMutable();
        checkIndex(index);
        Object removed = array[index];
        System.arraycopy(array, index + 1, array, index, size - index - 1);
        // Clears the freed last slot so the list no longer holds the removed reference.
        array[--size] = null;
        modCount++;
        return removed;
    }

    private void checkIndex(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("Index:" + index + ", Size:" + size);
        }
    }
}
