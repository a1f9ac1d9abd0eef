package unnamed;

/** A waiter stored in a channel cell; prepare tells it the segment and cell it waits in. */
public interface SegmentWaiter {
    void prepare(LinkedSegment segment, int index);
}
