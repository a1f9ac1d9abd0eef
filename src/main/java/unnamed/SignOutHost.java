package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Source of sign-in state events; DispatchTask kind 16 emits the signed-out event.
 */
public final class SignOutHost {
    public final Events events = new Events();

    /** Delivers each emitted event to every registered listener in order. */
    public static final class Events {
        public final CopyOnWriteArrayList<java.util.function.Consumer<Object>> listeners = new CopyOnWriteArrayList<>();

        public final void emit(Object event) {
            for (java.util.function.Consumer<Object> listener : listeners) {
                listener.accept(event);
            }
        }
    }
}
