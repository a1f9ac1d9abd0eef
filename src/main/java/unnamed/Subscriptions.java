package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/** Helpers for a field holding the current cancellable resource; DISPOSED marks a disposed field. */
public final class Subscriptions {
    public static final Object DISPOSED = new Object();

    private Subscriptions() {
    }

    /** Puts resource into the field; if the field is already disposed, the resource is disposed. */
    public static boolean replace(AtomicReference<Object> field, Object resource) {
        while (true) {
            Object current = field.get();
            if (current == DISPOSED) {
                release(resource);
                return false;
            }
            if (field.compareAndSet(current, resource)) {
                return true;
            }
        }
    }

    /** Marks the field disposed and disposes what it held. */
    public static boolean dispose(AtomicReference<Object> field) {
        Object current = field.get();
        if (current != DISPOSED) {
            current = field.getAndSet(DISPOSED);
            if (current != DISPOSED) {
                release(current);
                return true;
            }
        }
        return false;
    }

    private static void release(Object resource) {
        if (resource instanceof Disposable) {
            ((Disposable) resource).dispose();
        } else if (resource instanceof java.util.concurrent.Future) {
            ((java.util.concurrent.Future<?>) resource).cancel(true);
        }
    }
}
