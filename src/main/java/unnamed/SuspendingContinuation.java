/*
 * Stores a result and re-enters invoker with itself.
 */
package unnamed;

public final class SuspendingContinuation extends SuspendContinuation {
    public SuspendOwner caller;
    public ContinuationCallback state;
    public boolean hasResult;
    public Object result;
    public int labelBits;
    public final SuspendOwner invoker;

    public SuspendingContinuation(SuspendOwner invoker, SuspendContinuation completion) {
        super(completion);
        this.invoker = invoker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Bit 31 of labelBits is set before invoker is called again with this object.
        labelBits |= 1 << 31;
        return invoker.invoke(null, this);
    }
}
