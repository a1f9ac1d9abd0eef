package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Stored as a holder's value while the future it waits on is still running; once that future is
 * done, its outcome replaces this listener as the holder's value, unless the holder was set
 * otherwise in the meantime.
 */
public final class Listener implements Runnable {
    public final FutureHolder owner;
    public final ListenableFuture future;

    public Listener(FutureHolder owner, ListenableFuture future) {
        this.owner = owner;
        this.future = future;
    }

    @Override
    public void run() {
        if (owner.value != this) {
            return;
        }
        Object value = FutureHolder.getDoneValue(future);
        if (FutureUpdater.updater.casValue(owner, this, value)) {
            FutureHolder.complete(owner);
        }
    }
}
