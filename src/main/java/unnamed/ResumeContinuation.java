/*
 * Carries the state of a suspended call into owner: invokeSuspend stores the value it is resumed
 * with and re-enters owner.invoke with this continuation.
 */
package unnamed;

public final class ResumeContinuation extends SuspendContinuation {

    public Object result;
    public int label;
    public final SuspendOwner owner;
    public PendingValue pending;
    public Object value;

    public ResumeContinuation(final SuspendOwner owner, final ContinuationCallback continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The sign bit of label is set on every resume, and the other bits are left as they were.
        this.label |= Integer.MIN_VALUE;

        return this.owner.invoke(null, this);
    }

}
