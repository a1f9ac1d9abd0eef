package unnamed;

/** A collector's place in a RingBuffer: the index of the next value it takes, and its waiting continuation. */
public final class BufferSlot {
    public long index = -1;
    public ContinuationCallback waiting;
}
