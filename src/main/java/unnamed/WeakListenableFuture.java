/*
 * A listenable future whose state and listeners live in a FutureDelegate, while the
 * FutureCompleter that created it is held only weakly, so the future does not keep it reachable.
 * Cancelling through this future also clears the completer's references when the completer is
 * still around.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class WeakListenableFuture implements ListenableFuture {

    public final FutureDelegate delegate;

    public final WeakReference ownerRef;

    public WeakListenableFuture(FutureCompleter futureOwner) {
        this.delegate = new FutureDelegate(this);
        this.ownerRef = new WeakReference<>(futureOwner);
    }

    @Override // com.google.common.util.concurrent.ListenableFuture
    public final void addListener(Runnable runnable, Executor executor) {
        this.delegate.addListener(runnable, executor);
    }

    @Override // java.util.concurrent.Future
    public final boolean cancel(boolean z) {
        // Reading the weak reference once into a local keeps the owner reachable for the rest of
        // the method, so it cannot vanish between the null check and the field writes.
        FutureCompleter futureOwner = (FutureCompleter) this.ownerRef.get();
        boolean cancel = this.delegate.cancel(z);
        // The owner is reset only when this call actually cancelled the delegate.
        if (cancel && futureOwner != null) {
            futureOwner.tag = null;
            futureOwner.future = null;
            futureOwner.canceller.set(null);
        }
        return cancel;
    }

    @Override // java.util.concurrent.Future
    public final Object get() throws InterruptedException {
        return this.delegate.get();
    }

    @Override // java.util.concurrent.Future
    public final boolean isCancelled() {
        if (this.delegate.value instanceof CancellationCause) {
            return true;
        }
        return false;
    }

    @Override // java.util.concurrent.Future
    public final boolean isDone() {
        return this.delegate.isDone();
    }

    @Override
    public final String toString() {
        return this.delegate.toString();
    }

    @Override // java.util.concurrent.Future
    public final Object get(long j, TimeUnit timeUnit) throws InterruptedException, TimeoutException {
        return this.delegate.get(j, timeUnit);
    }
}
