/*
 * An immutable list read straight from the array it is given, which it also hands out as its
 * internal array with bounds 0 and the array's length.
 */
package unnamed;

/** An immutable list over its own array. */
public class ImmutableList2 extends AbstractImmutableList {
    public final Object[] array;

    public ImmutableList2(Object[] array) {
        this.array = array;
    }

    @Override
    public int size() {
        return array.length;
    }

    @Override
    public Object get(int index) {
        // The index is checked against the array length before it is read.
        Clock.checkElementIndex(index, array.length);
        return array[index];
    }

    @Override
    public Object[] internalArray() {
        return array;
    }

    @Override
    public int startIndex() {
        return 0;
    }

    /**
     * startIndex and endIndex together cover the whole array.
     */
    @Override
    public int endIndex() {
        return array.length;
    }
}
