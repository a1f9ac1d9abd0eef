package unnamed;

/** A fixed-size byte array reused for reading small values. */
public final class ScratchBuffer {
    public final byte[] data;

    public ScratchBuffer(int size) {
        this.data = new byte[size];
    }
}
