/*
 * Holds the state of a suspended SuspendOwner.invoke call. invokeSuspend records the resumed
 * result, sets the sign bit of suspendCount without clearing its lower bits (1 becomes
 * 0x80000001), and re-enters invoke with this object.
 */
package unnamed;

import java.io.FileOutputStream;

/**
 * Continuation of the suspending {@link SuspendOwner#invoke} call.
 */
public final class FileOutputContinuation extends SuspendContinuation {
    public final SuspendOwner source;
    public FileOutputStream input;
    public Object outputStream;
    public int suspendCount;
    public FileOutputStream secondaryStream;

    public FileOutputContinuation(SuspendOwner source, SuspendContinuation completion) {
        super(completion);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.outputStream = obj;
        suspendCount = suspendCount | Integer.MIN_VALUE;
        return this.source.invoke(null, this);
    }
}
