package unnamed;

/**
 * What an event loop waits for while it runs. Kind 3: the completion of deferred; isDone tells
 * whether the loop may stop, getResult gives the deferred's value.
 */
public final class BlockingSuspend {
    public final DeferredResult deferred;
    public final Object argument;
    public final byte kind;

    public BlockingSuspend(DeferredResult deferred, Object argument, byte kind) {
        this.deferred = deferred;
        this.argument = argument;
        this.kind = kind;
    }

    public boolean isDone() {
        return !(deferred.peekState() instanceof IncompleteState);
    }

    public Object getResult() {
        return deferred.getResult();
    }
}
