package unnamed;

/**
 * Forwards every call to delegate. The failure field is only stored and is not used by these
 * methods.
 */
public final class DelegatingFailure
implements qt {
    public final qt delegate;
    public final Throwable failure;

    public DelegatingFailure(qt delegate, Throwable failure) {
        this.delegate = delegate;
        this.failure = failure;
    }

    @Override
    public final qt h(pt key) {
        return this.delegate.h(key);
    }

    @Override
    public final Object x(Object initial, vi0 operation) {
        return this.delegate.x(initial, operation);
    }

    @Override
    public final qt y(qt context) {
        return this.delegate.y(context);
    }

    @Override
    public final ot z(pt key) {
        return this.delegate.z(key);
    }
}
