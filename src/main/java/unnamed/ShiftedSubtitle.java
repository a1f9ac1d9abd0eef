/*
 * Poolable buffer that shifts a wrapped cue source later by timeOffset, and on recycle returns
 * itself to one of two pool kinds.
 */
package unnamed;

import com.google.common.base.Preconditions;

import java.util.List;

public final class ShiftedSubtitle extends BaseBuffer implements CueSource {
    public long timeOffset;
    public CueSource source;
    public final byte poolKind;
    public Object owner;

    public ShiftedSubtitle(BufferPool pool) {
        this.poolKind = 1;
        this.owner = pool;
    }

    public ShiftedSubtitle() {
        this.poolKind = 0;
    }

    @Override
    public final int getNextIndex(long l) {
        Preconditions.checkNotNull(source);
        // Queries subtract the offset and results add it back: with timeOffset 1000, getCues(1500)
        // asks the source for 500, and an event at 200 reports 1200.
        return source.getNextIndex(l - timeOffset);
    }

    @Override
    public final long getEventTime(int i) {
        Preconditions.checkNotNull(source);
        return source.getEventTime(i) + timeOffset;
    }

    @Override
    public final List getCues(long l) {
        Preconditions.checkNotNull(source);
        return source.getCues(l - timeOffset);
    }

    @Override
    public final int getEventCount() {
        Preconditions.checkNotNull(source);
        return source.getEventCount();
    }

    @Override
    public final void reset() {
        flags = 0;
        timeUs = 0L;
        shouldBeSkipped = false;
        source = null;
    }

    @Override
    public final void recycle() {
        switch (poolKind) {
            case 0:
                // The no-argument constructor leaves owner unset, so owner must hold a
                // CallbackAdapter before this branch runs; reset comes first so the buffer goes
                // back clean.
                Pool pool = (Pool) ((CallbackAdapter) owner).target;
                reset();
                pool.availableOutputBuffers.add(this);
                break;
            default:
                ((BufferPool) owner).release(this);
        }
    }
}
