/*
 * Holds a suspended call's resume state. When resumed, it stores the result, sets label's sign bit
 * with Integer.MIN_VALUE and re-enters the dispatcher with itself.
 */
package unnamed;

public final class ContinuationState extends SuspendContinuation
{
    public int label;
    public Object result;
    public final SuspendOwner dispatcher;
    public SuspendOwner caller;

    public ContinuationState(SuspendOwner dispatcher, SuspendContinuation completion) {
        super(completion);
        this.dispatcher = dispatcher;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        result = o;
        label |= Integer.MIN_VALUE;
        return dispatcher.invoke(null, this);
    }
}
