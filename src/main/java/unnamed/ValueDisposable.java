package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Subscription state for a source that delivers one value. The state is 2 once the value is
 * delivered, 4 once disposed, 8 while a fused consumer waits and 16 when the value waits in value.
 */
public final class ValueDisposable extends AtomicInteger implements Disposable {
    public final Subscriber downstream;
    public Object value;

    public ValueDisposable(Subscriber downstream) {
        this.downstream = downstream;
    }

    @Override
    public void dispose() {
        set(4);
        value = null;
    }

    public boolean isDisposed() {
        return get() == 4;
    }
}
