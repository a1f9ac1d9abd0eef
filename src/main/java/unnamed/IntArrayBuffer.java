package unnamed;

/** A growable list of ints over a backing array. */
public final class IntArrayBuffer {
    public int[] values;
    public int size;

    public IntArrayBuffer(int[] values) {
        this.values = values;
    }
}
