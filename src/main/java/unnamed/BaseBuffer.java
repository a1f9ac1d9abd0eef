package unnamed;

/** A pooled output buffer: its flags, its time, and whether it is to be skipped. */
public abstract class BaseBuffer {
    public int flags;
    public long timeUs;
    public boolean shouldBeSkipped;

    public final void addFlag(int flag) {
        flags |= flag;
    }

    public final boolean hasFlag(int flag) {
        return (flags & flag) == flag;
    }

    /** Clears the buffer for reuse. */
    public abstract void reset();

    /** Gives the buffer back to whoever handed it out. */
    public abstract void recycle();
}
