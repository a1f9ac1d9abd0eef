package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Completion handler called as soon as the job starts cancelling; it calls the wrapped handler
 * with the cause at most once.
 */
public final class NullableCallback extends CompletionCallback {
    public final Transformer handler;
    public final AtomicBoolean invoked = new AtomicBoolean();

    public NullableCallback(Transformer handler) {
        this.handler = handler;
    }

    @Override
    public boolean isOnCancelling() {
        return true;
    }

    @Override
    public void onError(Throwable cause) {
        if (invoked.compareAndSet(false, true)) {
            handler.transform(cause);
        }
    }
}
