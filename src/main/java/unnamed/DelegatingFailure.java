/*
 * Wraps a qt together with a Throwable and forwards h, x, y and z unchanged to the wrapped qt, so
 * it answers exactly as that qt while carrying the failure alongside it.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext.Key;

public final class DelegatingFailure
implements qt {
    public final qt delegate;
    public final Throwable failure;

    public DelegatingFailure(qt delegate, Throwable failure) {
        this.delegate = delegate;
        this.failure = failure;
    }

    @Override
    public final qt h(Key key) {
        return this.delegate.h(key);
    }

    @Override
    public final Object x(Object initial, SuspendFunction operation) {
        return this.delegate.x(initial, operation);
    }

    @Override
    public final qt y(qt context) {
        return this.delegate.y(context);
    }

    @Override
    public final DbValue z(Key key) {
        return this.delegate.z(key);
    }
}
