package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

/**
 * A segment of a channel's list of cells: id is its place in the list, nextSegment and
 * prevSegment link it. Once every cell has been cleaned and nothing points at it, it is removed.
 */
public abstract class LinkedSegment extends LinkedNode {
    private static final AtomicIntegerFieldUpdater<LinkedSegment> CLEANED =
            AtomicIntegerFieldUpdater.newUpdater(LinkedSegment.class, "cleanedAndPointers");

    public final long id;
    /** Cleaned cells in the high half, pointers to this segment in the low 16 bits. */
    public volatile int cleanedAndPointers;
    public volatile LinkedSegment prevSegment;
    public volatile LinkedSegment nextSegment;

    public LinkedSegment(long id, LinkedSegment prev, int pointers) {
        this.id = id;
        this.prevSegment = prev;
        this.cleanedAndPointers = pointers;
    }

    /** Cells in the segment. */
    public abstract int getSize();

    /** The waiter in cell index was cancelled; context is the context of the cancelled waiter. */
    public abstract void advance(int index, CoroutineContext context);

    @Override
    public boolean isRemoved() {
        return cleanedAndPointers == getSize() << 16 && nextSegment != null;
    }

    /** One more cell is cleaned; removes the segment once all are and nothing points at it. */
    public final void onSlotCleaned() {
        if (CLEANED.addAndGet(this, 1 << 16) == getSize() << 16) {
            cleanUp();
        }
    }

    /** Unlinks the segment when it is removed: its neighbours are joined past it. */
    public final void cleanUp() {
        if (!isRemoved()) {
            return;
        }
        LinkedSegment prev = prevSegment;
        LinkedSegment next = nextSegment;
        if (prev != null) {
            prev.nextSegment = next;
        }
        if (next != null) {
            next.prevSegment = prev;
        }
    }

    /** Drops the link to the previous segment, which is no longer needed. */
    public final void clearPrevious() {
        prevSegment = null;
    }
}
