/*
 * Resumption state for a suspending call on SuspendOwner. On resume it keeps the result, sets the
 * sign bit of stateBits, and calls host.execute again, passing itself.
 */
package unnamed;

public final class SuspendCallState extends SuspendContinuation {
    public final SuspendOwner host;
    public Object resumeValue;
    public int stateBits;
    public PendingValue pending;
    public boolean started;

    public SuspendCallState(SuspendOwner host, SuspendContinuation completion) {
        super(completion);
        this.host = host;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.resumeValue = result;
        this.stateBits |= 0x80000000;
        return this.host.execute(null, this);
    }
}
