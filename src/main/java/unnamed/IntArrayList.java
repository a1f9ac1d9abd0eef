package unnamed;

import java.util.AbstractList;
import java.util.Arrays;

/** A growable list of primitive ints. */
public final class IntArrayList extends AbstractList<Integer> {
    private int[] array;
    private int size;

    public IntArrayList() {
        this.array = new int[10];
    }

    public int getInt(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("Index:" + index + ", Size:" + size);
        }
        return array[index];
    }

    public void addInt(int value) {
        if (size == array.length) {
            array = Arrays.copyOf(array, size * 3 / 2 + 1);
        }
        array[size++] = value;
    }

    @Override
    public Integer get(int index) {
        return getInt(index);
    }

    @Override
    public boolean add(Integer value) {
        addInt(value);
        return true;
    }

    @Override
    public int size() {
        return size;
    }
}
