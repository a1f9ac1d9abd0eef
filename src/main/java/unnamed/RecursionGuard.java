package unnamed;

import java.io.Closeable;

/**
 * Tracks a nesting depth; each close() undoes one level and reports an error when none is open.
 */
public final class RecursionGuard implements Closeable
{
    /**
     * Shared thread-local created with kind 1.
     */
    public static final KindThreadLocal DEFAULT = new KindThreadLocal((byte)1);

    public int depth;

    @Override
    public final void close()
    {
        // Depth never goes below zero; an extra close is reported instead.
        if(this.depth > 0)
            --this.depth;
        else
        {
            EventPayloadC.reportError("Mismatched calls to RecursionDepth (possible error in core library)");
        }
    }
}
