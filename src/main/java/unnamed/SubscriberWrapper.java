package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Passes a source's signals on to the downstream subscriber and holds the scheduled work that
 * feeds it, so that disposing the wrapper cancels that work too.
 */
public final class SubscriberWrapper extends AtomicReference<Object> implements Subscriber, Disposable {
    public final Subscriber downstream;

    public SubscriberWrapper(Subscriber downstream) {
        this.downstream = downstream;
    }

    @Override
    public void onSubscribe(Disposable d) {
        Subscriptions.replace(this, d);
    }

    @Override
    public void onNext(Object value) {
        downstream.onNext(value);
    }

    @Override
    public void onError(Throwable e) {
        downstream.onError(e);
    }

    @Override
    public void onComplete() {
        downstream.onComplete();
    }

    @Override
    public void dispose() {
        Subscriptions.dispose(this);
    }

    public boolean isDisposed() {
        return get() == Subscriptions.DISPOSED;
    }
}
