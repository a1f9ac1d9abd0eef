/*
 * Resumption state for Producer.produce. invokeSuspend stores the resumed value, sets the top bit
 * of stateBits (Integer.MIN_VALUE) and calls produce again, passing itself as the state object.
 */
package unnamed;

import java.io.Serializable;

public final class SuspendLoopState
extends SuspendContinuation {
    public final Producer host;
    public Object resumeValue;
    public int stateBits;
    public ContinuationCursor cursor;
    public Object lastValue;
    public boolean done;
    public int index;
    public Object input;
    public Serializable key;

    public SuspendLoopState(Producer producer, SuspendContinuation suspendContinuation) {
        super(suspendContinuation);
        this.host = producer;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.resumeValue = object;
        this.stateBits |= Integer.MIN_VALUE;
        return this.host.produce(false, this);
    }
}
