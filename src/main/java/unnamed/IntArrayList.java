/*
 * A list of primitive ints held in an array plus a used count; the shared EMPTY instance is built
 * unmodifiable, and addInt checks mutability through ensureIsMutable before it writes.
 */
package unnamed;

import java.util.Arrays;

/** A growable list of primitive ints, used for repeated int fields; EMPTY is the shared frozen empty list. */
public final class IntArrayList extends BaseMessageList {
    public static final IntArrayList EMPTY = new IntArrayList(new int[0], 0, false);

    private int[] array;
    public int size;

    public IntArrayList() {
        this(new int[10], 0, true);
    }

    private IntArrayList(int[] array, int size, boolean modifiable) {
        super(modifiable);
        this.array = array;
        this.size = size;
    }

    @Override
    public IntArrayList withCapacity(int capacity) {
        // The capacity must hold the current elements; the copy is a new modifiable list and
        // leaves this one unchanged.
        if (capacity < size) {
            throw new IllegalArgumentException();
        }
        return new IntArrayList(Arrays.copyOf(array, capacity), size, true);
    }

    public int getInt(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("Index:" + index + ", Size:" + size);
        }
        return array[index];
    }

    public void addInt(int value) {
        ensureIsMutable();
        if (size == array.length) {
            // Grows by half plus one: the default 10 slots become 16, then 25.
            array = Arrays.copyOf(array, size * 3 / 2 + 1);
        }
        array[size++] = value;
        modCount++;
    }

    @Override
    public Integer get(int index) {
        return getInt(index);
    }

    @Override
    public boolean add(Object value) {
        // A null value fails on unboxing, and a non-Integer value fails on the cast.
        addInt((Integer) value);
        return true;
    }

    @Override
    public int size() {
        return size;
    }
}
