package unnamed;

/**
 * A cancellable continuation kept for reuse by a dispatched continuation. parentHandle is its
 * registration with the parent job; detachChild drops that registration.
 */
public class ReusableContinuation {
    public volatile Cancellable parentHandle;

    public final void detachChild() {
        Cancellable handle = parentHandle;
        if (handle == null) {
            return;
        }
        handle.cancel();
        parentHandle = null;
    }
}
