package unnamed;

/**
 * Base of the media buffers: a set of flags, such as end of stream (4) or key frame (1).
 */
public abstract class BufferHolder {
    public int flags;

    public void clear() {
        flags = 0;
    }

    public final boolean hasFlag(int flag) {
        return (flags & flag) == flag;
    }

    public final void addFlag(int flag) {
        flags |= flag;
    }
}
