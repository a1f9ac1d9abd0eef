package unnamed;

/**
 * The body of a suspending lambda of arity arguments. create makes a fresh instance bound to its
 * arguments and a completion; each lambda class that can be started that way overrides it.
 */
public abstract class SuspendBlock extends SuspendContinuation {
    public final int arity;

    public SuspendBlock(int arity, ContinuationCallback completion) {
        super(completion);
        this.arity = arity;
    }

    public ContinuationCallback create(ContinuationCallback completion, Object value) {
        throw new UnsupportedOperationException("create(Any?;Continuation) has not been overridden");
    }
}
